/*
 * Loads a contact file off the main thread, parses its first vCard with ez-vcard and shrinks its
 * photo before handing the result to the callback. When reading from the file, readLogicalLine
 * unfolds continuation lines one at a time; the first PHOTO line is kept aside and only the other
 * lines go to the parser, after which that photo is base64-decoded, downscaled and added back as a
 * new Photo. Otherwise the whole file is parsed and its first parsed photo is downscaled in place.
 * An empty path, a read error or an unparsable file yields null, which onPostExecute still
 * delivers to onLoadSuccess.
 */
package com.belrazo.binder.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.belrazo.binder.ui.task.ContactFileLoadTask$CallBack;
import com.belrazo.binder.ui.util.ImageUtil;
import com.belrazo.binder.ui.util.MXFileUtil;
import com.belrazo.util.Log;

import ezvcard.VCard;
import ezvcard.io.text.VCardReader;
import ezvcard.parameter.ImageType;
import ezvcard.property.Photo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.List;

public final class ImageDecodeTask extends AsyncTask<String, Void, VCard> {
    public final ContactFileLoadTask$CallBack callback;
    public final boolean readFromFile;
    /**
     * Opened by doInBackground and read through readLogicalLine; it must be set before that method
     * is called.
     */
    public BufferedReader reader = null;
    /**
     * The last unfolded start line read, held back until the next line shows whether continuation
     * lines follow it.
     */
    public String pendingLine;

    public ImageDecodeTask(boolean readFromFile, ContactFileLoadTask$CallBack callback) {
        this.callback = callback;
        this.readFromFile = readFromFile;
    }

    // Reads one unfolded line; continuation lines start with a space or a tab.
    public final String readLogicalLine() throws IOException {
        // Each call returns the line held in pendingLine, joined with any continuation lines.
        // Example: for "PHOTO;ENCODING=b:AAA", " BBB", "END:VCARD" the first call returns
        // "PHOTO;ENCODING=b:AAABBB" and keeps "END:VCARD" pending for the next call.
        StringBuilder logicalLine = null;
        while (true) {
            String originalLine = this.reader.readLine();
            // At end of input, any joined line or held line is returned first; null comes only
            // once both are used up.
            if (originalLine == null) {
                if (logicalLine != null) {
                    return logicalLine.toString();
                }
                if (this.pendingLine != null) {
                    String answer = this.pendingLine;
                    this.pendingLine = null;
                    return answer;
                }
                return null;
            } else if (originalLine.length() == 0) {
                if (logicalLine != null) {
                    return logicalLine.toString();
                }
                if (this.pendingLine != null) {
                    String line = this.pendingLine;
                    this.pendingLine = null;
                    return line;
                }
            } else if (originalLine.charAt(0) != ' ' && originalLine.charAt(0) != 9) {
                if (this.pendingLine != null) {
                    String line = this.pendingLine;
                    this.pendingLine = originalLine;
                    return line;
                }
                this.pendingLine = originalLine;
                if (logicalLine != null) {
                    return logicalLine.toString();
                }
            } else if (logicalLine != null) {
                logicalLine.append(originalLine.substring(1));
            } else {
                logicalLine = new StringBuilder();
                logicalLine.append(this.pendingLine);
                this.pendingLine = null;
                logicalLine.append(originalLine.substring(1));
            }
        }
    }

