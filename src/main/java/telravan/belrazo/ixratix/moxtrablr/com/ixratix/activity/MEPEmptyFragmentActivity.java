/*
 * Opens one of several screens chosen by the "view" intent extra and puts it into
 * R.id.container_body through addFragmentToContainer. Each branch builds a fragment, gives it
 * arguments from the intent, and keeps it in the fragment field. Back is first offered to a
 * ContentLibraryFragment when that is the chosen screen, then falls through to the back stack or
 * finishes the activity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ContentLibraryFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ProfileFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ScheduleMeetFragment2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.TransferSrFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.changepassword.ChangePasswordFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.SelectContactFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile.OutOfOfficeFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public class MEPEmptyFragmentActivity extends  BaseActivity {
    /**
     * Stays null when the view extra matches none of the branches.
     */
    public Fragment fragment;
    public String uniqueId;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_empty_fragment_layout);
        if(this.getIntent().getExtras()!=null){
            // The first four checks ignore case and the last three require an exact match; a view
            // value matching none leaves the container empty.
            if(getIntent().getExtras().getString("view").equalsIgnoreCase(MepNavigator.CONTACT_PROFILE)){
                    uniqueId=this.getIntent().getExtras().getString("uniqueid");
                    fragment = new ProfileFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("uniqueid", uniqueId);
                    // The profile screen gets only the unique id and a fixed backto value of 2,
                    // not the data bundle.
                    bundle1.putInt("backto", 2);
                    fragment.setArguments(bundle1);
                    this.addFragmentToContainer(this.getSupportFragmentManager(), fragment);
                }
            else if(getIntent().getExtras().getString("view").equalsIgnoreCase(MepNavigator.OUT_OF_OFFICE_MSG)){
                fragment=new OutOfOfficeFragment();
                // The data bundle is passed as is; if the intent has no data extra, the fragment
                // gets null arguments.
                fragment.setArguments(this.getIntent().getBundleExtra("data"));
                this.addFragmentToContainer(this.getSupportFragmentManager(), fragment);
            }
            else if(getIntent().getExtras().getString("view").equalsIgnoreCase(MepNavigator.CREATE_SCHEDULE_MEET)){
                fragment=new ScheduleMeetFragment2();
                fragment.setArguments(this.getIntent().getBundleExtra("data"));
                this.addFragmentToContainer(this.getSupportFragmentManager(), fragment);
            }
            else if(getIntent().getExtras().getString("view").equalsIgnoreCase(MepNavigator.SELECT_CONTACTS)){
                fragment=new SelectContactFragment();
                fragment.setArguments(this.getIntent().getBundleExtra("data"));
                this.addFragmentToContainer(this.getSupportFragmentManager(), fragment);
            }
            else if(getIntent().getExtras().getString("view").equals(MepNavigator.CHANGE_PASSWORD)){
                fragment=new ChangePasswordFragment();
                fragment.setArguments(this.getIntent().getBundleExtra("data"));
                this.addFragmentToContainer(this.getSupportFragmentManager(), fragment);
            }
            else if(getIntent().getExtras().getString("view").equals(MepNavigator.CONTENT_LIBRARY)){
                fragment=new ContentLibraryFragment();
                Bundle data=this.getIntent().getBundleExtra("data");
                // Single selection is forced on by writing into the caller's data bundle before it
                // becomes the arguments.
                data.putBoolean("single_select", true);
                fragment.setArguments(data);
                this.addFragmentToContainer(this.getSupportFragmentManager(), fragment);
            }
            else if(getIntent().getExtras().getString("view").equals(MepNavigator.TRANSFER_SR)){
                fragment=new TransferSrFragment();
                // The transfer screen receives all intent extras, including the view key, rather
                // than the data bundle.
                fragment.setArguments(this.getIntent().getExtras());
                this.addFragmentToContainer(this.getSupportFragmentManager(), fragment);
            }
        }

    }

@Override
public final void onBackPressed() {
    // A ContentLibraryFragment whose onBack returns true has handled back itself, and the activity
    // then does nothing more.
    boolean shouldGoBack = true;
    if (this.fragment != null && this.fragment instanceof ContentLibraryFragment) {
        ContentLibraryFragment fragment = (ContentLibraryFragment)this.fragment;
        shouldGoBack = !fragment.onBack();
    }

    if (shouldGoBack) {
        // addFragmentToContainer adds no back stack entry, so with only the initial fragment
        // showing, back finishes the activity.
        if (this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

}

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 on its first press is sent to this class's onBackPressed so the fragment
        // check above also applies to key events.
        if (keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
