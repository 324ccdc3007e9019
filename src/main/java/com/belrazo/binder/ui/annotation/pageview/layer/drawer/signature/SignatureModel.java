/*
 * Stores a signature's pen points and stroke style in a binary data file under a path prefix, and
 * tracks the PNG file holding its rendered image. The constructor builds both file names and, when
 * the data file exists, reads stroke color, stroke width, a point count and then each point's x,
 * y, time and start/end flags. savePoints writes that same layout in the same order, so the reader
 * and writer must change together. saveSignatureImage and getCloneSignatureFile pass the image
 * path together with another file to c_2.c. I/O failures are printed or logged and never thrown to
 * callers.
 */
package com.belrazo.binder.ui.annotation.pageview.layer.drawer.signature;

import com.belrazo.binder.ui.annotation.pageview.layer.drawer.signature.SignatureBezier.MXSignaturePoint;
import com.belrazo.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.UUID;

import app.io.c_2;

public class SignatureModel {
    /**
     * Built by plain concatenation, so the prefix must already end in a separator if it names a
     * directory.
     */
    public final String dataFile;
    public final String filePrefix;
    /**
     * Handed out as-is by getPoints, so a caller that changes it changes the model's points.
     */
    public final ArrayList<MXSignaturePoint> points = new ArrayList<>();
    public final String signatureImageFile;
    /**
     * 0 means no style was loaded or saved; SignatureView.init keeps its own width in that case.
     */
    public int strokeColor = 0;
    public int strokeWidth = 0;

    public SignatureModel(String path, String id, boolean isInitials) {
        filePrefix = path;
        dataFile = path + "belrazo_signature.data";
        signatureImageFile =
                path + "_" + id + "_" + System.currentTimeMillis() + (isInitials ? "_initials.png" : "_sign.png");
        try {
            File file = new File(dataFile);
            if (file.exists()) {
                try (FileInputStream fis = new FileInputStream(file);
                     DataInputStream dis = new DataInputStream(fis)) {
                strokeColor = dis.readInt();
                strokeWidth = dis.readInt();
                // Exactly this many records are read; a file cut short ends in EOFException, which
                // keeps the color, width and points read up to then.
                int pointsCount = dis.readInt();
                points.clear();
                for (int i = 0; i < pointsCount; i++) {
                    float x = dis.readFloat();
                    float y = dis.readFloat();
                    long t = dis.readLong();
                    boolean start = dis.readBoolean();
                    boolean end = dis.readBoolean();
                    // Each record takes 18 bytes (two floats, a long, two booleans) after a
                    // 12-byte header of three ints.
                    points.add(new MXSignaturePoint(x, y, t, start, end));
                }
                dis.close();
                fis.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (EOFException e) {
            // end of file
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void clearAllTags() {
        points.clear();
    }

    public String getCloneSignatureFile() {
        // A fresh random name on each call; the name is returned even when c_2.c throws, so the
        // file may not exist.
        String cloneFile = filePrefix + UUID.randomUUID() + ".png";
        try {
            c_2.c(new File(signatureImageFile), new File(cloneFile), true, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.e("SignatureModel", "Error when copy file.", e);
        }
        return cloneFile;
    }

    public ArrayList<MXSignaturePoint> getPoints() {
        return points;
    }

    public String getSignatureImageFile() {
        return signatureImageFile;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isSignatureImageExist() {
        // Checks the path fixed at construction, which embeds that instance's creation time.
        return new File(signatureImageFile).exists();
    }

    public void savePoints(ArrayList<MXSignaturePoint> list, int strokeColor, int strokeWidth) {
        // A null or empty list changes nothing: stroke style, stored points and the file all stay
        // as they were.
        if (list == null || list.size() == 0)
            return;

        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        // The list contents are replaced, but the point objects are shared with the caller's list.
        points.clear();
        points.addAll(list);
        try {
            File file = new File(dataFile);
            // The old file is removed and recreated, so the file holds only this call's data.
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(file);
                 DataOutputStream dos = new DataOutputStream(fos)) {
            // Field order here must match the reads in the constructor.
            dos.writeInt(this.strokeColor);
            dos.writeInt(this.strokeWidth);
            dos.writeInt(points.size());
            for (MXSignaturePoint point : points) {
                dos.writeFloat(point.x);
                dos.writeFloat(point.y);
                dos.writeLong(point.time);
                dos.writeBoolean(point.isBeginPoint());
                dos.writeBoolean(point.isEndPoint());
            }
            dos.close();
            fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveSignatureImage(String imageFile) {
        try {
            // The given file is first and the model's image path second, the reverse of
            // getCloneSignatureFile.
            c_2.c(new File(imageFile), new File(signatureImageFile), true, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.e("SignatureModel", "Error when copy file.", e);
        }
    }

}
