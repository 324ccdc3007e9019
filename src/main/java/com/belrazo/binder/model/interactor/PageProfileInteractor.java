package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.UserObject;
import java.util.List;

public interface PageProfileInteractor extends Interactor {
    void init(BinderPage page, PageProfileInteractor.OnBinderPageCallback pageCallback);
    void rename(String newPageTitle, Interactor.Callback<Void> callback);
    void requestPageEditor(Interactor.Callback<Void> callback);
    void removePageEditor(Interactor.Callback<Void> callback);
    void rotate(long degree, Interactor.Callback<Void> callback);
    void updateVector(String path, boolean feed_noti, Interactor.Callback<Void> callback);
    void createElement(String svg_tag, int type, String path, String name, Interactor.Callback<BinderPageElement> callback);
    void createElement(String svg_tag, int type, Interactor.Callback<BinderPageElement> callback);
    void createElement(String svg_tag, Interactor.Callback<BinderPageElement> callback);
    void updateElement(BinderPageElement element, String svg_tag, List<String> paths, List<String> names, Interactor.Callback<BinderPageElement> callback);
    void updateElement(BinderPageElement element, String svg_tag, Interactor.Callback<BinderPageElement> callback);
    void deleteElement(BinderPageElement element, Interactor.Callback<Void> callback);
    void deleteElements(List<BinderPageElement> elements, Interactor.Callback<Void> callback);
    void uploadSignatureElementResource(BinderSignatureElement element, String svgTag, String resourceName, String resourcePath, boolean isOffline, Interactor.Callback<Void> callback);
    void cleanup();
    void subscribe();
    void unassignSignatureElement(BinderPageElement element, Interactor.Callback<Void> callback);
    void updateComment(BinderComment comment, String text, List<String> mentionedUserIds, Interactor.Callback<Void> callback);
    void updateComment(BinderComment comment, int indexX, int indexY, String text, List<String> mentionedUserIds, Interactor.Callback<Void> callback);
    void createComment(String text, List<String> mentionedUserIds, String mediaFilePath, long mediaLength, BinderComment parentComment, Interactor.Callback<BinderComment> callback);
    void createComment(String text, List<String> mentionedUserIds, String path, long length, Interactor.Callback<BinderComment> callback);
    void deleteComment(BinderComment comment, Interactor.Callback<Void> callback);
    void subscribeElements(Interactor.Callback<List<BinderPageElement>> callback);
    void subscribeActivities(boolean fileWide, Interactor.Callback<List<BinderFeed>> callback);
    void subscribeComments(Interactor.Callback<List<BinderComment>> callback);
    void subscribePositionComments(Interactor.Callback<List<BinderPositionComment>> callback);
    void createPositionComment(int indexX, int indexY, String text, String mediaPath, long mediaLength, List<String> mentionedUserIds, Interactor.Callback<BinderPositionComment> callback);
    void createSignatureElement(String svgTag, int type, Interactor.Callback<BinderPageElement> callback);
    void assignSignatureElementTo(BinderPageElement element, UserObject member, Interactor.Callback<Void> callback);
    void createSignee(UserObject member, Interactor.Callback<BinderSignee> callback);
    void updateSignatureElement(BinderPageElement element, String svgTag, List<String> paths, List<String> names, Interactor.Callback<Void> callback);
    void deleteSignatureElements(List<BinderPageElement> elements, Interactor.Callback<Void> callback);
    void signElementOffline(BinderSignatureElement element, String svgTag, String resourceName, String resourcePath, Interactor.Callback<Void> callback);
    void signElement(BinderSignatureElement element, String svgTag, String resourceName, String resourcePath, Interactor.Callback<Void> callback);

    interface OnBinderPageCallback {
        void onPositionCommentsUpdated(List<BinderPositionComment> list);
        void onPositionCommentsCreated(List<BinderPositionComment> list);
        void onPositionCommentsDeleted(List<BinderPositionComment> list);
        void onPageElementsUpdated(List<BinderPageElement> list);
        void onPageElementsCreated(List<BinderPageElement> list);
        void onPageElementsDeleted(List<BinderPageElement> list);
        void onPageUpdated();
        void onPageDeleted();
        void onPageCommentsUpdated(List<BinderComment> list);
        void onPageCommentsCreated(List<BinderComment> list);
        void onPageVectorUpdated();
        void onPageCommentsDeleted(List<BinderComment> list);
        void onPageActivitiesUpdated(List<BinderFeed> list);
        void onPageActivitiesCreated(List<BinderFeed> list);
        void onPageActivitiesDeleted(List<BinderFeed> list);
    }

    void createElement(String svg_tag, int type, List<String> paths, List<String> names, Interactor.Callback<BinderPageElement> callback);
    void createSignee(String email, Interactor.Callback<BinderSignee> callback);
}
