package com.lorvolia.m.app.di

import com.lorvolia.m.app.fragment.CheckInFragment
import com.lorvolia.m.app.fragment.ServiceFragment
import com.lorvolia.m.app.fragment.departurearrival.FlightCheckFragment
import com.lorvolia.m.app.fragment.departurearrival.LineCheckFragment
import com.lorvolia.m.app.utils.LoadingDialog
import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

/**
 * The check-in, departure/arrival (its flight number and route pages) and service tabs in the
 * object graph: dagger-android injects each with the API client and stored user its
 * MyBookingPresenter is made from, and a loading indicator over its activity.
 */
@Module
abstract class TabFragmentModule {
    @ContributesAndroidInjector(modules = [CheckInModule::class])
    abstract fun checkInFragment(): CheckInFragment

    @ContributesAndroidInjector(modules = [FlightCheckModule::class])
    abstract fun flightCheckFragment(): FlightCheckFragment

    @ContributesAndroidInjector(modules = [LineCheckModule::class])
    abstract fun lineCheckFragment(): LineCheckFragment

    @ContributesAndroidInjector(modules = [ServiceModule::class])
    abstract fun serviceFragment(): ServiceFragment
}

/** What every tab page gets: a loading indicator over its activity. */
@Module
object TabPageModule {
    @Provides
    fun loadingDialog(fragment: Fragment): LoadingDialog = LoadingDialog(fragment.requireActivity())
}

@Module(includes = [TabPageModule::class])
abstract class CheckInModule {
    @Binds
    abstract fun fragment(fragment: CheckInFragment): Fragment
}

@Module(includes = [TabPageModule::class])
abstract class FlightCheckModule {
    @Binds
    abstract fun fragment(fragment: FlightCheckFragment): Fragment
}

@Module(includes = [TabPageModule::class])
abstract class LineCheckModule {
    @Binds
    abstract fun fragment(fragment: LineCheckFragment): Fragment
}

@Module(includes = [TabPageModule::class])
abstract class ServiceModule {
    @Binds
    abstract fun fragment(fragment: ServiceFragment): Fragment
}
