package com.lorvolia.m.app.di

import com.lorvolia.m.app.apis.BaseOpenApis
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.di.modules.ModuleComponent
import com.lorvolia.m.app.fragment.MyBookingFragment
import com.lorvolia.m.app.fragment.mybooking.BookingCheckFragment
import com.lorvolia.m.app.fragment.mybooking.BookingFindFragment
import com.lorvolia.m.app.utils.LoadingDialog
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import presenter.MyBookingPresenter

/**
 * My booking in the object graph: dagger-android injects MyBookingFragment, whose presenter
 * reports to it, and its two pages (customer list, guest lookup), which the fragment injects as
 * their parent. Joined to ActivityBuilder's modules together with MainActivity, which hosts the
 * tab (MyBookingFragment calls MainActivity; both are out of the build until then).
 */
@Module
abstract class MyBookingFragmentModule {
    @ContributesAndroidInjector(modules = [MyBookingModule::class, MyBookingPagesModule::class])
    abstract fun myBookingFragment(): MyBookingFragment
}

/** What belongs to one my booking tab: its presenter and loading indicator (its pages use the same indicator). */
@Module
object MyBookingModule {
    @Provides
    fun presenter(fragment: MyBookingFragment, openApis: BaseOpenApis, apiCaller: ModuleComponent, userInfo: UserInfo): MyBookingPresenter =
        MyBookingPresenter(fragment, openApis, apiCaller, userInfo)

    @Provides
    fun loadingDialog(fragment: MyBookingFragment): LoadingDialog = LoadingDialog(fragment.requireActivity())
}

@Module
abstract class MyBookingPagesModule {
    @ContributesAndroidInjector
    abstract fun bookingCheckFragment(): BookingCheckFragment

    @ContributesAndroidInjector
    abstract fun bookingFindFragment(): BookingFindFragment
}
