package com.lorvolia.m.app.di

import com.lorvolia.m.app.activity.IntroActivity
import com.lorvolia.m.app.activity.MainActivity
import com.lorvolia.m.app.activity.RegionActivity
import com.lorvolia.m.app.utils.LoadingDialog
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.AndroidInjector
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap

/** The activities and fragments dagger-android injects. */
@Module(includes = [TabFragmentModule::class])
abstract class ActivityBuilder {
    @ContributesAndroidInjector
    abstract fun introActivity(): IntroActivity

    @ContributesAndroidInjector(modules = [RegionModule::class])
    abstract fun regionActivity(): RegionActivity

    /** The main screen, whose fields MainActivityInjector fills. */
    @Binds
    @IntoMap
    @ClassKey(MainActivity::class)
    abstract fun mainActivity(injector: MainActivityInjector): AndroidInjector.Factory<*>
}

/** What belongs to one region screen: its loading indicator. */
@Module
object RegionModule {
    @Provides
    fun loadingDialog(activity: RegionActivity): LoadingDialog = LoadingDialog(activity)
}
