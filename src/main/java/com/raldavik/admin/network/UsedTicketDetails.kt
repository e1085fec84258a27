/*
 * Gson's default field naming would map these snake_case properties to identically named JSON
 * keys.
 */
package com.raldavik.admin.network

data class UsedTicketDetails(val checkin_at: String, val user: String, val ticket_type: String)
