package com.raldavik.admin.network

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
            .baseUrl("https://tickets-backend.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(ApiService::class.java)
    }
}
