/*
 * Edits a text message and hands the result back to the target fragment. onCreate takes the
 * mention adapter from the target. onViewCreated fills the edit field from the "flow_text_message"
 * argument and attaches that adapter and a MentionFilterListener7. In onClick, the btn_right_text
 * button sends non-blank text to the target chosen by "flow_edit_type", then hides the keyboard
 * and pops the fragment. The btn_left_text button only pops. The bar comes from a
 * TextMessageBarConfiguration built with this fragment.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;

public class TextMessageEditFragment extends MXFragment implements View.OnClickListener, SimpleBarConfigurationFactory {

    /**
     * Null until onViewCreated runs, and read in onClick.
     */
    public AutoMentionedTextView editText;
    public ParticipantListAdapter2 mentionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The target fragment must be a AbsFlowDetailsFragment here, or the cast throws. Its mentionAdapter
        // supplies the mention suggestions.
        mentionAdapter = ((AbsFlowDetailsFragment) getTargetFragment()).mentionAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_message_flow_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText = (AutoMentionedTextView) view.findViewById(R.id.et_name);
        // getArguments must be non-null. A missing key, or one mapped to null, yields the empty
        // default.
        String text = getArguments().getString("flow_text_message", "");
        if (text == null) {
            text = "";
        }
        editText.setText(text);
        // Suggestions come from the adapter taken from the target fragment in onCreate.
        editText.setAdapter(mentionAdapter);
        editText.setOnAutoMentionedListener(new MentionFilterListener7(this));
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean showBackButton) {
        // showBackButton is not used, so the same configuration is returned either way.
        return new TextMessageBarConfiguration(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids below react, and any other view id is ignored.
        int id = v.getId();
        if (id == R.id.btn_right_text) {
            String text = editText.getText().toString();
            // Blank input such as "   " is ignored: nothing is sent and the fragment stays open.
            if (!TextUtils.isEmpty(text.trim())) {
                // A missing "flow_edit_type" means 1. 1 goes to AbsFlowDetailsFragment, 3 to
                // PositionCommentFragment, 4 to PageFileDetailsFragment, 5 to TodoDetailsFragmentImpl,
                // and any other value, 2 included, to TextMessageDetailsFragment. The target fragment must
                // have the matching type, or the cast throws.
                int type = getArguments().containsKey("flow_edit_type") ? getArguments().getInt("flow_edit_type", 1) : 1;
                if (type == 1) {
                    ((AbsFlowDetailsFragment) getTargetFragment()).saveEditedComment(text);
                } else if ((getArguments().containsKey("flow_edit_type") ? getArguments().getInt("flow_edit_type", 1) : 1) == 3) {
                    ((PositionCommentFragment) getTargetFragment()).updatePositionComment(text);
                } else if ((getArguments().containsKey("flow_edit_type") ? getArguments().getInt("flow_edit_type", 1) : 1) == 4) {
                    ((PageFileDetailsFragment) getTargetFragment()).updateComment(text);
                } else if ((getArguments().containsKey("flow_edit_type") ? getArguments().getInt("flow_edit_type", 1) : 1) == 5) {
                    ((TodoDetailsFragmentImpl) getTargetFragment()).sendComment(text);
                } else {
                    ((TextMessageDetailsFragment) getTargetFragment()).sendComment(text);
                }
                // The keyboard is hidden and the fragment popped only after a send.
                UIDevice.hideSoftKeyboard(getActivity(), editText);
                UIDevice.popFragment(getActivity());
            }
        } else if (R.id.btn_left_text == id) {
            // The left button pops without sending, and the keyboard is not hidden here.
            UIDevice.popFragment(getActivity());
        }
    }
}
