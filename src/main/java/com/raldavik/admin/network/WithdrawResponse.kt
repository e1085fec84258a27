/*
 * Holds a success flag plus a message string, and compares instances by value.
 */
package com.raldavik.admin.network

data class WithdrawResponse(
    val success: Boolean,
    val message: String
)
