/*
 * Dagger-android finds this factory in the MainActivity entry of the injector map and calls create
 * when the screen asks to be injected. The returned injector fills every field by hand. Providers
 * delay each lookup until the screen is injected, so unscoped bindings such as openApis or
 * userPreference are made fresh for each screen. The android injector is set first, ahead of the
 * other fields.
 */
package com.lorvolia.m.app.di

import com.google.gson.Gson
import com.lorvolia.m.app.activity.MainActivity
import com.lorvolia.m.app.apis.BaseApis
import com.lorvolia.m.app.apis.BaseOpenApis
import com.lorvolia.m.app.apis.WebSessionApi
import com.lorvolia.m.app.beans.notice.CheckedNotice
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.di.modules.AppModule
import com.lorvolia.m.app.di.modules.ModuleComponent
import com.lorvolia.m.app.model.user.UserPreference
import com.lorvolia.m.app.network.repository.SettingRepository
import com.lorvolia.m.app.utils.LoadingDialog
import com.lorvolia.m.app.utils.PermissionManager
import com.lorvolia.m.app.utils.SplashFileSaver
import com.lorvolia.m.app.utils.UrlConfig
import com.lorvolia.m.app.version.VersionChecker
import com.lorvolia.m.app.views.MainHeaderView
import com.lorvolia.m.app.views.TitleBar
import com.lorvolia.m.app.views.TwayBottomNavigationView
import com.lorvolia.m.app.views.WebViewWrapper
import com.lorvolia.m.app.views.exit.ExitLanding
import com.lorvolia.m.app.views.popup.NetfunnelPopup
import com.lorvolia.m.app.views.popup.NotificationPodPopup
import com.lorvolia.m.app.views.setting.SettingMenu
import com.lorvolia.m.app.views.slidemenu.SlideMenu
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.DaggerAppCompatActivity_MembersInjector
import database.RealmExecutor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Inject
import javax.inject.Provider

/**
 * Fills the main screen's fields (MainActivity declares them as plain nullable fields, set once
 * when the screen is made): the graph's services, and the views it hosts, each made with the
 * screen (header, title bar, bottom tabs, web side, slide menu, settings panel, exit landing,
 * inbox). The screen's own injector for its fragments (the booking tab) is the app graph's.
 */
class MainActivityInjector @Inject constructor(
    private val androidInjector: Provider<DispatchingAndroidInjector<Any>>,
    private val component: Provider<AppComponent>,
    private val appModule: AppModule,
    private val moduleComponent: ModuleComponent,
    private val realmExecutor: RealmExecutor,
    private val gson: Gson,
    private val openApis: Provider<BaseOpenApis>,
    private val userInfo: Provider<UserInfo>,
    private val userPreference: Provider<UserPreference>,
    private val checkedNotice: Provider<CheckedNotice>,
    private val versionChecker: Provider<VersionChecker>,
    private val splashFileSaver: Provider<SplashFileSaver>,
    private val permissionManager: Provider<PermissionManager>,
    private val netfunnelPopup: Provider<NetfunnelPopup>,
    private val settingRepository: Provider<SettingRepository>
) : AndroidInjector.Factory<MainActivity> {

    /**
     * The activity passed to create is not used. The returned injector fills whichever activity it
     * is later handed.
     */
    override fun create(activity: MainActivity): AndroidInjector<MainActivity> = AndroidInjector { inject(it) }

    private fun inject(activity: MainActivity) {
        // Sets the field that DaggerAppCompatActivity uses to inject its fragments, so fragments
        // hosted by this screen are injected from the app graph.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjector.get())
        // One indicator per screen, shared by the bottom tabs, the slide menu and the settings
        // panel.
        val loadingDialog = LoadingDialog(activity)
        // Built against the base URL that UrlConfig gives at injection time. trimEnd followed by
        // "/" leaves exactly one trailing slash, which Retrofit requires; for example "x/api//"
        // becomes "x/api/".
        val baseApis = Retrofit.Builder()
            .baseUrl(UrlConfig.getBaseUrl().trimEnd('/') + "/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(BaseApis::class.java)
        activity.appModule = appModule
        activity.appComponent = moduleComponent
        activity.realmHelper = realmExecutor
        // Resolves the stored user row through AppProvides. The !! there throws if the row does
        // not exist.
        activity.userInfo = userInfo.get()
        activity.loadingDialog = loadingDialog
        activity.checkedNotice = checkedNotice.get()
        activity.versionChecker = versionChecker.get()
        activity.splashFileSaver = splashFileSaver.get()
        activity.permissionManager = permissionManager.get()
        activity.netfunnelPopup = netfunnelPopup.get()
        activity.openApis = openApis.get()
        activity.baseApis = baseApis
        // Shares the same baseApis and RealmExecutor instances as the screen's own fields.
        activity.webSessionApi = WebSessionApi(activity, baseApis, moduleComponent, realmExecutor)

        // Passes the app graph as the header's Injector.
        activity.mainView = MainHeaderView(activity, component.get())
        activity.titleBar = TitleBar(activity)
        activity.floatingMenu = TwayBottomNavigationView(activity, loadingDialog)
        // The settings row comes from RealmManager, which creates an empty row the first time it
        // is read.
        activity.customWebView = WebViewWrapper(activity, userPreference.get())
        activity.slideMenu = SlideMenu(activity, loadingDialog)
        // initView runs right after construction, with a repository resolved at that moment.
        activity.settingView = SettingMenu(activity, loadingDialog).apply { initView(settingRepository.get()) }
        activity.exitLanding = ExitLanding(activity)
        // Constructed directly rather than through a provider, so nothing fills its fields here;
        // AppComponent offers an inject overload for this type.
        activity.notificationPod = NotificationPodPopup()
    }
}
