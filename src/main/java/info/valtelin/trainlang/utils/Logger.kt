package info.valtelin.trainlang.utils

import android.util.Log

/** The app's log: every level goes to android.util.Log under one tag. */
object Logger {
    private const val TAG = "TrainLang"

    @JvmStatic
    fun debug(message: String?) {
        // A null message is logged as the text "null".
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun warn(message: String?) {
        Log.w(TAG, message.toString())
    }

    @JvmStatic
    fun log(message: String?) {
        // Verbose level.
        Log.v(TAG, message.toString())
    }

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        // The throwable is passed separately, so Log appends its stack trace after the message.
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        // Here the whole trace becomes the message text.
        Log.e(TAG, Log.getStackTraceString(throwable))
    }
}
