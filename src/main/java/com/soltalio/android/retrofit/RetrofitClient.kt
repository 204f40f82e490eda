package com.soltalio.android.retrofit

import android.provider.Settings
import com.soltalio.android.base.App
import com.soltalio.android.threads.DefaultExecutorSupplier
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private const val BASE_URL = "https://hymnal.example/public/api/"

    /**
     * The API's base: BASE_URL, unless the system property "api.base.url" names another one
     * (e.g. the API stand-in in stubs/ on this machine).
     */
    val baseUrl: String
        get() = System.getProperty("api.base.url") ?: BASE_URL

    /**
     * Replies are handed to the main thread.
     */
    val retrofitApi: RetrofitApi by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(DefaultExecutorSupplier.get().forMainThreadTasks())
            .build()
            .create(RetrofitApi::class.java)
    }

    val deviceId: String?
        get() = Settings.Secure.getString(App.get().contentResolver, Settings.Secure.ANDROID_ID)
}
