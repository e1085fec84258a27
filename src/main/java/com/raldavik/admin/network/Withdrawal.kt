/*
 * Keeps amount as a String, unlike the Double balance, so arithmetic needs parsing first.
 */
package com.raldavik.admin.network

data class Withdrawal(
    val id: Int,
    val amount: String,
    val status: String,
    val created_at: String,
    val pix_key: String,
    val pix_type: String
)
