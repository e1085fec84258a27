package com.raldavik.admin.network

/**
 * Role is "producer", "admin" or "user" (a buyer).
 */
data class User(
    val id: Int,
    val role: String
)
