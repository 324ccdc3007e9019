/*
 * Shows a result screen for a signed or declined document and offers a way on, either into the app
 * or to log in or sign up. onCreateView inflates the layout into mRootView. onViewCreated then
 * looks up the views from it and colors and links the log-in phrase inside the have-an-account
 * text. It switches the banner to the declined state when the arguments ask for it, and swaps the
 * account prompts for an app button and the current user's name when someone is logged in. The
 * main button's click repeats the login check, so its target follows the state at click time.
 */
package com.belrazo.binder.internal;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.common.Navigator;

public class AnonymousSignSuccessFragment extends MXFragment implements View.OnClickListener {
    /**
     * The view fields are null until onViewCreated fills them from mRootView, so no method may use
     * them before that.
     */
    public Button createAccountButton;
    public RelativeLayout tipsLayout;
    public TextView tipsText;
    public TextView tipsTitle;
    public TextView haveAccountText;
    public TextView signResultText;

    /**
     * Only the create-account button acts. A logged-in user goes to the timeline with no extras,
     * and anyone else goes to the login screen with key_to_sign_up set to true.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.IdResources.btn_create_account) {
            if (ApplicationDelegate.isLoggedIn()) {
                Navigator.navigateToTimeline(this.getActivity(), null);
            } else {
                Intent intent = new Intent();
                intent.putExtra("key_to_sign_up", true);
                Navigator.navigateToLoginAfterSignedOut(this.getActivity(), intent);
            }
        }

    }

    /**
     * The layout is inflated with attachToRoot false because the fragment machinery adds the
     * returned view itself. It is kept in mRootView because onViewCreated looks up every child
     * through that field.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mRootView = inflater.inflate(R.layout.layout_anonymous_sign_success, container, false);
        return this.mRootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.createAccountButton = (Button) this.mRootView.findViewById(R.IdResources.btn_create_account);
        this.createAccountButton.setOnClickListener(this);
        this.tipsLayout = (RelativeLayout) this.mRootView.findViewById(R.IdResources.layout_tips);
        this.tipsText = (TextView) this.mRootView.findViewById(R.IdResources.text_tips);
        this.tipsTitle = (TextView) this.mRootView.findViewById(R.IdResources.tx_tips);
        this.signResultText = (TextView) this.mRootView.findViewById(R.IdResources.tx_sign_result);
        this.haveAccountText = (TextView) this.mRootView.findViewById(R.IdResources.tx_have_account);
        String fullText = this.getResources().getString(R.string.have_an_account_log_in_here);
        String linkText = this.getResources().getString(R.string.Log_in_here);
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
        // If the log-in phrase is not found in the full text, no span is set and the text shows
        // plain. For example, a 25-character full text that ends in an 11-character phrase gives
        // indexOf 14, so both spans cover 14 to 25.
        if (fullText.indexOf(linkText) != -1) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.getResources().getColor(R.color.colorPrimary));
            // Text inserted at either edge stays outside the span.
            builder.setSpan(colorSpan, fullText.indexOf(linkText), fullText.indexOf(linkText) + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod routes touches on the text to its clickable spans, and without it
            // the click span below would never fire.
            this.haveAccountText.setMovementMethod(LinkMovementMethod.getInstance());
            LoginAfterSignOutClickListener clickSpan = new LoginAfterSignOutClickListener(this);
            // The click span uses the same range as the color span, so the colored phrase is
            // exactly the tappable part.
            builder.setSpan(clickSpan, fullText.indexOf(linkText), fullText.indexOf(linkText) + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        this.haveAccountText.setText(builder);
        Bundle arguments = this.getArguments();
        // Missing arguments or a missing flag leave the success banner as inflated. Only true
        // turns it into the declined state with the danger background and no title icon.
        if (arguments != null && arguments.getBoolean("key_sign_or_decline", false)) {
            this.tipsTitle.setCompoundDrawables(null, null, null, null);
            this.tipsLayout.setBackgroundResource(R.color.mxColorDanger);
            this.tipsTitle.setText(this.getResources().getString(R.string.You_declined_to_sign_this_document));
            this.signResultText.setText(this.getResources().getString(R.string.We_will_notify_the_sender));
        }

        // This runs after the declined branch, so a logged-in user who declined gets both changes.
        // The name comes from the current user of MyProfileInteractorImpl.
        if (ApplicationDelegate.isLoggedIn()) {
            this.haveAccountText.setVisibility(View.GONE);
            this.createAccountButton.setText(this.getResources().getString(R.string.Go_to_belrazo));
            String loggedInText = String.format(this.getResources().getString(R.string.You_are_logged_in_as_x), new Object[]{MyProfileInteractorImpl.getInstance().getCurrentUser().getName()});
            this.tipsText.setText(loggedInText);
        }

    }
}
