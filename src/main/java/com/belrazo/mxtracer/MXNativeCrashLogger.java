/*
 * Loads the mxtracer native library and creates a single process-wide instance whose constructor
 * passes the log directory to native code through NInitCrashLog. initializeLogger must come first,
 * because it loads the library that this native call needs. destroyInstance only drops the static
 * reference; it calls no native method.
 */
package com.belrazo.mxtracer;

import android.content.Context;

public class MXNativeCrashLogger
{
    private String mLogDir = null;

    private static final String   TAG = "MXNativeCrashLogger";

    private static boolean        gIsLibraryLoaded = false;
    private static MXNativeCrashLogger g_inst = null;

    // constructor & destructor
    private MXNativeCrashLogger(Context ctx, String lpLogDir)
    {
        mLogDir = lpLogDir;

        NInitCrashLog(mLogDir);
    }

    public static void destroyInstance()
    {
        if( g_inst != null )
        {
            g_inst = null;
        }

        System.gc();
    }

    public static boolean initializeLogger(Context ctx, String lpLogDir)
    {
        loadSharedLibrary();

        if( g_inst == null )
        {
            // A later call with a different directory keeps the first instance, so that directory
            // is never passed to native code.
            g_inst = new MXNativeCrashLogger(ctx, lpLogDir);
        }

        return ( g_inst != null );
    }

    private static void loadSharedLibrary()
    {
        if( ! gIsLibraryLoaded )
        {
            System.loadLibrary("mxtracer");
            gIsLibraryLoaded = true;
        }
    }

    // native method
    private native int NInitCrashLog( String lpLogDir );
}
