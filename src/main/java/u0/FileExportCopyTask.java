package u0;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import export.FileExportPlugin;

/**
 * The file-export plugin's copy, run on the host's thread pool (DispatchLambda kind 18, kind 11
 * here): writes the file named filename, in the activity's cache directory, to the document at uri.
 */
public final class FileExportCopyTask implements Runnable {
    public final Uri uri;
    public final FileExportPlugin plugin;
    public final String filename;
    public final int kind;

    public FileExportCopyTask(Uri uri, FileExportPlugin plugin, String filename, int kind) {
        this.uri = uri;
        this.plugin = plugin;
        this.filename = filename;
        this.kind = kind;
    }

    @Override
    public void run() {
        android.app.Activity activity = this.plugin.cordova.getActivity();
        File source = new File(activity.getCacheDir(), this.filename);
        try (InputStream in = new FileInputStream(source);
             OutputStream out = activity.getContentResolver().openOutputStream(this.uri)) {
            if (out == null) {
                throw new IOException("No output for " + this.uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            android.util.Log.e("FileExportPlugin", "Export failed", e);
        }
    }
}
