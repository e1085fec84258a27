package com.raldavik.admin.network

/**
 * The code read from the ticket's QR code.
 */
data class CheckInRequest(val code: String)
