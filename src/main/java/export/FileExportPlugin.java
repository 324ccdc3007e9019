package export;

import org.apache.cordova.CordovaInterface;

/**
 * The page's file-export plugin (a Cordova plugin): saves one of the app's files to a document the
 * user picks. DispatchLambda kind 18 is its picked-document callback; the copy runs on the host's
 * thread pool (u0.FileExportCopyTask kind 11).
 */
public final class FileExportPlugin {
    public CordovaInterface cordova;
}
