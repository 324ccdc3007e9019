/*
 * Highlights mentions of the current user by finding each occurrence of "@" plus the user's full
 * name, "@" plus the first name, and "@" plus each of the user's team names. Each match gets the
 * branding background colour and a white foreground. All searches first collect start and end
 * offsets into two parallel lists, and the spans are set in one pass at the end.
 */
package com.belrazo.binder.ui.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.StringHelper;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;

import java.util.ArrayList;

/**
 * Mention Me Util 
 */

public class MentionMeUtil {
    /**
     * Copies the text into a new builder, while the other overload adds spans to the builder it is
     * given.
     */
    public static SpannableStringBuilder wrapText(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        return wrapText(builder);
    }

    public static SpannableStringBuilder wrapText(SpannableStringBuilder builder) {
        ArrayList<Integer> startPos = new ArrayList<>();
        ArrayList<Integer> endPos = new ArrayList<>();
        String compareText = builder.toString();
        int reduceNum = 0;
        int regExLength = 0;
        Me currentUser = MyProfileInteractorImpl.getInstance().getCurrentUser();
        String mentionMeName = "@" + currentUser.getName();

        // Each round searches only the text after the previous match. reduceNum holds how much was
        // cut off, which turns the local index into an offset in the full text, and regExLength
        // ends at the match's end. Example: "@Bo" in "hi @Bo and @Bo" gives spans 3 to 6 and 11 to
        // 14.
        while (compareText.contains(mentionMeName)) {
            int index = compareText.indexOf(mentionMeName);
            startPos.add(index + reduceNum);
            regExLength += index + mentionMeName.length();
            endPos.add(regExLength);
            compareText = compareText.substring(index + mentionMeName.length());
            reduceNum += (index + mentionMeName.length());
        }

        // The first-name search restarts on the whole text with its counters reset, so its spans
        // can overlap those from the full-name search.
        compareText = builder.toString();
        String mentionFirstName = StringHelper.combine("@", currentUser.getFirstName());
        regExLength = 0;
        reduceNum = 0;
        while (compareText.contains(mentionFirstName)) {
            int index = compareText.indexOf(mentionFirstName);
            startPos.add(index + reduceNum);
            regExLength += index + mentionFirstName.length();
            endPos.add(regExLength);
            compareText = compareText.substring(index + mentionFirstName.length());
            reduceNum += (index + mentionFirstName.length());
        }

        for (UserTeam userTeam : currentUser.getTeams()) {
            // each team name is searched in the whole text
            compareText = builder.toString();
            regExLength = 0;
            reduceNum = 0;
            String mention = "@" + userTeam.getName();
            while (compareText.contains(mention)) {
                int index = compareText.indexOf(mention);
                startPos.add(index + reduceNum);
                regExLength += index + mention.length();
                endPos.add(regExLength);
                compareText = compareText.substring(index + mention.length());
                reduceNum += (index + mention.length());
            }
        }

        // Two new span objects are made for each match, because setting one span instance again
        // moves it rather than adding a second range.
        for (int i = 0; i < startPos.size(); i++) {
            builder.setSpan(new BackgroundColorSpan(OrgBranding.getInstance().getBrandingColor()), startPos.get(i), endPos.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ApplicationDelegate.getColor(R.color.white)), startPos.get(i), endPos.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }
}
