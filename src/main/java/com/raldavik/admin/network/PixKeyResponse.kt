/*
 * Carries a success flag and a message, which is non-null here, unlike LoginResponse.
 */
package com.raldavik.admin.network

data class PixKeyResponse(
    val success: Boolean,
    val message: String
)
