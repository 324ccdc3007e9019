package com.sc.next.android.jshandler

import com.sc.securewebview.jsbridge.BridgeInterface

/**
 * The page's media-saving handler: the bridge whose context the downloads it saves through
 * run in (app.dispatch.SwitchThunk kind 3 makes its DownloadHandler).
 */
class MediaSaveHandler(val bridge: BridgeInterface)
