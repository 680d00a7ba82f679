package com.lorvolia.m.app.finger

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.lorvolia.m.app.utils.AppHolder
import com.lorvolia.m.app.utils.PrefHelper

/**
 * Biometric login for the main screen: whether the device can use it, the device's prompt with a
 * yes/no answer, and the stored login token (bio_token) once a prompt of this launch succeeded.
 */
object FingerHelper {

    interface OnFingerHelperListener {
        fun onResult(success: Boolean)
    }

    fun isAvailable(context: Context): Boolean = BioAuthUtil.isAvailable(context)

    /**
     * Shows the device's prompt. The listener hears true on success and false when the prompt ends
     * with an error or is cancelled; a single unrecognised attempt leaves the prompt open and is
     * not reported.
     */
    fun authenticate(activity: FragmentActivity, title: String, cancelText: String, listener: OnFingerHelperListener) {
        BioAuthUtil.authenticate(activity, title, cancelText, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                BioAuthUtil.saveCrypto(result.cryptoObject)
                listener.onResult(true)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                listener.onResult(false)
            }
        })
    }

    /** The stored bio_token when the user passed a biometric prompt in this launch, else "". */
    fun getFingerToken(): String {
        val context = AppHolder.getContext() ?: return ""
        if (!BioAuthUtil.isVerified()) return ""
        return PrefHelper.getString(context, "bio_token", "")
    }
}
