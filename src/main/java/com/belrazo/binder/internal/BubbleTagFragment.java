/*
 * Shows a picker of text tags, voice tags and speech bubbles for page annotation, and hands the
 * chosen item to an editor screen. onCreate reads a BubbleTagData from the arguments, and
 * onCreateView wires each picker button to onClick. onClick maps the button to an index and icon
 * resource, then showBubbleUI writes them into that same BubbleTagData and opens the tag or bubble
 * editor with it. The hosting activity is finished once the editor is launched.
 */
package com.belrazo.binder.internal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.pageview.annotation.bubble.SpeechBubbleEditFragment;
import com.belrazo.binder.ui.pageview.annotation.bubble.TagEditFragment;
import com.belrazo.binder.ui.util.UIDevice;

public class BubbleTagFragment extends Fragment implements View.OnClickListener, SimpleBarConfigurationFactory
{
    /**
     * Inflated layout, kept so the picker buttons can be looked up from it.
     */
    public View rootView;
    /**
     * Shared selection: onCreate loads it and showBubbleUI fills in the choice and passes it on,
     * so it stays null until onCreate has run.
     */
    public BubbleTagData bubbleTagData;

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The arguments must hold a parcelable under "BubbleTagData"; a fragment created without
        // arguments throws here, before any click can be handled.
        this.bubbleTagData = (BubbleTagData) getArguments().getParcelable("BubbleTagData");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The fragment manager attaches the view later, so attachToRoot is false.
        this.rootView = inflater.inflate(R.layout.fragment_bubble, container, false);
        // Sixteen buttons route to onClick: five text tags, five voice tags and six bubbles.
        this.rootView.findViewById(R.id.imgb_text_tag_text).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_good_tag_text).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_warning_tag_text).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_question_tag_text).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_like_tag_text).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_voice_tag_voice).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_good_tag_voice).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_warning_tag_voice).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_questions_tag_voice).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_like_tag_voice).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_bubble1).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_bubble2).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_bubble3).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_bubble4).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_bubble5).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_bubble6).setOnClickListener(this);
        return this.rootView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        getTargetRequestCode();
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean isTablet)
    {
        // The same bar configuration is built around this fragment whatever isTablet says.
        return new BubblesTagsBarConfiguration(this);
    }

    @Override
    public final void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.btn_right_text) {
            getActivity().finish();
        }

        boolean isVoice = false;
        int resId = 0;
        // resIndex stays 0 for the first button of each group, so the plain text tag, the plain
        // voice tag and bubble1 all use column 0.
        int resIndex = 0;

        if (id == R.id.imgb_text_tag_text || id == R.id.imgb_good_tag_text ||
                id == R.id.imgb_like_tag_text || id == R.id.imgb_warning_tag_text ||
                id == R.id.imgb_question_tag_text) {
            if (id == R.id.imgb_good_tag_text)
                resIndex = 1;
            else if (id == R.id.imgb_warning_tag_text)
                resIndex = 2;
            else if (id == R.id.imgb_question_tag_text)
                resIndex = 3;
            else if (id == R.id.imgb_like_tag_text)
                resIndex = 4;

            // Row 0 of the icon table is indexed by resIndex; for example, the warning text tag
            // reads textTagIcons[0][2].
            resId = TagEditFragment.textTagIcons[0][resIndex];
            isVoice = false;
            showBubbleUI(TagEditFragment.class.getName(), resId, resIndex, isVoice);
        } else if (id == R.id.imgb_voice_tag_voice || id == R.id.imgb_good_tag_voice ||
                id == R.id.imgb_like_tag_voice || id == R.id.imgb_warning_tag_voice ||
                id == R.id.imgb_questions_tag_voice) {
            if (id == R.id.imgb_good_tag_voice)
                resIndex = 1;
            else if (id == R.id.imgb_warning_tag_voice)
                resIndex = 2;
            else if (id == R.id.imgb_questions_tag_voice)
                resIndex = 3;
            else if (id == R.id.imgb_like_tag_voice)
                resIndex = 4;

            resId = TagEditFragment.voiceTagIcons[0][resIndex];
            // The voice group differs from the text group only in its icon table and in setting
            // isVoice to true.
            isVoice = true;
            showBubbleUI(TagEditFragment.class.getName(), resId, resIndex, isVoice);
        } else if (id == R.id.imgb_bubble1 || id == R.id.imgb_bubble2 ||
                id == R.id.imgb_bubble3 || id == R.id.imgb_bubble4 ||
                id == R.id.imgb_bubble5 || id == R.id.imgb_bubble6) {
            if (id == R.id.imgb_bubble2)
                resIndex = 1;
            else if (id == R.id.imgb_bubble3)
                resIndex = 2;
            else if (id == R.id.imgb_bubble4)
                resIndex = 3;
            else if (id == R.id.imgb_bubble5)
                resIndex = 4;
            else if (id == R.id.imgb_bubble6)
                resIndex = 5;

            // Bubbles use six indexes, 0 to 5, so bubbleResIds[0] needs at least six entries.
            resId = SpeechBubbleEditFragment.bubbleResIds[0][resIndex];
            isVoice = false;
            showBubbleUI(SpeechBubbleEditFragment.class.getName(), resId, resIndex, isVoice);
        }
        // The activity is finished after every click, including one that matches no group.
        getActivity().finish();
    }

    /**
     * Writes the choice into the shared BubbleTagData, then opens the class named by taprtclass
     * through UIDevice.showAdaptiveUI, passing that name in both name slots and the data under
     * "BubbleTagData".
     */
    public final void showBubbleUI(String taprtclass, int resId, int resIndex, boolean isVoice) {
        this.bubbleTagData.mIsVoice = isVoice;
        this.bubbleTagData.mResId = resId;
        this.bubbleTagData.mResIndex = resIndex;
        Bundle args = new Bundle();
        args.putParcelable("BubbleTagData", this.bubbleTagData);
        // FLAG_ACTIVITY_FORWARD_RESULT sends the opened activity's result to whoever started this
        // activity rather than to this one.
        UIDevice.showAdaptiveUI(getActivity(),
                Navigator.getActivity(8),
                taprtclass,
                args,
                taprtclass,
                false,
                Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        getActivity().finish();
    }
}
