/*
 * Pairs a success flag with a list of Event values.
 */
package com.raldavik.admin.network

data class EventsResponse(
    val success: Boolean,
    val events: List<Event>
)
