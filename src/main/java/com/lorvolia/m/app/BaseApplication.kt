package com.lorvolia.m.app

import android.app.Application
import com.lorvolia.m.app.beans.Data
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.di.AppComponent
import com.lorvolia.m.app.di.DaggerAppComponent
import com.lorvolia.m.app.utils.AppHolder
import com.pixplicity.easyprefs.library.Prefs
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.realm.Realm
import javax.inject.Inject

/**
 * The one Application class of the app, under the name the Kotlin generation uses. The Java
 * generation reaches it as its subclass [LorvoliaApplicaiton], which the manifest names and which
 * holds the members the Java screens call.
 *
 * At start it opens the database with its one user row and one data row, the preferences the
 * Kotlin screens share (EasyPrefs on the default preferences) and the object graph that injects
 * the Kotlin screens.
 */
open class BaseApplication : Application(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    var appComponent: AppComponent? = null
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppHolder.setContext(this)
        Prefs.Builder().setContext(this).setMode(MODE_PRIVATE)
            .setPrefsName(packageName).setUseDefaultSharedPreference(true).build()
        Realm.init(this)
        Realm.getDefaultInstance().use { db -> db.executeTransaction { realm ->
            if (realm.where(UserInfo::class.java).findFirst() == null) realm.copyToRealm(UserInfo())
            if (realm.where(Data::class.java).findFirst() == null) realm.copyToRealm(Data())
        } }
        appComponent = DaggerAppComponent.factory().create(this).also { it.inject(this) }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    companion object {
        private var instance: BaseApplication? = null

        @JvmStatic
        fun getInstance(): BaseApplication? = instance
    }
}
