package callback

/** Told whether the permissions asked for were all granted (imported also as ta.PermissionCallback). */
interface PermissionCallback {
    fun onResult(granted: Boolean)
}
