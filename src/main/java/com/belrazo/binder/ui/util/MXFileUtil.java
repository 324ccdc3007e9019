/*
 * File helpers for attachments: size checks against a 2 MiB threshold, a total size in megabytes,
 * collecting shared URIs from an intent, copying, and whole-file text read and write. Errors are
 * printed and swallowed, so callers get 0, "" or no effect instead of an exception.
 */
package com.belrazo.binder.ui.util;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.io.FileCopyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.StandardCopyOption;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import java.nio.charset.StandardCharsets;

public class MXFileUtil {

    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes; a size of exactly that value does not count as large,
     * since both checks compare with >.
     */
    public static int THESHOLD_LARGE_FILE = 2 * 1024 * 1024;

    /**
     * Created on first use by getFileSizes and then shared by all later calls.
     */
    public static DecimalFormat decimalFormat;

    public static void checkLargeFileToAlert(String filePath, Context context, String errorMsg) {

        File file = new File(filePath);
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // The size is read as available() on a freshly opened stream, as an int.
                int fileSize = fis.available();
                fis.close();
                if (fileSize > THESHOLD_LARGE_FILE) {
                    // Passes no callback and no label, so the alert shows the default OK button.
                    MXAlertDialog.showAlert(context, errorMsg, null);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void copyFile(String sourcePath, String targetPath) {
        File source = new File(sourcePath);
        File target = new File(targetPath);
        try {
            if (source.exists()) {
                // Copies only when the source exists; an existing target is replaced.
                FileCopyUtil.copyFile(source, target, true, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int getFileSize(String filePath) {
        int size = 0;
        File file = new File(filePath);
        if (!file.exists()) {
            return size;
        }

        try {
            FileInputStream fis = new FileInputStream(file);
            size = fis.available();// read file length
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Sums file.length() of the existing paths as a long and formats the total in megabytes with
     * one decimal. For example, 1,048,576 + 524,288 bytes gives 1572864 / 1048576 = 1.5, shown as
     * "1.5" with the default locale's separator. A null list returns "", and an empty list returns
     * "0.0".
     */
    public static String getFileSizes(List<String> filePath) {
        if (filePath == null) {
            return "";
        }

        long totalSize = 0;
        for (String path : filePath) {
            File file = new File(path);
            if (file.exists()) {
                totalSize = totalSize + file.length();
            }
        }
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("0.0");
        }
        return decimalFormat.format(totalSize / 1048576f);
    }

    public static List<Uri> getUriListFromIntent(Intent intent) {
        List<Uri> uriList = new ArrayList<>();
        if (intent != null) {
            Uri uri = intent.getData();
            ClipData clipData = intent.getClipData();

            if (uri != null) {
                uriList.add(uri);
            }

            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    final ClipData.Item item = clipData.getItemAt(i);
                    // Items equal to the data URI are skipped so it is not listed twice;
                    // duplicates among the clip items themselves are kept.
                    if (item.getUri() != null && !item.getUri().equals(uri)) {
                        uriList.add(item.getUri());
                    }
                }
            }
        }

        return uriList;
    }

    /**
     * Missing files count as 0 bytes, and an empty list gives false.
     */
    public static boolean isFilesSizeLarger(List<String> filePaths) {
        int size = 0;
        for(String filePath: filePaths){
            size += MXFileUtil.getFileSize(filePath);
        }
        return size>THESHOLD_LARGE_FILE;
    }

    public static void writeContentToFile(String outputFilePath, String content){
        try (FileOutputStream fos = new FileOutputStream(outputFilePath)) {
            // getBytes uses the platform default charset, and the file is created or truncated
            // first.
            fos.write(content.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String readFileFromPath(String filePath) {
        String content = "";
        try (FileInputStream fis = new FileInputStream(filePath)) {
            // The buffer is sized from available() and decoded as UTF-8; on any exception the
            // method returns "".
            byte[] b = new byte[fis.available()];
            fis.read(b);
            content = new String(b, StandardCharsets.UTF_8);
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }
}
