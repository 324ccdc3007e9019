/*
 * Edits a text tag or a voice tag, chosen by the isVoice flag in the incoming BubbleTagData. The
 * user picks one of five tag shapes from a ViewPager of BubblePreviewFragment pages supplied by
 * BubblePagerAdapter. A left/right toggle sets isFlip and rewrites the checked flag of every
 * IndexedFlagHolder, after which notifyDataSetChanged rebuilds the previews facing the other way.
 * onCreate reads the arguments, onCreateView shows either the recorder panel or the text field,
 * and onViewCreated builds the pager and restores page, side and text. Confirming returns a new
 * BubbleTagData as the activity result, with its shape taken from the page shown.
 */
package com.belrazo.binder.ui.pageview.annotation.bubble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.IndexedFlagHolder;
import com.belrazo.binder.internal.ShowSoftInputRunnable2;
import com.belrazo.binder.internal.VoiceRecorder;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.pageview.widget.OutlinedEditText;
import com.belrazo.binder.ui.pageview.annotation.widget.TextStyleSelectView;
import com.belrazo.core.audio.MediaPlayerHelper;
import com.belrazo.util.Log;

import java.util.ArrayList;

public class TagEditFragment extends AbstractBubbleFragment implements View.OnClickListener {
    public static final String TAG = "d";

    /**
     * Voice tag icons indexed as [side][shape]: row 0 holds the plain icons and row 1 the _right
     * variants. The five columns line up with the five IndexedFlagHolder pages built in
     * onViewCreated.
     */
    public static final int[][] voiceTagIcons = { {
                                                           R.drawable.voice_tag_voice,
                                                           R.drawable.good_tag_voice,
                                                           R.drawable.warning_tag_voice,
                                                           R.drawable.question_tag_voice,
                                                           R.drawable.like_tag_voice,
                                                   }, {
                                                           R.drawable.voice_tag_voice_right,
                                                           R.drawable.good_tag_voice_right,
                                                           R.drawable.warning_tag_voice_right,
                                                           R.drawable.question_tag_voice_right,
                                                           R.drawable.like_tag_voice_right,
                                                   }
    };

    /**
     * Same [side][shape] layout for text tags, so a given side and index select the matching shape
     * in either table.
     */
    public static final int[][] textTagIcons = { {
                                                          R.drawable.text_tag_text,
                                                          R.drawable.good_tag_text,
                                                          R.drawable.warning_tag_text,
                                                          R.drawable.question_tag_text,
                                                          R.drawable.like_tag_text,
                                                  }, {
                                                          R.drawable.text_tag_text_right,
                                                          R.drawable.good_tag_text_right,
                                                          R.drawable.warning_tag_text_right,
                                                          R.drawable.question_tag_text_right,
                                                          R.drawable.like_tag_text_right,
                                                  }
    };


    /**
     * Chooses voice mode (recorder shown, text field hidden) or text mode; it is set only from the
     * incoming data.
     */
    public boolean isVoice = false;

    public ViewPager pager;

    /**
     * Page shown first; it is copied from the incoming mResIndex and passed to setCurrentItem.
     */
    public int resIndex = 0;
    /**
     * When true, row 1 of the icon tables is used; it is kept as the negation of every holder's
     * checked flag.
     */
    public boolean isFlip = false;
    public FrameLayout typeContainer;
    public ImageButton leftButton;
    public ImageButton rightButton;

    /**
     * Text from the incoming data, held until onViewCreated puts it into the text field; it is set
     * only in text mode.
     */
    public String savedText;
    public View rootView;
    public BubblePagerAdapter pagerAdapter;

