/*
 * Turns device contacts into .vcf files in the app temp folder. getContactFilePath reads the
 * contact's vCard export from the Contacts provider, shrinks an oversized photo and writes the
 * card under its UID. If any step there throws, writeContactToFile rebuilds a vCard 3.0 by hand
 * from the provider's name, photo, organization, phone, email and postal tables. saveContact
 * writes an existing VCard the same way and opens it in a viewer. All three name their file
 * through fileNamePart, which swaps path separators so the name stays a single path segment.
 */
package com.belrazo.binder.ui.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.belrazo.binder.internal.StringHelper;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.util.Log;

import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.parameter.AddressType;
import ezvcard.parameter.EmailType;
import ezvcard.parameter.ImageType;
import ezvcard.parameter.TelephoneType;
import ezvcard.parameter.VCardParameter;
import ezvcard.parameter.VCardParameters;
import ezvcard.property.Address;
import ezvcard.property.Email;
import ezvcard.property.FormattedName;
import ezvcard.property.Organization;
import ezvcard.property.Photo;
import ezvcard.property.Role;
import ezvcard.property.StructuredName;
import ezvcard.property.Telephone;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.text.MappingFunction;
import ezvcard.io.text.VCardReader;

/**
 * Class for upload and save vcard file.
 */
public class ContactFileUtil {

