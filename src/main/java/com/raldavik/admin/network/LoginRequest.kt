/*
 * Pairs an email and a password, compared and hashed by both.
 */
package com.raldavik.admin.network

data class LoginRequest(
    val email: String,
    val password: String
)
