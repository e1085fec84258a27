/*
 * Describes one ticket with its event details; price and date_time are strings, not numeric types.
 */
package com.raldavik.admin.network

data class MyTicket(
    val id: Int,
    val code: String,
    val status: String,
    val ticket_name: String,
    val price: String,
    val event_name: String,
    val date_time: String,
    val location: String
)