    /**
     * Reads the path in params[0] and returns the parsed vCard, or null when it cannot be read or
     * parsed.
     */
    @Override
    public final VCard doInBackground(String... params) {
        StringBuilder vcfBuilder;
        String path = params[0];
        if (path == null || path.isEmpty()) {
            Log.e("com.belrazo.binder.internal.ml", "Contact file path is empty.");
            return null;
        }
        String vcardFileContent;
        if (this.readFromFile) {
            try {
                this.reader = new BufferedReader(new FileReader(path));
                StringBuilder vcard = new StringBuilder();
                StringBuilder avatarBuilder = null;
                String nextLine;
                do {
                    nextLine = readLogicalLine();
                    if (nextLine == null) {
                        break;
                    }
                    // Only the first PHOTO line is kept, and no PHOTO line is passed to the
                    // parser, so the parser sees no photo from this file.
                    if (nextLine.contains("PHOTO;")) {
                        if (avatarBuilder == null) {
                            avatarBuilder = new StringBuilder();
                            avatarBuilder.append(nextLine);
                        }
                    } else {
                        // Reading stops at the first line containing END:VCARD, so only the first
                        // card in the file is used.
                        vcard.append(nextLine + "\n");
                    }
                } while (!nextLine.contains("END:VCARD"));
                this.reader.close();
                vcardFileContent = vcard.toString();
                vcfBuilder = avatarBuilder;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            // In this mode the parser receives the full text, photos included.
            vcardFileContent = MXFileUtil.readFileFromPath(path);
            vcfBuilder = null;
        }
        if (vcardFileContent == null) {
            Log.e("com.belrazo.binder.internal.ml", "Can not get VCF file content.");
            return null;
        }
        VCard vcard;
        try {
            VCardReader textReader = new VCardReader(vcardFileContent);
            // Lets the parser decode caret-escaped characters in parameter values.
            textReader.setCaretDecodingEnabled(true);
            try {
                vcard = textReader.readNext();
            } finally {
                textReader.close();
            }
        } catch (IOException e2) {
            // Parser I/O errors are rethrown unchecked rather than turned into a null result.
            throw new UncheckedIOException(e2);
        }
        if (vcard == null) {
            Log.e("com.belrazo.binder.internal.ml", "VCard is null, can not parse VCF file content.");
            return null;
        }
        if (this.readFromFile && vcfBuilder != null) {
            // Only a base64 photo is decoded; a photo given any other way is dropped, because its
            // line never reached the parser.
            if (vcfBuilder.toString().contains("ENCODING=BASE64") || vcfBuilder.toString().contains("ENCODING=B") || vcfBuilder.toString().contains("ENCODING=base64") || vcfBuilder.toString().contains("ENCODING=b")) {
                byte[] data = vcfBuilder.substring(vcfBuilder.indexOf(":"), vcfBuilder.length()).getBytes();
                // The MIME decoder skips the colon and any line breaks, which are not base64.
                byte[] resultBuffer = data;
                if (data != null && data.length != 0) {
                    resultBuffer = Base64.getMimeDecoder().decode(data);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeByteArray(resultBuffer, 0, resultBuffer.length, options);
                // The type follows the decoded image's MIME type, with JPEG used for anything that
                // is neither PNG nor GIF.
                ImageType imageType = "image/png".equals(options.outMimeType) ? ImageType.PNG
                        : "image/gif".equals(options.outMimeType) ? ImageType.GIF : ImageType.JPEG;
                // Images wider or taller than 360 pixels are shrunk through ImageUtil and
                // re-encoded, and the result is labeled PNG; smaller ones keep their original
                // bytes.
                if (bitmap != null && (bitmap.getWidth() > 360 || bitmap.getHeight() > 360)) {
                    Bitmap newBitmap = ImageUtil.zoomImage(bitmap, 360, 360);
                    resultBuffer = ImageUtil.bitmap2Bytes(newBitmap);
                    imageType = ImageType.PNG;
                    if (newBitmap != null) {
                        newBitmap.recycle();
                    }
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
                // The photo goes onto the parsed card as a new property.
                vcard.addPhoto(new Photo(resultBuffer, imageType));
            }
        } else {
            // Only the first photo is checked; any others stay as parsed.
            List<Photo> vCardPropertyList = vcard.getPhotos();
            if (!vCardPropertyList.isEmpty()) {
                Photo photo = vCardPropertyList.get(0);
                ImageType lastImageType = photo.getContentType();
                byte[] lastBuffer = photo.getData();
                Bitmap lastAvatar = lastBuffer == null ? null : BitmapFactory.decodeByteArray(lastBuffer, 0, lastBuffer.length);
                // An oversized photo gets new bytes in place but keeps its original content type.
                if (lastAvatar != null && (lastAvatar.getWidth() > 360 || lastAvatar.getHeight() > 360)) {
                    Bitmap scaledAvatar = ImageUtil.zoomImage(lastAvatar, 360, 360);
                    photo.setData(ImageUtil.bitmap2Bytes(scaledAvatar), lastImageType);
                    if (scaledAvatar != null) {
                        scaledAvatar.recycle();
                    }
                }
                if (lastAvatar != null) {
                    lastAvatar.recycle();
                }
            }
        }
        return vcard;
    }

    /**
     * Runs on the main thread and passes the result on even when it is null, so the callback must
     * handle a failed load.
     */
    @Override
    public final void onPostExecute(VCard params) {
        super.onPostExecute(params);
        this.callback.onLoadSuccess(params);
    }
}
