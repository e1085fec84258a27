/*
 * Check-in result; ticket and details may both be absent.
 */
package com.raldavik.admin.network

data class CheckInResponse(
    val success: Boolean,
    val message: String,
    val ticket: TicketInfo?,
    val details: UsedTicketDetails?
)
