package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class TodoCommentsRetrieveCallback implements MxBinderSdk.OnResponseListener {
    public final BinderTodo todo;
    public final ArrayList<BinderComment> comments;

    public TodoCommentsRetrieveCallback(BinderTodo todo, ArrayList<BinderComment> comments) {
        this.todo = todo;
        this.comments = comments;
    }

    @Override
    public final void onResponse(JsonResponse response, String errorPayload) {
        if (response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS)
            return;
        JsonResponseData datas = response.getDatas();
        // A success with no data, or with no array, returns and leaves the list as it was.
        if (datas == null)
            return;
        List<JsonResponseData> array = datas.datasWithKey("todo_comments");
        if (array == null)
            return;
        // Comments are added in response order, earlier list entries remain, and repeated ids are
        // not merged.
        for (JsonResponseData object : array) {
            String commentId = object.stringValueWithKey("id");
            BinderComment comment = new BinderComment();
            comment.setId(commentId);
            comment.setObjectId(todo.mObjectId);
            comments.add(comment);
        }
    }
}
