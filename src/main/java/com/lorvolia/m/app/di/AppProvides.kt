package com.lorvolia.m.app.di

import android.content.Context
import com.google.gson.Gson
import com.lorvolia.m.app.BaseApplication
import com.lorvolia.m.app.apis.BaseOpenApis
import com.lorvolia.m.app.beans.Data
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.data.local.realm.RealmManager
import com.lorvolia.m.app.model.user.UserPreference
import com.lorvolia.m.app.utils.UrlConfig
import com.lorvolia.m.app.views.popup.AirlineSelectPopup
import com.lorvolia.m.app.views.popup.CalendarPopup
import com.lorvolia.m.app.views.popup.HiddenPopup
import com.lorvolia.m.app.views.popup.NetfunnelPopup
import dagger.Module
import dagger.Provides
import database.RealmExecutor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

/** What the graph makes by hand: the stored rows, the API client and the popups. */
@Module
object AppProvides {

    @Provides
    fun context(application: BaseApplication): Context = application

    @Provides
    @Singleton
    fun gson(): Gson = Gson()

    /** The one stored user row (made when the app starts). */
    @Provides
    fun userInfo(realm: RealmExecutor): UserInfo = realm.findFirst(UserInfo::class.java)!!

    /** The one stored data row (made when the app starts). */
    @Provides
    fun data(realm: RealmExecutor): Data = realm.findFirst(Data::class.java)!!

    /** The Java views' settings row (made on first use). */
    @Provides
    fun userPreference(realm: RealmManager): UserPreference = realm.findFirst(UserPreference::class.java)

    @Provides
    fun netfunnelPopup(): NetfunnelPopup = NetfunnelPopup()

    @Provides
    fun hiddenPopup(): HiddenPopup = HiddenPopup()

    @Provides
    fun airlineSelectPopup(): AirlineSelectPopup = AirlineSelectPopup()

    @Provides
    fun calendarPopup(): CalendarPopup = CalendarPopup()

    /** Built per use, so a server picked with the hidden switch takes effect at once. */
    @Provides
    fun openApis(gson: Gson): BaseOpenApis = Retrofit.Builder()
        .baseUrl(UrlConfig.getBaseUrl().trimEnd('/') + "/")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(BaseOpenApis::class.java)
}
