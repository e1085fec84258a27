/*
 * Carries a login outcome as a success flag, with a nullable message and a nullable User.
 */
package com.raldavik.admin.network

data class LoginResponse(
    val success: Boolean,
    val message: String?,
    val user: User?
)
