package com.lorvolia.m.app.di.modules

import android.os.Handler
import android.os.Looper
import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Runs the API server calls: the call goes out on the network thread, the screen's loading
 * indicator shows meanwhile, and the callback gets (call, error, answer) on the main thread, the
 * answer null when the call failed or the server said no.
 */
@Singleton
class ModuleComponent @Inject constructor(private val appModule: AppModule) {
    private val main = Handler(Looper.getMainLooper())

    fun <T> request(type: Class<T>, call: Call<T>, callback: (Call<T>?, Throwable?, T?) -> Unit) {
        appModule.showLoading()
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                val error = if (response.isSuccessful) null else IllegalStateException("HTTP " + response.code())
                main.post {
                    appModule.hideLoading()
                    callback(call, error, body)
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                Logger.error(t)
                main.post {
                    appModule.hideLoading()
                    callback(call, t, null)
                }
            }
        })
    }
}
