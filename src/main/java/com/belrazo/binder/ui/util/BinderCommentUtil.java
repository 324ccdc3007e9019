/*
 * Reads display text from comments and works out who wrote them. The text lookups return an empty
 * string rather than null, and getCommenters uses isMemberContains to drop repeated authors.
 */
package com.belrazo.binder.ui.util;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderMember;

import java.util.ArrayList;
import java.util.List;

public class BinderCommentUtil {
    public static boolean isAudioComment(BinderComment comment) {
        if (comment != null && comment.hasMedia())
            return true;

        return false;
    }

    public static String getNormalComment(BinderComment comment) {
        String comment_text = comment.getText();
        if (TextUtils.isEmpty(comment_text)) {
            comment_text = "";
        }
        return comment_text;
    }

    /**
     * Prefers rich text, then plain text, and falls back to an empty string when both are empty.
     */
    public static String getComment(BinderComment comment) {
        String comment_text = comment.getRichText();
        if (TextUtils.isEmpty(comment_text)) {
            comment_text = comment.getText();
        }
        if (TextUtils.isEmpty(comment_text)) {
            comment_text = "";
        }
        return comment_text;
    }

    public static boolean isMemberContains(List<BinderMember> members, BinderMember member) {
        if (members == null || member == null)
            return false;

        for (BinderMember m : members) {
            // A member counts as present if it is the same object or has an equal user id, so two
            // separate objects for one user match.
            if (m == member || TextUtils.equals(m.getUserId(), member.getUserId()))
                return true;
        }
        return false;
    }

    /**
     * Keeps each author once, in order of first comment: comments by A, B, A give [A, B]. A null
     * list gives an empty list.
     */
    public static List<BinderMember> getCommenters(List<BinderComment> comments) {
        ArrayList<BinderMember> commenters = new ArrayList<>();
        if (comments != null) {
            for (BinderComment comment : comments) {
                BinderMember commenter = comment.getCommenter();
                if (!isMemberContains(commenters, commenter))
                    commenters.add(commenter);
            }
        }
        return commenters;
    }

    /**
     * True only for a comment that has a URL preview and whose commenter is the current user.
     */
    public static boolean canRemoveLinkPreview(BinderComment comment) {
        if (comment != null && !StringUtils.isEmpty(comment.getURLPreview())) {
            BinderMember commenter = comment.getCommenter();
            if (commenter.isMyself()) {
                return true;
            }
        }
        return false;
    }
}
