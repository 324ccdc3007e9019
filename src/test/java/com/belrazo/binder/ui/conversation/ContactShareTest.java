package com.belrazo.binder.ui.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;

import com.belrazo.binder.internal.AbsFlowDetailsFragment;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.ContactFileUtil;
import com.belrazo.binder.ui.vo.UserBinderVO;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.Telephone;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A contact picked in a chat: written as a vCard (the address book's own, or one built from its details) and uploaded to the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContactShareTest {

    /** The device's address book (the contacts provider) with one contact, Ann Lee, id 7. */
    public static final class AddressBook extends ContentProvider {
        static String vCard;
        static boolean lengthUnknown;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String path = uri.getPath();
            if (path.startsWith("/contacts/")) {
                MatrixCursor contact = new MatrixCursor(new String[] {"_id", "display_name", "lookup"});
                contact.addRow(new Object[] {"7", "Ann Lee", "ann-key"});
                return contact;
            }
            if (path.startsWith("/data/phones")) {
                MatrixCursor phones = new MatrixCursor(new String[] {"data1", "data2"});
                phones.addRow(new Object[] {"+1 555 0100", ContactsContract.CommonDataKinds.Phone.TYPE_HOME});
                phones.addRow(new Object[] {"+1 555 0101", ContactsContract.CommonDataKinds.Phone.TYPE_WORK});
                phones.addRow(new Object[] {"+1 555 0102", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE});
                return phones;
            }
            if (path.startsWith("/data/emails")) {
                MatrixCursor emails = new MatrixCursor(new String[] {"data1", "data2"});
                emails.addRow(new Object[] {"ann@home.test", ContactsContract.CommonDataKinds.Email.TYPE_HOME});
                return emails;
            }
            if (path.startsWith("/data/postals")) {
                MatrixCursor addresses = new MatrixCursor(new String[] {"data1", "data2"});
                addresses.addRow(new Object[] {"1 Main St", ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK});
                return addresses;
            }
            // the data table: the organization row (no photo row)
            if (args != null && args.length == 2 && ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE.equals(args[1])) {
                MatrixCursor org = new MatrixCursor(new String[] {"data1", "data4"});
                org.addRow(new Object[] {"Bank", "Teller"});
                return org;
            }
            return new MatrixCursor(new String[] {"data15"});
        }

        @Override
        public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
            if (vCard == null) {
                return null;
            }
            try {
                File file = File.createTempFile("contact", ".vcf");
                Files.write(file.toPath(), vCard.getBytes(StandardCharsets.UTF_8));
                return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0,
                        lengthUnknown ? AssetFileDescriptor.UNKNOWN_LENGTH : file.length());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static final Uri ANN = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");

    private static void addressBook(String vCard) {
        AddressBook.vCard = vCard;
        AddressBook.lengthUnknown = false;
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
    }

    /** Picks the contact in a to-do's flow of the chat: the names of the chat's files after. */
    private static List<String> pickedInAFlow(UserBinder chat) {
        BinderInteractorImpl binder = new BinderInteractorImpl();
        binder.load(chat, new BinderActivityTest.Result<>());
        BinderActivityTest.Result<BinderFlow> todo = new BinderActivityTest.Result<>();
        binder.createTodo("Pay the invoice", null, null, todo);
        binder.cleanup();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.navigateToFlow(host, todo.values.get(0), false);
        ActivityController<MXStackActivity> screen = Robolectric.buildActivity(MXStackActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();

        ((AbsFlowDetailsFragment<?, ?, ?>) screen.get().getTopFragment()).onActivityResult(135, Activity.RESULT_OK, new Intent().setData(ANN));
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();

        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFileFolderInteractorImpl files = new BinderFileFolderInteractorImpl();
        files.init(board, null, null);
        BinderActivityTest.Result<List<BinderFile>> listed = new BinderActivityTest.Result<>();
        files.subscribeSubFiles(null, listed);
        List<String> names = new ArrayList<>();
        for (BinderFile file : listed.values.get(0)) {
            names.add(file.getName());
        }
        files.cleanup();
        return names;
    }

    @After
    public void signOut() {
        MyProfileInteractorImpl.getInstance().logout(null);
    }

    @Test
    public void aPickedContactIsUploadedToTheChatAsTheAddressBooksVCard() {
        UserBinder chat = BinderActivityTest.newChat("Project");
        addressBook("BEGIN:VCARD\r\nVERSION:3.0\r\nUID:ann/7\r\nFN:Ann Lee\r\nTEL;TYPE=cell:+1 555 0100\r\nEND:VCARD\r\n");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        Navigator.navigateToChat(host, vo);
        BinderActivity screen = Robolectric.buildActivity(BinderActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        // the chat's contact picker answers with the contact
        screen.onActivityResult(135, Activity.RESULT_OK, new Intent().setData(ANN));

        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFileFolderInteractorImpl files = new BinderFileFolderInteractorImpl();
        files.init(board, null, null);
        BinderActivityTest.Result<List<BinderFile>> listed = new BinderActivityTest.Result<>();
        files.subscribeSubFiles(null, listed);
        List<String> names = new ArrayList<>();
        for (BinderFile file : listed.values.get(0)) {
            names.add(file.getName());
        }
        // named by the card's UID, its path separator made harmless
        assertTrue(names.toString(), names.contains("ann_7.vcf"));
        files.cleanup();
    }

    @Test
    public void aContactWithoutAVCardIsBuiltFromItsDetails() throws IOException {
        BinderActivityTest.newChat("Project");
        addressBook(null);

        String path = ContactFileUtil.getContactFilePath(RuntimeEnvironment.getApplication(), ANN);

        assertEquals("Ann Lee.vcf", new File(path).getName());
        VCard card = Ezvcard.parse(new File(path).toPath()).first();
        assertEquals("Ann Lee", card.getFormattedName().getValue());
        assertEquals("Ann Lee", card.getStructuredName().getGiven());
        assertEquals("Bank", card.getOrganization().getValues().get(0));
        assertEquals("Teller", card.getRoles().get(0).getValue());
        List<String> phones = new ArrayList<>();
        for (Telephone phone : card.getTelephoneNumbers()) {
            phones.add(phone.getText() + " " + phone.getTypes());
        }
        assertEquals("[+1 555 0100 [home], +1 555 0101 [work], +1 555 0102 [cell]]", phones.toString());
        assertEquals("[home]", card.getEmails().get(0).getTypes().toString());
        assertEquals("1 Main St", card.getAddresses().get(0).getStreetAddress());
        assertEquals("[work]", card.getAddresses().get(0).getTypes().toString());
    }

    @Test
    public void aContactPickedInAFlowIsUploadedWhenTheAddressBookGivesNoLengthForItsCard() {
        UserBinder chat = BinderActivityTest.newChat("Project");
        addressBook("BEGIN:VCARD\r\nVERSION:3.0\r\nUID:ann-7\r\nFN:Ann Lee\r\nEND:VCARD\r\n");
        AddressBook.lengthUnknown = true;

        List<String> names = pickedInAFlow(chat);

        assertTrue(names.toString(), names.contains("ann-7.vcf"));
    }

    @Test
    public void aContactPickedInAFlowWhoseCardHasNoUidIsUploadedUnderItsName() {
        UserBinder chat = BinderActivityTest.newChat("Project");
        addressBook("BEGIN:VCARD\r\nVERSION:2.1\r\nN:Lee;Ann;;;\r\nFN:Ann Lee\r\nEND:VCARD\r\n");

        List<String> names = pickedInAFlow(chat);

        assertTrue(names.toString(), names.contains("Ann Lee.vcf"));
    }
}
