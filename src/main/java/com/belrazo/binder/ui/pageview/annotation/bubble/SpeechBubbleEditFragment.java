/*
 * Edits a speech bubble annotation: the user types text, may record audio through the recorder
 * panel, and confirms or cancels with the two text buttons. onCreate takes the starting
 * BubbleTagData from the fragment arguments and seeds tagData, resIndex and audioFilePath.
 * onCreateView and onViewCreated then fill the text field, load the audio duration and apply the
 * text style. On confirm a new BubbleTagData is built from the edited text, the audio path and the
 * style values in tagData, and it is handed to the hosting activity as its result before the
 * activity finishes.
 */
package com.belrazo.binder.ui.pageview.annotation.bubble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ShowSoftInputRunnable;
import com.belrazo.binder.internal.VoiceRecorder;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.pageview.widget.OutlinedEditText;
import com.belrazo.binder.ui.pageview.annotation.widget.TextStyleSelectView;
import com.belrazo.core.audio.MediaPlayerHelper;

public class SpeechBubbleEditFragment extends AbstractBubbleFragment implements View.OnClickListener {

    /**
     * Drawable table indexed as [hasAudio][shape]: row 0 holds the six no-audio bubble shapes and
     * row 1 the matching shapes with audio, so both rows must keep the same length and order.
     */
    public static final int[][] bubbleResIds = { {
                                                          R.drawable.speech_bubble_1_noaudio,
                                                          R.drawable.speech_bubble_2_noaudio,
                                                          R.drawable.speech_bubble_3_noaudio,
                                                          R.drawable.speech_bubble_4_noaudio,
                                                          R.drawable.speech_bubble_5_noaudio,
                                                          R.drawable.speech_bubble_6_noaudio
                                                  }, {
                                                          R.drawable.speech_bubble_1,
                                                          R.drawable.speech_bubble_2,
                                                          R.drawable.speech_bubble_3,
                                                          R.drawable.speech_bubble_4,
                                                          R.drawable.speech_bubble_5,
                                                          R.drawable.speech_bubble_6
                                                  }
    };

    /**
     * Bubble shape column into bubbleResIds; it is assigned only in onCreate, from the incoming
     * data.
     */
    public int resIndex = 0;
    public View view;
    public ImageButton leftButton;
    public FrameLayout voiceContainer;

    @Override
    public final int getLayoutResId() {
        return R.string.Speech_Bubble;
    }

    /**
     * Shows the voice area and hides the style panel; bindViews does the reverse, so the two calls
     * toggle between the voice panel and the text-style panel.
     */
    @Override
    public final void setupViews() {
        styleSelectView.setVisibility(View.GONE);
        if (voiceContainer != null) {
            voiceContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void bindViews() {
        styleSelectView.setVisibility(View.VISIBLE);
        if (voiceContainer != null) {
            voiceContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel: recording and playback are stopped before the activity closes, and no result is
        // set here.
        if (id == R.IdResources.btn_left_text) {
            VoiceRecorder.getInstance().stopRecording(false);
            MediaPlayerHelper.getInstance(getActivity()).cleanUp();
            getActivity().finish();
        } else if (id == R.IdResources.btn_right_text) {
            VoiceRecorder.getInstance().stopRecording(false);
            MediaPlayerHelper.getInstance(getActivity()).cleanUp();
            BubbleTagData bubbleTagData = new BubbleTagData(true);
            bubbleTagData.mVoicePath = audioFilePath;
            // Whether the bubble counts as voice depends only on a recorded file path being
            // present. For example, with no audio and resIndex 2 the shape is bubbleResIds[0][2],
            // the no-audio variant of the third bubble.
            bubbleTagData.mIsVoice = audioFilePath != null;
            bubbleTagData.mTextString = editText.getText().toString();
            bubbleTagData.mResId = bubbleResIds[bubbleTagData.mIsVoice?1:0][resIndex];

            bubbleTagData.mIsFontBold = tagData.mIsFontBold;
            bubbleTagData.mIsFontItalic = tagData.mIsFontItalic;
            bubbleTagData.mFontSize = tagData.mFontSize;
            bubbleTagData.mFontColor = tagData.mFontColor;
            bubbleTagData.mOutlineColor = tagData.mOutlineColor;
            bubbleTagData.mFontName = tagData.mFontName;
            bubbleTagData.mAlign = tagData.mAlign;
            bubbleTagData.mResIndex = tagData.mResIndex;
            // Called after every field is filled, so the comparison with the original data sees
            // the final values.
            bubbleTagData.checkDataChangedWithOldData(tagData);
            Intent intent = new Intent();
            // Uses the same key that onCreate reads from the arguments.
            intent.putExtra("BubbleTagData", bubbleTagData);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The argument bundle is expected to carry a BubbleTagData under this key;
            // getParcelable returns null if the key is absent, and the field reads below would
            // then throw.
            BubbleTagData bubbleTagData = getArguments().getParcelable("BubbleTagData");
            tagData = bubbleTagData;
            resIndex = bubbleTagData.mResIndex;
            audioFilePath = bubbleTagData.mVoicePath;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bubble_edit, container, false);

        // The resize listener and the recorder event listener are both this fragment, so layout
        // size changes and recorder events come back to it.
        ResizeLinearLayout resizeLinearLayout = (ResizeLinearLayout) view.findViewById(R.IdResources.rll_root);
        if (resizeLinearLayout != null) {
            resizeLinearLayout.setOnResizeListener(this);
        }

        voiceContainer = (FrameLayout) view.findViewById(R.IdResources.fl_voice_text);

        editText = (OutlinedEditText) view.findViewById(R.IdResources.edt_bubble_text);
        recorderPanel = (AudioRecorderPanel) view.findViewById(R.IdResources.audio_rec_panel);
        if (recorderPanel != null) {
            recorderPanel.setOnEventListener(this);
            recorderPanel.setVisibility(View.VISIBLE);
        }
        editText.setText(tagData.mTextString);
        // The audio duration is loaded only when the incoming data already had a recording.
        if(audioFilePath != null) {
            loadAudioDuration();
        }
        styleSelectView = (TextStyleSelectView) view.findViewById(R.IdResources.textPanel);
        styleSelectView.setListener(this);
        applyTextStyle();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (editText != null) {
            editText.requestFocus();
            // Focus goes to the text field first; the soft keyboard is requested 500 ms later
            // through a handler on the main looper.
            new Handler().postDelayed(new ShowSoftInputRunnable(this), 500L);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        leftButton = (ImageButton) view.findViewById(R.IdResources.btn_left);
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
            // The left button starts selected; the right button gets a listener but no selected
            // state.
            leftButton.setSelected(true);
        }

        ImageButton rightButton = (ImageButton) view.findViewById(R.IdResources.btn_right);
        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }
        if(audioFilePath != null) {
            loadAudioDuration();
        }
        if(!TextUtils.isEmpty(tagData.mTextString)) {
            editText.setText(tagData.mTextString);
        }
        // The background uses the no-audio row of bubbleResIds with the incoming mResIndex,
        // independent of audioFilePath.
        editText.setBackgroundResource(bubbleResIds[0][tagData.mResIndex]);
    }
}
