// Stands in for the log-upload SDK's log trees (outside code that can't be had here): the tree its
// messages go to, here the platform log.
package app.logging.tree

import android.util.Log

object LogTrees {
    class Tree(private val tag: String) {
        fun log(message: String) {
            Log.d(tag, message)
        }
    }

    @JvmStatic
    val current = Tree("Logger")
}
