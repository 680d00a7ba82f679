package logging

import android.util.Log

/**
 * The app's one logger (the Kotlin generation imports it under several names: logging.Logger,
 * ie.Logger, log.Logger, app.log.Logger). Everything goes to the device log under one tag; a
 * message with arguments is formatted with String.format.
 */
object Logger {
    private const val TAG = "Lorvolia"

    private fun text(message: Any?, args: Array<out Any?>): String {
        val s = message.toString()
        return if (args.isEmpty()) s else try {
            String.format(s, *args)
        } catch (e: Exception) {
            s + " " + args.joinToString()
        }
    }

    @JvmStatic
    fun debug(message: Any?, vararg args: Any?) {
        Log.d(TAG, text(message, args))
    }

    @JvmStatic
    fun d(message: Any?, vararg args: Any?) = debug(message, *args)

    @JvmStatic
    fun info(message: Any?, vararg args: Any?) {
        Log.i(TAG, text(message, args))
    }

    @JvmStatic
    fun i(message: Any?, vararg args: Any?) = info(message, *args)

    @JvmStatic
    fun log(message: Any?) = debug(message)

    @JvmStatic
    fun logMessage(message: Any?) = info(message)

    /** A Throwable is logged with its stack trace, anything else as its text. */
    @JvmStatic
    fun error(error: Any?) {
        if (error is Throwable) Log.e(TAG, error.toString(), error) else Log.e(TAG, error.toString())
    }

    @JvmStatic
    fun e(error: Any?) = error(error)

    @JvmStatic
    fun exception(error: Throwable?) = error(error)

    @JvmStatic
    fun logException(error: Throwable?) = error(error)

    @JvmStatic
    fun logError(error: Any?) = error(error)
}
