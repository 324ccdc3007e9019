/*
 * The static helpers delete and copy files and directories recursively, starting from a FileEntry
 * whose id holds the path. Failures are logged or printed rather than thrown. copyFile never
 * overwrites: it picks a free name in the target using a numeric suffix, and copies a directory's
 * children into the name it chose. The instance side holds a host controller and an item list that
 * setItems replaces wholesale, and it starts background work through CopyTask.
 */
package com.belrazo.binder.internal;

import com.belrazo.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * File operations for a FileFlowController. items is guarded by its own monitor.
 */
public final class FileOperations {
    public final FileFlowController host;
    public final ArrayList items = new ArrayList();
    public boolean busy;

    public FileOperations(FileFlowController state) {
        this.host = state;
    }

    public final void runInBackground(Runnable r) {
        // Wraps the runnable in a new CopyTask bound to this instance and starts it with
        // execute(). Each call creates a separate task.
        new CopyTask(this, r).execute();
    }

    /**
     * Deletes depth-first: every child goes before its directory, since File.delete fails on a
     * non-empty directory. A null entry is only logged.
     */
    public static void deleteFile(FileEntry fileEntry) {
        if (fileEntry == null) {
            Log.e("ar", "DeleteFile: null parameter");
        }
        else {
            File file = new File(fileEntry.id);
            if (file.isDirectory()) {
                File[] files = file.listFiles((FilenameFilter)null);
                // listFiles returns null when the path cannot be listed, and that case is treated
                // as an empty directory.
                int length = files == null ? 0 : files.length;
                for (int i = 0; i < length; ++i) {
                    File fi = files[i];
                    String cache_dir = "/mnt/sdcard/.android_secure";
                    // An entry at exactly this absolute path is skipped and left in place.
                    if (!fi.getAbsolutePath().equals(cache_dir)) {
                        FileEntry entry = FileUtils.getFileInfo(fi, null, true);
                        deleteFile(entry);
                    }
                }
            }
            // The delete result is not checked, and the log line below is written either way.
            file.delete();
            StringBuilder sb = (new StringBuilder()).append("DeleteFile >>> ");
            sb.append(fileEntry.id);
            Log.d("ar", sb.toString());
        }
    }

    public static void copyFile(FileEntry fileEntry, String target) {
        // Suffix counter that starts at 1. Only one naming loop runs per call, either the
        // directory loop or the file loop.
        int toto = 1;
        if (fileEntry == null || target == null) {
            Log.e("ar", "CopyFile: null parameter");
        }
        else {
            File file = new File(fileEntry.id);
            if (file.isDirectory()) {
                // Pick a folder name that is not taken yet in the target
                String joinPath = FileUtils.joinPath(target, fileEntry.name);
                File newDir = new File(joinPath);
                String tmpFile;
                // Example: if target/Docs exists, tries "Docs 1", then "Docs 2", stopping at the
                // first free name. The chosen directory is not created here; the recursive file
                // copies create it through mkdirs.
                while (newDir.exists()) {
                    tmpFile = fileEntry.name + " " + toto;
                    joinPath = FileUtils.joinPath(target, tmpFile);
                    newDir = new File(joinPath);
                    toto += 1;
                }
                // Hidden children and the excluded fixed path are skipped. Each remaining child is
                // copied recursively into the chosen directory.
                for (File subFi : file.listFiles((FilenameFilter)null)) {
                    if (subFi.isHidden()) {
                        continue;
                    }
                    String path = subFi.getAbsolutePath();
                    String cache_dir = "/mnt/sdcard/.android_secure";
                    if (path.equals(cache_dir)) {
                        continue;
                    }
                    // Creates the shared FeatureToggle instance on first use. Its enabled flag is
                    // passed through to getFileInfo.
                    FeatureToggle toggle = FeatureToggle.instance;
                    if (toggle == null) {
                        toggle = new FeatureToggle();
                        FeatureToggle.instance = toggle;
                    }
                    FileEntry subEntry = FileUtils.getFileInfo(subFi,
                            null, toggle.enabled);
                    copyFile(subEntry, joinPath);
                }
            }
            else {
                String path = fileEntry.id;
                File sourceFile = file;
                // A missing source is only logged, and nothing is copied.
                if (!sourceFile.exists() || sourceFile.isDirectory()) {
                    StringBuilder sb = (new StringBuilder()).append("copyFile: file not exist or is directory, ");
                    sb.append(path);
                    Log.d("v41", sb.toString());
                } else {
                    FileInputStream fi = null;
                    FileOutputStream fo = null;
                    try {
                        fi = new FileInputStream(sourceFile);
                        File targetDir = new File(target);
                        // Creates the target directory when it is missing. If mkdirs fails,
                        // nothing is copied and no error is logged.
                        if ((targetDir.exists()) || (targetDir.mkdirs())) {
                            String name = sourceFile.getName();
                            File targetFile = new File(FileUtils.joinPath(target, name));
                            // Pick a file name that is not taken yet in the target
                            while (targetFile.exists()) {
                                StringBuilder sb2 = new StringBuilder();
                                String tmp_name=sourceFile.getName();
                                String end_name;
                                int start_the_dott = tmp_name.lastIndexOf('.');
                                if (start_the_dott != -1) {
                                    end_name = tmp_name.substring(0, start_the_dott);
                                } else {
                                    end_name = tmp_name;

                                }
                                end_name = sb2.append(end_name).append(" ").append(toto)
                                        .append(start_the_dott != -1 ? "." + FileUtils.getFileExtension(sourceFile.getName()) : "").toString();
                                String targetPath = FileUtils.joinPath(target, end_name);
                                targetFile = new File(targetPath);
                                toto += 1;
                            }
                            // If createNewFile returns false, no output stream is opened and
                            // nothing is written.
                            boolean created = targetFile.createNewFile();
                            if (created) {
                                fo = new FileOutputStream(targetFile);
                                // Copies in 102400-byte chunks until read returns -1. Each write
                                // uses only the count actually read, so a short final chunk is not
                                // padded.
                                byte[] bytes = new byte[102400];
                                while (true) {
                                    int read = fi.read(bytes, 0, 102400);
                                    if (read == -1) {
                                        break;
                                    }
                                    fo.write(bytes, 0, read);
                                }
                            }
                        }
                    } catch (FileNotFoundException e) {
                        Log.e("v41", "copyFile: file not found, ".concat(String.valueOf(path)));
                        e.printStackTrace();
                    } catch (IOException e) {
                        Log.e("v41", "copyFile: ".concat(String.valueOf(e.toString())));
                    } finally {
                        // Closes the input first, then the output. Exceptions from closing are
                        // printed, not rethrown.
                        try {
                            if (fi != null) {
                                fi.close();
                            }
                            if (fo != null) {
                                fo.close();
                            }
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
            // Runs after either branch, whether or not the copy succeeded.
            StringBuilder sb3 = (new StringBuilder()).append("CopyFile >>> ");
            sb3 = sb3.append(fileEntry.id);
            sb3 = sb3.append(",");
            sb3 = sb3.append(target);
            Log.d("ar", sb3.toString());
        }
    }


    /**
     * Clears and refills under the list's monitor, so code locking the same list never sees it
     * half-filled. An empty argument just clears it. A null argument throws NullPointerException
     * after the clear.
     */
    public final void setItems(ArrayList items) {
        synchronized (this.items) {
            this.items.clear();
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                this.items.add(iterator.next());
            }
        }
    }
}
