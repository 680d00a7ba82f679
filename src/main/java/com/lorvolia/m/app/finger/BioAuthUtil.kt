package com.lorvolia.m.app.finger

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/** The device's biometric prompt for the stored biometric login, and the crypto object it unlocked. */
object BioAuthUtil {
    private var crypto: BiometricPrompt.CryptoObject? = null
    private var verified = false

    fun isAvailable(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_SUCCESS

    fun authenticate(
        activity: FragmentActivity, title: String, cancelText: String,
        callback: BiometricPrompt.AuthenticationCallback
    ) {
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setNegativeButtonText(cancelText)
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
        BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback).authenticate(info)
    }

    /** Called on a successful prompt: keeps its crypto object and marks this launch as verified. */
    fun saveCrypto(cryptoObject: BiometricPrompt.CryptoObject?) {
        crypto = cryptoObject
        verified = true
    }

    fun isVerified(): Boolean = verified

    fun getCrypto(): BiometricPrompt.CryptoObject? = crypto
}
