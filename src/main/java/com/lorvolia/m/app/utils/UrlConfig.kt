package com.lorvolia.m.app.utils

import com.lorvolia.m.app.R
import com.pixplicity.easyprefs.library.Prefs

/**
 * The servers the Kotlin screens talk to. Prefs "app_server" picks one (the hidden server
 * switch of the region screen stores its position): 0 is the API server and web host of the
 * settings kotlin_base_url / kotlin_web_url (this machine's stand-in), the others are the
 * development hosts the switch names.
 */
object UrlConfig {
    private val otherServers = arrayOf(
        "https://m-dev.airline.example", "https://m208.airline.example", "https://m187.airline.example",
        "https://m171.airline.example", "https://m144.airline.example", "https://m108.airline.example",
        "https://m120.airline.example"
    )

    private fun server(): Int = try {
        Prefs.getInt("app_server", 0)
    } catch (e: RuntimeException) {
        0
    }

    private fun setting(id: Int): String = AppHolder.getContext()?.getString(id) ?: "http://localhost:18080"

    fun getBaseUrl(): String {
        val server = server()
        return if (server in 1..otherServers.size) otherServers[server - 1] else setting(R.string.kotlin_base_url)
    }

    fun getWebUrl(): String {
        val server = server()
        return if (server in 1..otherServers.size) otherServers[server - 1] else setting(R.string.kotlin_web_url)
    }

    fun getSecondaryUrl(): String = setting(R.string.kotlin_secondary_url)
}