    /**
     * A pager page showing a single tag icon. Its index, isLeft and isTextType fields keep their
     * default values until onViewCreated copies them from the arguments; getItemPosition and the
     * confirm handler read them afterwards.
     */
    public static class BubblePreviewFragment extends Fragment {
        public int index;
        public boolean isLeft;
        public boolean isTextType;
        public ImageView imageView = null;


        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            imageView = new ImageView(getActivity());
            return imageView;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (imageView == null) {
                return;
            }
            Bundle bundle = getArguments();
            if (bundle != null) {
                this.index = bundle.getInt("BUBBLE_TYPE_INDEX");
                this.isLeft = bundle.getBoolean("BUBBLE_TYPE_IS_LEFT");
                // FRAGMENT_TYPE carries the owner's isVoice flag, as written by
                // BubblePagerAdapter.getItem.
                this.isTextType = bundle.getBoolean("FRAGMENT_TYPE");
            }
            // isLeft true picks row 0. When the stored flag is false the text icon replaces the
            // voice icon; for example, isLeft false, index 2 and a false flag give
            // textTagIcons[1][2].
            int imageRes = voiceTagIcons[this.isLeft?0:1][this.index];
            if (!isTextType) {
                imageRes = textTagIcons[this.isLeft?0:1][this.index];
            }
            imageView.setImageResource(imageRes);
        }
    }

    @Override
    public final int getLayoutResId() {
        // Returns the Text_Tag or Voice_Tag string resource depending on isVoice.
        if (!isVoice) {
            return R.string.Text_Tag;
        }
        return R.string.Voice_Tag;
    }

    @Override
    public final void setupViews() {
        // Shows the shape chooser and hides the style panel; bindViews does the opposite.
        styleSelectView.setVisibility(View.GONE);
        if (typeContainer != null) {
            typeContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void bindViews() {
        styleSelectView.setVisibility(View.VISIBLE);
        if (typeContainer != null) {
            typeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.IdResources.btn_left_text) {
            // Cancel: the activity is finished first, then recording and playback are stopped; no
            // result is set.
            getActivity().finish();
            VoiceRecorder.getInstance().stopRecording(false);
            MediaPlayerHelper.getInstance(getActivity()).cleanUp();
        } else if (id == R.IdResources.btn_right_text) {
            // In voice mode, confirming does nothing until a recording exists, and the screen
            // stays open.
            if(isVoice && audioFilePath == null){
                Log.w(TAG, "onTextEditDone, don't have voice");
                return;
            }
            VoiceRecorder.getInstance().stopRecording(false);
            MediaPlayerHelper.getInstance(getActivity()).cleanUp();
            BubbleTagData bubbleTagData = new BubbleTagData(false);
            // The shape comes from the page last reported by setPrimaryItem, not from resIndex, so
            // swiping to another page changes the saved shape.
            int currentResIndex =((BubblePreviewFragment)pagerAdapter.currentFragment).index;

            bubbleTagData.mIsFlip = isFlip;
            bubbleTagData.mIsVoice = isVoice;
            bubbleTagData.mResIndex = currentResIndex;

            bubbleTagData.mIsFontBold = tagData.mIsFontBold;
            bubbleTagData.mIsFontItalic = tagData.mIsFontItalic;
            bubbleTagData.mFontSize = tagData.mFontSize;
            bubbleTagData.mFontColor = tagData.mFontColor;
            bubbleTagData.mOutlineColor = tagData.mOutlineColor;
            bubbleTagData.mFontName = tagData.mFontName;
            bubbleTagData.mAlign = tagData.mAlign;

            // Example: voice mode, isFlip true and page 3 give voiceTagIcons[1][3]. Text mode
            // stores the typed text instead of a voice path and uses textTagIcons.
            if(isVoice) {
                bubbleTagData.mResId = voiceTagIcons[bubbleTagData.mIsFlip?1:0][currentResIndex];
                bubbleTagData.mVoicePath = audioFilePath;
            }
            else {
                bubbleTagData.mTextString = editText.getText().toString();
                bubbleTagData.mResId = textTagIcons[bubbleTagData.mIsFlip?1:0][currentResIndex];
            }
            Intent intent = new Intent();
            intent.putExtra("BubbleTagData", bubbleTagData);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else if (id == R.IdResources.btn_left) {
            leftButton.setSelected(false);
            rightButton.setSelected(true);
            ArrayList items = pagerAdapter.items;
            if (items != null) {
                isFlip = false;
                for(Object item : items){
                    IndexedFlagHolder holder = (IndexedFlagHolder)item;
                    holder.checked = true;
                }
                pagerAdapter.notifyDataSetChanged();
            }
        } else if (id == R.IdResources.btn_right) {
            leftButton.setSelected(true);
            rightButton.setSelected(false);
            ArrayList items = pagerAdapter.items;
            if (items != null) {
                isFlip = true;
                for(Object item : items){
                    IndexedFlagHolder holder = (IndexedFlagHolder)item;
                    holder.checked = false;
                }
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A BubbleTagData argument is required under this key; the mode, start page and side
            // all come from it.
            BubbleTagData bubbleTagData = getArguments().getParcelable("BubbleTagData");
            tagData = bubbleTagData;
            isVoice = bubbleTagData.mIsVoice;
            resIndex = bubbleTagData.mResIndex;
            isFlip = bubbleTagData.mIsFlip;
            // Only the field that matches the mode is restored: the audio path for voice tags, or
            // the text for text tags.
            if(isVoice){
                audioFilePath = bubbleTagData.mVoicePath;
            }
            else{
                savedText = bubbleTagData.mTextString;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tag_edit, container, false);

        ResizeLinearLayout resizeLinearLayout = (ResizeLinearLayout) rootView.findViewById(R.IdResources.rll_root);
        if (resizeLinearLayout != null) {
            resizeLinearLayout.setOnResizeListener(this);
        }

        typeContainer = (FrameLayout) rootView.findViewById(R.IdResources.fl_bubble_types);
        recorderPanel = (AudioRecorderPanel) rootView.findViewById(R.IdResources.audio_rec_panel);
        if (recorderPanel != null) {
            recorderPanel.setOnEventListener(this);
            // The recorder panel is visible only in voice mode, and the text field is hidden in
            // that mode.
            recorderPanel.setVisibility(isVoice ? View.VISIBLE : View.GONE);
        }

        pager = (ViewPager) rootView.findViewById(R.IdResources.pager);
        editText = (OutlinedEditText) rootView.findViewById(R.IdResources.edt_tag_text);
        if (editText != null) {
            if (isVoice) {
                editText.setVisibility(View.GONE);
            }
        }
        styleSelectView = (TextStyleSelectView) rootView.findViewById(R.IdResources.textPanel);
        styleSelectView.setListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (editText != null) {
            editText.requestFocus();
            // Focus goes to the text field first; the keyboard request follows 500 ms later
            // through a handler on the main looper.
            new Handler().postDelayed(new ShowSoftInputRunnable2(this), 500L);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        leftButton = (ImageButton) view.findViewById(R.IdResources.btn_left);
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
            leftButton.setSelected(true);
        }

        rightButton = (ImageButton) view.findViewById(R.IdResources.btn_right);
        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }

        // Five pages, indices 0 to 4, one for each column of the icon tables.
        ArrayList<IndexedFlagHolder> list = new ArrayList<IndexedFlagHolder>();

        list.add(new IndexedFlagHolder(0));
        list.add(new IndexedFlagHolder(1));
        list.add(new IndexedFlagHolder(2));
        list.add(new IndexedFlagHolder(3));
        list.add(new IndexedFlagHolder(4));

        // The adapter is created and given its items before setAdapter, because getCount returns 0
        // while items is null.
        pagerAdapter = new BubblePagerAdapter(this, getFragmentManager());
        pagerAdapter.items = list;
        pager.setAdapter(pagerAdapter);
        // Restores the incoming shape; resIndex is expected to be within 0 to 4.
        pager.setCurrentItem(resIndex);
        // Applies the incoming side with the same steps as the btn_right and btn_left handlers, so
        // the buttons, holders and isFlip agree before the first confirm.
        if (isFlip) {
            leftButton.setSelected(true);
            rightButton.setSelected(false);
            ArrayList items = pagerAdapter.items;
            if (items != null) {
                isFlip = true;
                for(Object item : items){
                    IndexedFlagHolder holder = (IndexedFlagHolder)item;
                    holder.checked = false;
                }
                pagerAdapter.notifyDataSetChanged();
            }
        }
        else{
            leftButton.setSelected(false);
            rightButton.setSelected(true);
            ArrayList items = pagerAdapter.items;
            if (items != null) {
                isFlip = false;
                for(Object item : items){
                    IndexedFlagHolder holder = (IndexedFlagHolder)item;
                    holder.checked = true;
                }
                pagerAdapter.notifyDataSetChanged();
            }
        }

        // Voice mode loads the duration of the recorded file; text mode restores savedText when
        // there was one.
        if(isVoice) {
            loadAudioDuration();
        }
        else {
            if(savedText != null)
                editText.setText(savedText);
        }

        // The style is applied last, after the text has been placed.
        applyTextStyle();
    }
}
