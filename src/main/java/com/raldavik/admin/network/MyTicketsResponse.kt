/*
 * Pairs a success flag with a list of MyTicket entries.
 */
package com.raldavik.admin.network

data class MyTicketsResponse(
    val success: Boolean,
    val tickets: List<MyTicket>
)
