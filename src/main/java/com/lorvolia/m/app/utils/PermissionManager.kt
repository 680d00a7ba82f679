package com.lorvolia.m.app.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.lorvolia.m.app.beans.user.UserInfo
import database.RealmExecutor
import io.realm.Realm
import javax.inject.Inject

/**
 * Keeps the stored permission consent true to the device: when the user agreed in the permission
 * popup but an essential permission (ApiCaller.permissions) has since been denied or withdrawn in
 * the system settings, the consent is withdrawn too, so the popup explains and asks again.
 */
class PermissionManager @Inject constructor(private val realmExecutor: RealmExecutor) {

    fun checkPermissions(activity: Activity, userInfo: UserInfo) {
        if (!userInfo.isAgreePermission) return
        val missing = ApiCaller.permissions.any {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (!missing) return
        realmExecutor.execute(object : RealmExecutor.Transaction {
            override fun execute(realm: Realm?) {
                userInfo.setAgreePermission(false)
                realm?.copyToRealmOrUpdate(userInfo)
            }
        })
    }
}
