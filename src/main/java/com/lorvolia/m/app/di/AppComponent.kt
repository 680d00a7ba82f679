/*
 * Dagger generates the component from this interface and builds it through Factory.create, with
 * the application bound as an instance that modules can take. Singleton bindings live as long as
 * the component. Each inject overload fills the @Inject members of an object that was built by
 * hand after construction, and a type with no overload gets nothing.
 */
package com.lorvolia.m.app.di

import com.lorvolia.m.app.BaseApplication
import com.lorvolia.m.app.views.TwayDepartureNArrivalView
import com.lorvolia.m.app.views.popup.AirlineSelectPopup
import com.lorvolia.m.app.views.popup.HiddenPopup
import com.lorvolia.m.app.views.popup.NotificationPodPopup
import com.lorvolia.m.app.views.popup.NetfunnelPopup
import com.lorvolia.m.app.views.popup.PermissionPopup
import com.lorvolia.m.app.views.popup.WebViewPopup
import com.lorvolia.m.app.views.setting.SettingMenu
import com.lorvolia.m.app.views.slidemenu.SlideMenu
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

/**
 * The Kotlin screens' object graph: dagger-android injects the activities and fragments listed in
 * ActivityBuilder; views and popups made by hand call inject(this) on it.
 */
@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, AppProvides::class, ActivityBuilder::class, BookingFragmentModule::class, MyBookingFragmentModule::class])
interface AppComponent : AndroidInjector<BaseApplication>, Injector {

    /**
     * Dagger picks the overload by the argument's static type, so a subclass passed as one of
     * these types gets only that type's members filled.
     */
    fun inject(popup: NetfunnelPopup)

    fun inject(popup: HiddenPopup)

    fun inject(popup: PermissionPopup)

    fun inject(popup: WebViewPopup)

    fun inject(view: TwayDepartureNArrivalView)

    fun inject(popup: AirlineSelectPopup)

    fun inject(menu: SlideMenu)

    fun inject(menu: SettingMenu)

    fun inject(popup: NotificationPodPopup)

    @Component.Factory
    interface Factory {
        // The application passed here is the instance that AppProvides.context returns as the
        // Context.
        fun create(@BindsInstance application: BaseApplication): AppComponent
    }
}
