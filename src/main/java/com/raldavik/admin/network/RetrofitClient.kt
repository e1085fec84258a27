package com.raldavik.admin.network

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Built once on first access; Kotlin's default lazy is synchronized, so concurrent callers
     * share one instance.
     */
    val instance: ApiService by lazy {
        // Retrofit requires the base URL to end in "/", and relative endpoint paths resolve
        // against it.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", "https://tickets-backend.example/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            // Callbacks run on the main thread, as Retrofit does on a device.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
        retrofit.create(ApiService::class.java)
    }
}
