/*
 * Shows a contact card taken from a binder file. onCreate rebuilds the BinderFile from a
 * Parceler-wrapped BinderFileVO argument. onViewCreated looks up the views and, when the file's
 * original resource has a local path, starts an ImageDecodeTask on the thread pool with a callback
 * that is given this fragment. bindContact fills the avatar, name, organization and labelled rows
 * for phones, emails and addresses from a parsed VCard, then hides the spinner. The bar's right
 * button saves the loaded card through ContactFileUtil, the left one calls
 * UIDevice.destroyAdaptiveUI, and onDestroy cancels a load that is still running.
 */
package com.belrazo.binder.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.ContactFileUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

import ezvcard.VCard;
import ezvcard.parameter.AddressType;
import ezvcard.parameter.EmailType;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.Address;
import ezvcard.property.Email;
import ezvcard.property.Organization;
import ezvcard.property.Photo;
import ezvcard.property.SimpleProperty;
import ezvcard.property.StructuredName;
import ezvcard.property.Telephone;

import java.util.List;

import org.parceler.Parcels;

/**
 * A fragment to display vcard file details
 */
public class ContactFileDetailsFragment extends MXFragment implements SimpleBarConfigurationFactory, View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Stays null when the fragment has no arguments, and then onViewCreated starts no load.
     */
    public BinderFile binderFile;
    /**
     * Kept so onDestroy can cancel it; it is set only when the original resource has a local path.
     */
    public ImageDecodeTask loadTask;
    /**
     * The card last passed to bindContact; until then it is null and the save button does nothing.
     */
    public VCard contact;

    public ProgressBar progressBar;
    public MXAvatarImageView avatarView;
    public ImageView bigAvatarView;
    public TextView nameView;
    public TextView statusView;
    public LinearLayout phonesLayout;
    public LinearLayout emailsLayout;
    public LinearLayout addressLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Parcelable parcelable = getArguments().getParcelable("BinderFileVO");
            BinderFileVO binderFileVO = Parcels.unwrap(parcelable);
            binderFile = binderFileVO.toBinderFile();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_contact_file_details, container, false);
        // Stored in mRootView because onViewCreated looks up every child view through that field
        // rather than through the view it is passed.
        mRootView = root;
        return mRootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // Passing true lets the task's thread be interrupted if it is already running.
            loadTask.cancel(true);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = mRootView.findViewById(R.id.progress);
        avatarView = mRootView.findViewById(R.id.iv_avatar);
        bigAvatarView = mRootView.findViewById(R.id.iv_big_avatar);
        nameView = mRootView.findViewById(R.id.tv_name);
        statusView = mRootView.findViewById(R.id.tv_status);
        phonesLayout = mRootView.findViewById(R.id.layout_phones);
        emailsLayout = mRootView.findViewById(R.id.layout_emails);
        addressLayout = mRootView.findViewById(R.id.layout_address);

        if (binderFile != null) {
            BinderResource originalResource = binderFile.getOriginalResource();
            if (originalResource != null) {
                String localFile = originalResource.getPath();
                if (localFile != null) {
                    // Files over 64000 bytes are flagged as large for the decode task; 70000 gives
                    // true, while exactly 64000 gives false.
                    boolean large = originalResource.getContentLength() > 64000; // 64k
                    loadTask = new ImageDecodeTask(large, new ContactCardLoadCallback2(this));
                    // Runs on the shared thread pool, so this load does not queue behind other
                    // AsyncTasks on the default serial executor.
                    loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, localFile);
                }
            }
        }
    }

    /**
     * Bind the vCard file and display details
     * @param vcard the vCard data
     */
    public final void bindContact(VCard vcard) {
        if (vcard != null) {
            // A result that arrives after the hosting activity is destroyed is dropped, so no view
            // of a finished screen is touched.
            if (getActivity().isDestroyed()) {
                return;
            }
            contact = vcard;
            SimpleProperty fullName = vcard.getFormattedName();
            String formattedName = "";
            if (fullName != null) {
                // The formatted name is shown as it is; a card without one shows an empty name.
                formattedName = (String) fullName.getValue();
            }
            StructuredName structuredName = vcard.getStructuredName();
            String firstName = "";
            String lastName = "";
            if (structuredName != null) {
                firstName = structuredName.getGiven();  // Get first name
                lastName = structuredName.getFamily();  // Get last name
            }

            // Display contact icons and user initials
            List<Photo> photos = vcard.getPhotos();
            // Only the first photo is used, and a photo with no inline data takes the default
            // avatar branch below.
            byte[] data = photos.isEmpty() ? null : photos.get(0).getData();
            if (data != null) {

                // The small avatar gets the raw bytes while the large view gets this decoded
                // bitmap; decodeByteArray returns null for bytes it cannot decode.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (avatarView != null) {
                    String initials = UserNameUtil.getInitials(firstName, lastName);
                    avatarView.setAvatar(data, initials);
                }
                if (bigAvatarView != null) {
                    bigAvatarView.setImageBitmap(bitmap);
                }
            } else {
                if (avatarView != null) {
                    String initials = UserNameUtil.getInitials(firstName, lastName);
                    // Without photo bytes the small avatar shows the default drawable with the
                    // initials, and the large view is left unchanged.
                    avatarView.setAvatarResource(R.drawable.user_default_avatar, null, initials);
                }
            }

            // Set Full name
            if (nameView != null) {
                nameView.setText(formattedName);
            }

            // Display organization name
            Organization organization = vcard.getOrganization();
            if (organization != null) {
                List<String> values = organization.getValues();
                if (values != null && !values.isEmpty() && statusView != null) {
                    // Only the first organization value is shown.
                    statusView.setText(values.get(0).toString());
                }
            }

            // Display all the phone numbers
            List<Telephone> phones = vcard.getTelephoneNumbers();
            // Rows are appended to the layouts without clearing them first, so each call to
            // bindContact adds another full set of rows.
            for (Object object : phones) {
                String titleText = "";
                Telephone telephone = (Telephone) object;
                List<TelephoneType> phoneTypes = telephone.getTypes();
                // Only the first listed type picks the label: a number typed WORK then VOICE gets
                // the work phone label, and a number with no type gets Other.
                TelephoneType phoneType = phoneTypes.isEmpty() ? null : phoneTypes.get(0);
                if (phoneType == TelephoneType.CELL) {
                    titleText = getString(R.string.Phone);
                } else if (phoneType == TelephoneType.WORK) {
                    titleText = getString(R.string.Work_phone);
                } else if (phoneType == TelephoneType.HOME) {
                    titleText = getString(R.string.Home_);
                } else {
                    titleText = getString(R.string.Other);
                }
                addContactItem(phonesLayout, titleText, telephone.getText());
            }

            // Display all the email address
            List<Email> emails = vcard.getEmails();
            for (Object object : emails) {
                String titleText = "";
                Email email = (Email) object;
                List<EmailType> emailTypes = email.getTypes();
                // Uses the same first-type rule as phones but has no cell case: HOME and WORK get
                // their own labels, and anything else, including no type, is Other.
                EmailType emailType = emailTypes.isEmpty() ? null : emailTypes.get(0);
                if (emailType == EmailType.HOME) {
                    titleText = getString(R.string.Home_);
                } else if (emailType == EmailType.WORK) {
                    titleText = getString(R.string.Work);
                } else {
                    titleText = getString(R.string.Other);
                }
                addContactItem(emailsLayout, titleText, email.getValue());
            }
            // Display all the addresses
            List<Address> addresses = vcard.getAddresses();
            for (Object object : addresses) {
                String titleText = "";
                Address address = (Address) object;
                List<AddressType> addressTypes = address.getTypes();
                AddressType addressType = addressTypes.isEmpty() ? null : addressTypes.get(0);
                if (addressType == AddressType.HOME) {
                    titleText = getString(R.string.Home_);
                } else if (addressType == AddressType.WORK) {
                    titleText = getString(R.string.Work);
                } else {
                    titleText = getString(R.string.Other);
                }
                // Only the street part of each address is shown; city, region and postal code are
                // not displayed.
                addContactItem(addressLayout, titleText, address.getStreetAddress());
            }
            if (progressBar != null) {
                // The bar is hidden only after a non-null card is bound while the activity is
                // alive; the early returns leave it unchanged.
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Create a contact details row view with title and value
     * @param targetLayout parent contact details list view
     * @param titleStr contact details item key string
     * @param valueStr contact details item value string
     */
    public final void addContactItem(ViewGroup targetLayout, String titleStr, String valueStr) {
        // Inflated with no parent, so the row's root layout_ attributes are not applied and
        // addView gives it the target's default layout parameters.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_contact_item, null, false);
        TextView textViewTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView textViewValue = (TextView) view.findViewById(R.id.tv_value);
        if (textViewTitle != null) {
            textViewTitle.setText(titleStr);
        }
        if (textViewValue != null) {
            textViewValue.setText(valueStr);
        }
        targetLayout.addView(view);
    }


    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean isLandscape) {
        // A new configuration is built on each call, and the orientation flag is not used.
        return new ContactDetailsBarConfiguration();
    }


    @Override
    public final void onClick(View view) {
        // Saving needs a bound card, so a click before the load finishes does nothing.
        if (view.getId() == R.id.btn_right_text) {
            if (contact != null) {
                ContactFileUtil.saveContact(getActivity(), contact);
            }
        } else if (R.id.btn_left_text == view.getId()) {
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

}
