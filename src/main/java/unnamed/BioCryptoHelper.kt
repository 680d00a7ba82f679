package unnamed

import android.app.Activity
import androidx.biometric.BiometricPrompt

/**
 * Takes the crypto object a successful biometric prompt unlocked, to be kept by BioAuthUtil.
 */
object BioCryptoHelper {
    fun fromResult(result: BiometricPrompt.AuthenticationResult, activity: Activity): BiometricPrompt.CryptoObject? =
        result.cryptoObject
}
