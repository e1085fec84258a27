/*
 * Declares the Retrofit endpoints the admin app calls, each returning a Call that the caller must
 * enqueue or execute before any request is sent. Login and check-in send request bodies, lookups
 * pass user and event ids as query parameters, and every wallet operation shares
 * producer_wallet.php, told apart by an action value. The action parameters carry defaults, so
 * callers normally pass only the remaining arguments.
 */
package com.raldavik.admin.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    @POST("login.php")
    fun login(@Body loginRequest: LoginRequest): Call<LoginResponse>

    @POST("checkin.php")
    fun checkIn(@Body checkInRequest: CheckInRequest): Call<CheckInResponse>

    @GET("my_events.php")
    fun getMyEvents(@Query("user_id") userId: Int): Call<EventsResponse>
    
    @GET("events.php")
    fun getEvents(): Call<EventsResponse>

    @GET("my_tickets.php")
    fun getMyTickets(@Query("user_id") userId: Int, @Query("event_id") eventId: Int): Call<MyTicketsResponse>
    
    @GET("event_details.php")
    fun getEventDetails(@Query("event_id") eventId: Int): Call<EventDetailsResponse>

    @GET("producer_dashboard.php")
    fun getProducerDashboard(@Query("user_id") userId: Int): Call<ProducerDashboardResponse>

    // Wallet & Finance
    @GET("producer_wallet.php")
    fun getPixKeys(@Query("user_id") userId: Int, @Query("action") action: String = "get_pix_keys"): Call<PixKeysResponse>

    /**
     * action comes first and has a default, so callers must pass userId and the rest as named
     * arguments to skip it.
     */
    @FormUrlEncoded
    @POST("producer_wallet.php")
    fun savePixKey(
        @Field("action") action: String = "save_pix_key",
        @Field("user_id") userId: Int,
        @Field("pix_type") type: String,
        @Field("pix_key") key: String
    ): Call<PixKeyResponse>

    @FormUrlEncoded
    @POST("producer_wallet.php")
    fun deletePixKey(
        @Field("action") action: String = "delete_pix_key",
        @Field("user_id") userId: Int,
        @Field("key_id") keyId: Int
    ): Call<PixKeyResponse>

    @GET("producer_wallet.php")
    fun getWalletHistory(@Query("user_id") userId: Int, @Query("action") action: String = "history"): Call<WalletHistoryResponse>

    /**
     * The Pix type and key travel with each withdrawal, so the request names its destination
     * directly rather than by saved key id.
     */
    @FormUrlEncoded
    @POST("producer_wallet.php")
    fun requestWithdraw(
        @Field("action") action: String = "withdraw",
        @Field("user_id") userId: Int,
        @Field("amount") amount: Double,
        @Field("pix_type") type: String,
        @Field("pix_key") key: String
    ): Call<WithdrawResponse>
}
