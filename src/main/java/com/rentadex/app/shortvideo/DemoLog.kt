/*
 * Writes debug log lines through android.util.Log, either under the caller's tag or under the
 * fixed DemoLog tag.
 */
package com.rentadex.app.shortvideo

import android.util.Log

object DemoLog {
    private const val TAG = "DemoLog"

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }
}
