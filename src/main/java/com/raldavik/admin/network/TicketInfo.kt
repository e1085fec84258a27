/*
 * Groups three strings for a user, a type and an event, compared by value.
 */
package com.raldavik.admin.network

data class TicketInfo(
    val user: String,
    val type: String,
    val event: String
)
