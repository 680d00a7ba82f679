package com.lorvolia.m.app.di

import banner.HomeBannerAdapter
import com.lorvolia.m.app.apis.BaseOpenApis
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.di.modules.ModuleComponent
import com.lorvolia.m.app.fragment.BookingFragment
import com.lorvolia.m.app.utils.LoadingDialog
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import tracking.ScreenTracker

/**
 * The booking tab in the object graph: dagger-android injects BookingFragment, whose presenter
 * (ScreenTracker) reports to the tab itself. Joined to AppComponent's modules together with
 * MainActivity, which hosts the tab (BookingFragment calls MainActivity; both are out of the build
 * until then).
 */
@Module
abstract class BookingFragmentModule {
    @ContributesAndroidInjector(modules = [BookingModule::class])
    abstract fun bookingFragment(): BookingFragment
}

/** What belongs to one booking tab: its presenter, banner sections and loading indicator. */
@Module
object BookingModule {
    @Provides
    fun screenTracker(fragment: BookingFragment, openApis: BaseOpenApis, apiCaller: ModuleComponent, userInfo: UserInfo): ScreenTracker =
        ScreenTracker(fragment, openApis, apiCaller, userInfo)

    @Provides
    fun homeBannerAdapter(fragment: BookingFragment): HomeBannerAdapter = HomeBannerAdapter(fragment.requireActivity())

    @Provides
    fun loadingDialog(fragment: BookingFragment): LoadingDialog = LoadingDialog(fragment.requireActivity())
}
