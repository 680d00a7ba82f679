package com.lorvolia.m.app.di

import com.lorvolia.m.app.activity.IntroActivity
import com.lorvolia.m.app.activity.RegionActivity
import com.lorvolia.m.app.utils.LoadingDialog
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

/** The activities and fragments dagger-android injects. */
@Module(includes = [TabFragmentModule::class])
abstract class ActivityBuilder {
    @ContributesAndroidInjector
    abstract fun introActivity(): IntroActivity

    @ContributesAndroidInjector(modules = [RegionModule::class])
    abstract fun regionActivity(): RegionActivity
}

/** What belongs to one region screen: its loading indicator. */
@Module
object RegionModule {
    @Provides
    fun loadingDialog(activity: RegionActivity): LoadingDialog = LoadingDialog(activity)
}