    /**
     * Method retrieves vcard from cursor uri to file path.
     *
     * @param context  Context
     * @param fileUri  Uri
     * @return path file.
     */
    public static String getContactFilePath(final Context context, Uri fileUri){
        String path = null;
        ContentResolver resolver = context.getContentResolver();
        // The first row's LOOKUP_KEY picks the contact. When the query has no rows, the method
        // returns null.
        Cursor cursor = resolver.query(fileUri, null, null, null, null);
        if (cursor.moveToFirst()) {
            String lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
            Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI,
                    lookupKey);
            // Try-with-resources closes both the descriptor and the stream, even when parsing
            // fails below.
            try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r");
                 FileInputStream fis = fd.createInputStream()) {
                // The buffer is sized from the declared length, and the loop reads until the
                // buffer is full or the stream ends, so short reads are covered. off counts the
                // bytes actually read. If the length is undeclared, getDeclaredLength returns -1,
                // the array allocation throws, and control reaches the fallback at the catch
                // below.
                byte[] buf = new byte[(int) fd.getDeclaredLength()];
                int off = 0;
                int n;
                while (off < buf.length && (n = fis.read(buf, off, buf.length - off)) != -1) {
                    off += n;
                }
                // Decodes with the platform default charset.
                String VCardStr = new String(buf, 0, off);
                VCard vCard;
                try {
                    VCardReader reader = new VCardReader(VCardStr);
                    // Turns on decoding of caret-escaped parameter values, such as ^n for a
                    // newline.
                    reader.setCaretDecodingEnabled(true);
                    try {
                        vCard = reader.readNext();
                    } finally {
                        reader.close();
                    }
                } catch (IOException ioException) {
                    throw new UncheckedIOException(ioException);
                }
                // If the reader found no card, or the card has no UID, this line throws, which
                // leads to the fallback below.
                String uid = vCard.getUid().getValue();
                String fileName = fileNamePart(uid) + ".vcf";

                path = ApplicationDelegate.getTempFolder() + File.separator + fileName;

                List<Photo> list = vCard.getPhotos();
                if (!list.isEmpty()) {
                    Photo photo = list.get(0);
                    ImageType imageType = photo.getContentType();
                    byte[] bytes = photo.getData();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // A photo wider or taller than 360 pixels is scaled by ImageUtil.zoomImage
                    // with 360 by 360 as its limits and re-encoded, keeping the original content
                    // type. For example, a 1080x720 photo is replaced, while a 300x300 one is kept
                    // as it is. Both bitmaps are recycled once their data is copied.
                    if (bitmap.getWidth() > 360 || bitmap.getHeight() > 360) {
                        Bitmap bm = ImageUtil.zoomImage(bitmap, 360, 360);
                        photo.setData(ImageUtil.bitmap2Bytes(bm), imageType);
                        if(bm != null)
                            bm.recycle();
                    }
                    bitmap.recycle();
                }

                // Passing false overwrites any earlier file with the same name.
                try (FileOutputStream fos = new FileOutputStream(path, false)) {
                    vCard.write(fos);
                }
                Log.d(ContactFileUtil.class.getName(), VCardStr);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(ContactFileUtil.class.getName(), "Upload contact error:", e);
                path = writeContactToFile(context, cursor);
            }
        }
        // The cursor is closed only after the fallback, because writeContactToFile reads from it.
        cursor.close();
        return path;
    }

    /**
     * Saves the given contact as *.vcf in the temp folder and opens it with a viewer.
     */
    public static void saveContact(Activity activity, VCard vCard) {
        // Does nothing for a null vCard. Write errors are only printed, and the viewer is still
        // started on the file path. A card without a UID is named by its formatted name.
        if (vCard == null) return;

        // The file is named from the UID first, then from the formatted name. With neither,
        // fileNamePart receives null.
        String uid = vCard.getUid() != null ? vCard.getUid().getValue()
                : vCard.getFormattedName() != null ? vCard.getFormattedName().getValue() : null;

        File file = null;
        String fileName = StringHelper.combine(fileNamePart(uid), ".vcf");
        String path = ApplicationDelegate.getTempFolder() + File.separator + fileName;
        file = new File(path);
        // FileOutputStream truncates an existing file, so saving the same contact again overwrites
        // it.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            vCard.write(fos);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FileUriParser provides a URI that the viewer app can open, and the flags grant it
        // access.
        intent.setDataAndType(FileUriParser.fileToUri(activity, file), "text/x-vcard");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * Replaces both slash kinds with underscores; for example, "a/b\c" becomes "a_b_c". Returns
     * null for null input.
     */
    private static String fileNamePart(String value) {
        if (value == null) {
            return null;
        }
        return value.replace('/', '_').replace('\\', '_');
    }

    /**
     * Builds a vCard 3.0 from the provider tables for the contact whose _ID is in the cursor's
     * current row, so the cursor must already sit on a row. Returns the path of <display name>.vcf
     * in the temp folder.
     */
    public static String writeContactToFile(Context context, Cursor cursor) {
        String uid = null;
        ContentResolver cr = context.getContentResolver();
        String contactId = null;
        String name = null;
        int idIndex = 0;
        int nameIndex = 0;
        // Column indexes are looked up only when the cursor has rows; otherwise they stay 0.
        if (cursor.getCount() > 0) {
            idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
        }
        VCard vCard = new VCard(VCardVersion.V3_0);
        contactId = cursor.getString(idIndex);
        name = cursor.getString(nameIndex);
        StructuredName sn = new StructuredName();
        sn.setGiven(name);
        Collections.unmodifiableList((List) vCard.setProperty(StructuredName.class, sn).stream()
                .map(new MappingFunction(14)).collect(Collectors.toList()));
        vCard.addProperty(new FormattedName(name));

        // The display name also serves as the file name, so two contacts with the same name write
        // to the same path and the later one overwrites the earlier.
        uid = name;
        String fileName = fileNamePart(uid) + ".vcf";
        String path = ApplicationDelegate.getTempFolder() + File.separator + fileName;
        // Contact photo
        String photoSelection = ContactsContract.Data.CONTACT_ID + "=? AND "
                + ContactsContract.Data.MIMETYPE + "='"
                + CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'";

        Cursor photoCursor = cr.query(ContactsContract.Data.CONTENT_URI, new String[] {
                CommonDataKinds.Photo.PHOTO
        }, photoSelection, new String[] {
                String.valueOf(contactId)
        }, null);

        if (photoCursor != null) {
            if (photoCursor.getCount() > 0) {
                // Only the first photo row is used, and its blob is stored tagged as JPEG.
                photoCursor.moveToFirst();
                byte[] data = photoCursor.getBlob(photoCursor
                        .getColumnIndex(CommonDataKinds.Photo.PHOTO));
                Photo photo = new Photo(data, ImageType.JPEG);
                vCard.addProperty(photo);
            }
            photoCursor.close();
        }
        // Set the organization name and title of the vCard
        String orgWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
        String[] orgWhereParams = new String[] { contactId, CommonDataKinds.Organization.CONTENT_ITEM_TYPE };
        Cursor orgCur = cr.query(ContactsContract.Data.CONTENT_URI, null, orgWhere, orgWhereParams, null);
        // The first organization row supplies the ORG value from its DATA column and a ROLE taken
        // from its TITLE column.
        if (orgCur.moveToFirst()) {
            String orgName = orgCur.getString(orgCur.getColumnIndex(CommonDataKinds.Organization.DATA));
            String title = orgCur.getString(orgCur.getColumnIndex(CommonDataKinds.Organization.TITLE));
            Organization organization = new Organization();
            organization.getValues().add(orgName);
            vCard.addProperty(organization);
            vCard.addProperty(new Role(title));
        }
        orgCur.close();
        // Iterate over all the phones on the contact
        Cursor phoneCursor = cr.query(CommonDataKinds.Phone.CONTENT_URI, null,
                "contact_id=" + contactId, null, null);
        int numberIndex = 0;
        int typeIndex = 0;
        if (phoneCursor.getCount() > 0) {
            numberIndex = phoneCursor.getColumnIndex(CommonDataKinds.Phone.NUMBER);
            typeIndex = phoneCursor.getColumnIndex(CommonDataKinds.Phone.TYPE);
        }
        while (phoneCursor.moveToNext()) {
            String phone = phoneCursor.getString(numberIndex);
            int phoneType = phoneCursor.getInt(typeIndex);
            // Home numbers map to HOME, work numbers to WORK, and every other phone type, mobile
            // included, to CELL.
            VCardParameter type = TelephoneType.CELL;
            if (phoneType == CommonDataKinds.Phone.TYPE_HOME) {
                type = TelephoneType.HOME;
            } else if (phoneType == CommonDataKinds.Phone.TYPE_WORK) {
                type = TelephoneType.WORK;
            }
            VCardParameters parameterList = new VCardParameters();
            parameterList.addType(type.getValue());
            Telephone telephone = new Telephone(phone);
            telephone.setParameters(parameterList);
            vCard.addProperty(telephone);
        }
        phoneCursor.close();
        // Iterate through all the e-mail addresses
        Cursor emailCursor = cr.query(CommonDataKinds.Email.CONTENT_URI, null,
                "contact_id=" + contactId, null, null);
        int emailIndex = 0;
        int typeIndexEmail = 0;
        if (emailCursor.getCount() > 0) {
            emailIndex = emailCursor.getColumnIndex(CommonDataKinds.Email.DATA);
            typeIndexEmail = emailCursor.getColumnIndex(CommonDataKinds.Email.TYPE);
        }
        while (emailCursor.moveToNext()) {
            String email = emailCursor.getString(emailIndex);
            EmailType type1;
            int emailType = emailCursor.getInt(typeIndexEmail);
            // Home addresses become HOME, and every other email type becomes WORK.
            if (emailType == CommonDataKinds.Email.TYPE_HOME) {
                type1 = EmailType.HOME;
            } else {
                type1 = EmailType.WORK;
            }
            Email emailProperty = new Email(email);
            emailProperty.getTypes().addAll(Arrays.asList(type1));
            vCard.addProperty(emailProperty);
        }
        emailCursor.close();
        // Iterate through all the postal addresses
        Cursor addressCursor = cr.query(
                CommonDataKinds.StructuredPostal.CONTENT_URI, null,
                "contact_id=" + contactId, null, null);
        int addressIndex = 0;
        int addressTypeIndex = 0;
        if (addressCursor.getCount() > 0) {
            addressIndex = addressCursor
                    .getColumnIndex(CommonDataKinds.StructuredPostal.DATA);
            addressTypeIndex = addressCursor
                    .getColumnIndex(CommonDataKinds.StructuredPostal.TYPE);
        }
        while (addressCursor.moveToNext()) {
            String address = addressCursor.getString(addressIndex);
            int addrType = addressCursor.getInt(addressTypeIndex);
            // Home addresses map to HOME, all others to WORK. The whole DATA value, the formatted
            // address, goes into the street field.
            VCardParameter addressType = AddressType.WORK;
            if (addrType == CommonDataKinds.StructuredPostal.TYPE_HOME) {
                addressType = AddressType.HOME;
            }
            VCardParameters parameterList = new VCardParameters();
            parameterList.addType(addressType.getValue());
            Address addressProperty = new Address();
            addressProperty.setParameters(parameterList);
            addressProperty.setStreetAddress(address);
            vCard.addProperty(addressProperty);
        }
        addressCursor.close();

        // Write errors are only printed, and the path is returned either way, so the file may be
        // missing or incomplete.
        try (FileOutputStream fos = new FileOutputStream(path, false)) {
            vCard.write(fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }
}
