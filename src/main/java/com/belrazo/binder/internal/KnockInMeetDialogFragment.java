/*
 * Dialog that appears at the bottom of the screen about attendees asking to join a meet. The
 * layout is inflated in onCreateView and the window is sized in onStart. In onViewCreated, the
 * arguments Bundle decides which of two layouts shows: a deny/approve button row, or a tappable
 * bottom bar. The same clickListener is attached to deny, approve and the bottom bar, so the
 * listener must tell them apart by the clicked view.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.util.UIDevice;

public class KnockInMeetDialogFragment extends DialogFragment {
    public TextView messageView;
    public Button denyButton;
    public Button approveButton;
    public LinearLayout bottomLayout;
    public LinearLayout buttonLayout;

    /**
     * Read only once, in onViewCreated, so it must be assigned before the view is created; if it
     * is null, no click listener is attached.
     */
    public View.OnClickListener clickListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, using the Holo light dialog theme.
        super.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.knock_in_meet_dlg, container, false);

        return v;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Anchors the window at the bottom edge, centred horizontally.
        getDialog().getWindow().setGravity(Gravity.BOTTOM|Gravity.CENTER);

        // The 144 dp height is converted to pixels for the device, and the width fills the screen.
        int height = UIDevice.dip2px(getContext(), 144.0F);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView = view.findViewById(R.id.tv_msg);
        denyButton = view.findViewById(R.id.btn_deny);
        approveButton = view.findViewById(R.id.btn_approve);
        bottomLayout = view.findViewById(R.id.bottom);
        buttonLayout = view.findViewById(R.id.btn_layout);

        // If showApprove is true, the message names the waiting attendee from "message" and shows
        // the button row. Otherwise the generic more-attendees text and the bottom bar are shown,
        // whether or not message2 is empty. With no arguments, the inflated layout's defaults
        // stay.
        Bundle args = getArguments();
        if (args != null)
        {
            //show the prompt message "x x x is waiting for join your meet ... " with Deny and approve buttons.
            if (args.getBoolean("showApprove"))
            {
                String name =  args.getString("message");
                // The visibility changes are inside this null check too, so a layout without
                // tv_msg keeps its default visibilities.
                if (messageView != null) {
                    String msg = getString(R.string.Msg_waiting_join_your_meet, name);
                    messageView.setText(msg);
                    buttonLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                }
            }
            else if (TextUtils.isEmpty(args.getString("message2"))){
                String name1 = args.getString("message");
                int number_of_knocking = args.getInt("count");

                if (messageView != null) {
                    // "More X attendees are waiting for you to join the Meet"
                    buttonLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    messageView.setText(getString(R.string.more_attendees_are_waiting_for_you_to_join_the_meet));
                }
            }
            else
            {
                String name1 = args.getString("message");
                String name2 = args.getString("message2");
                if (messageView != null) {
                    // "More X attendees are waiting for you to join the Meet", not including Name1 and Name2
                    buttonLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    messageView.setText(getString(R.string.more_attendees_are_waiting_for_you_to_join_the_meet));
                }
            }
        }

        // Attached whatever the arguments are. The layout must contain btn_deny, btn_approve and
        // bottom, or these calls throw NullPointerException.
        denyButton.setOnClickListener(clickListener);
        approveButton.setOnClickListener(clickListener);
        bottomLayout.setOnClickListener(clickListener);
    }
}
