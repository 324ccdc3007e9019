/*
 * Builds the screen for starting a new social conversation. Once the view exists it binds the
 * toolbar's Cancel and Create buttons, a contact picker row, a card for the chosen person and a
 * list backed by ChannelTypeAdapter. It then shows a progress dialog and asks the API for social
 * channel types, handing the reply to ChannelResponseCallback. A contact picked in another screen
 * comes back through onActivityResult and goes to EmployeeLoadTask. The selectedPerson field is
 * the shared record of who is chosen, and showSelectedPerson keeps it and the card in step.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import androidx.recyclerview.widget.DividerItemDecoration;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public class AddSocialBinderFragment extends BaseFragment {

    public static final int NO_SELECTION = 0;
    public RecyclerView contactsRecyclerView;
    public ChannelTypeAdapter contactsAdapter;

    public View inviteLayout;
    public TextView inviteContactsNameLabel;
    public Toolbar toolbar;
    public ProgressDialog progressDialog;
    /**
     * Holds the currently chosen person, or null when none. Within this file only
     * showSelectedPerson writes it.
     */
    public BinderPeople selectedPerson;
    public InputMethodManager inputMethodManager;
    public View invitedCustomerLayout;
    public ImageView itemImage;
    public TextView itemTitleText;
    public TextView itemRoleText;
    public View outView;
    public ImageView statusImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Fetched from the activity in onCreate, before any view exists, so getActivity() must
        // already be non-null here.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.add_social_binder, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before the channel-type request at the end of this method, which shows it.
        progressDialog = createProgressDialog();
        contactsRecyclerView = view.findViewById(R.id.channelListRecyclerView);
        inviteLayout = view.findViewById(R.id.inviteRelativeLayout);
        invitedCustomerLayout = view.findViewById(R.id.invitedCustomerLayout);
        inviteContactsNameLabel = view.findViewById(R.id.inviteContactsNameLable);
        toolbar = view.findViewById(R.id.toolbar);
        AppCompatTextView mTitle = toolbar.findViewById(R.id.tv_title);
        mTitle.setText(R.string.new_social_convo);
        AppCompatButton btnLeft = toolbar.findViewById(R.id.btn_left);
        btnLeft.setVisibility(View.VISIBLE);
        // Both toolbar buttons take the header foreground colour from ConfigUtils so they read
        // against the configured header.
        btnLeft.setTextColor(ConfigUtils.getHeaderFgColor(getContext()));
        btnLeft.setText(R.string.cancel);
        btnLeft.setOnClickListener(new CloseClickListener(this));
        AppCompatButton btnRight = toolbar.findViewById(R.id.btn_right);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setTextColor(ConfigUtils.getHeaderFgColor(getContext()));
        btnRight.setText(R.string.Create);
        btnRight.setOnClickListener(new SocialChannelClickListener(this));

        itemTitleText = view.findViewById(R.id.item_text);
        itemImage = view.findViewById(R.id.item_image);
        itemRoleText = view.findViewById(R.id.item_invite_text);
        outView = view.findViewById(R.id.out_view);
        statusImage = view.findViewById(R.id.iv_status);
        // The layout's two extra title views are not used on this screen, so they are removed from
        // layout with GONE.
        view.findViewById(R.id.tv_title1).setVisibility(View.GONE);
        view.findViewById(R.id.tv_title2).setVisibility(View.GONE);
        outView.setOnClickListener(new OptionsClickListener(this));
        contactsAdapter = new ChannelTypeAdapter(this);
        contactsRecyclerView.setHasFixedSize(true);
        // The orientation argument 1 is LinearLayoutManager.VERTICAL, matching the vertical
        // LinearLayoutManager set on the next line.
        contactsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        contactsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off, so the list does not run its own nested scroll inside a
        // scrolling parent.
        contactsRecyclerView.setNestedScrollingEnabled(false);
        contactsRecyclerView.setAdapter(contactsAdapter);
        inviteLayout.setOnClickListener(new SelectContactClickListener(this));
        // Starts with no one chosen: the card is hidden and the picker row is enabled.
        showSelectedPerson(null);
        // The dialog is shown just before the request is enqueued, so the user waits on the
        // spinner while channel types load.
        progressDialog.show();
        ApiClientFactory.getApiService(getContext()).getSocialChannelTypes()
                .enqueue(new ChannelResponseCallback(this));
    }

    /**
     * Switches the screen between two states. With null, the card is hidden and the picker is
     * enabled with the primary colour. With a person, the card is filled in and the picker is
     * disabled and greyed, so only one person can be chosen at a time. The field is updated in
     * both cases.
     */
    public final void showSelectedPerson(BinderPeople selectedPerson) {
        // Views are bound only in onViewCreated, so before that only the field is set.
        if (invitedCustomerLayout != null) {
            if (selectedPerson == null) {
                invitedCustomerLayout.setVisibility(View.INVISIBLE);
                inviteLayout.setEnabled(true);
                inviteContactsNameLabel.setTextColor(getResources().getColor(R.color.mep_colorPrimary, null));
            } else {
                invitedCustomerLayout.setVisibility(View.VISIBLE);
                itemTitleText.setText(selectedPerson.getTitle());
                itemRoleText.setText(selectedPerson.getRole());
                // getBackground() may return null, or the colour string may be one parseColor
                // cannot read. Either throws, is caught and printed, and the rest of the card
                // still fills in. SRC_ATOP keeps the drawable's shape and paints the parsed colour
                // over it.
                if (statusImage != null) {
                    try {
                        Drawable drawable = statusImage.getBackground();
                        drawable.setColorFilter(Color.parseColor(selectedPerson.getStatus_color_code()), PorterDuff.Mode.SRC_ATOP);
                        statusImage.setBackground(drawable);
                    } catch(Exception e){
                        e.printStackTrace();
                    }
                }
                // With no image path nothing is loaded, so itemImage shows the default avatar.
                if (!TextUtils.isEmpty(selectedPerson.getImgPath())) {
                    // The image path is read as a local file. It is cropped to a circle, and the
                    // default avatar is shown both while loading and if loading fails.
                    RequestCreator imageRequest = Picasso.get().load(Uri.fromFile(new File(selectedPerson.getImgPath())));
                    imageRequest.transform(new CircleTransformRound());
                    imageRequest.placeholder(R.drawable.user_avatar);
                    imageRequest.error(R.drawable.user_avatar);
                    imageRequest.noFade();
                    imageRequest.into(itemImage);
                } else {
                    // Cancelling first stops a load still pending for an earlier person from
                    // finishing later and overwriting the default avatar.
                    Picasso.get().cancelRequest(itemImage);
                    itemImage.setImageResource(R.drawable.user_avatar);
                }
                inviteLayout.setEnabled(false);
                inviteContactsNameLabel.setTextColor(getResources().getColor(R.color.gray, null));
            }
        }
        this.selectedPerson = selectedPerson;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the contact picker is handled. data must then carry a non-empty
        // "selectedContacts" list, and only its first entry is used. It is passed in slot 0 of a
        // three-slot array whose other slots stay null.
        if (requestCode == MepNavigator.REQUESTR_SELECT_CONTACT && resultCode == Activity.RESULT_OK) {
            List<String> list = data.getStringArrayListExtra("selectedContacts");
            String selectedContact = list.get(0);
            String s[] = new String[3];
            s[0] = selectedContact;
            EmployeeLoadTask employeeLoadTask = new EmployeeLoadTask(this);
            employeeLoadTask.execute(s);
        }
        // super is called for every result, so request codes not handled here still reach the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
