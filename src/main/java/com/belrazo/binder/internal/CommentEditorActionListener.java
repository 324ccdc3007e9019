/*
 * Turns the send action of a comment field into a positioned comment on the current page. It
 * builds a page reference from the fragment's binder and current page, reads the position from the
 * field's tag, collects mentioned users, and asks the presenter to create the comment.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;

import java.util.List;

public final class CommentEditorActionListener implements TextView.OnEditorActionListener {

    public final PagerFragmentImpl pagerFragment;

    public CommentEditorActionListener(PagerFragmentImpl pagerFragment) {
        this.pagerFragment = pagerFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions, or a missing presenter, fall through, and every path returns
        // false, so the event is never reported as consumed.
        if (actionId == EditorInfo.IME_ACTION_SEND && pagerFragment.presenter != null) {
            // The tag must be a Bundle that holds float values x and y, or the reads below fail.
            Bundle bundle = (Bundle) v.getTag();
            BinderPage currentPage = new BinderPage();
            currentPage.setObjectId(pagerFragment.binder.getObjectId());
            currentPage.setId(pagerFragment.getCurrentPage().getId());
            String content = ((EditText) v).getText().toString();
            if (!TextUtils.isEmpty(content)) {
                // The cast truncates toward zero, so 12.9 becomes 12.
                int x = (int) bundle.getFloat("x");
                int y = (int) bundle.getFloat("y");
                // get mentioned people part of the comment
                List<String> mentionedUserIds = MentionedPeopleUtil.getMentionedUserIds(content, pagerFragment.mentionAdapter.getOriginalValues());
                pagerFragment.presenter.createPositionComments(currentPage, x, y, content, null, 0L, mentionedUserIds);
                pagerFragment.doneCreatePositionComments();
            }
        }
        return false;
    }

}
