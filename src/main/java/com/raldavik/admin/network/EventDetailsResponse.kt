/*
 * Event details reply; participants may be null, unlike event and stats.
 */
package com.raldavik.admin.network

data class EventDetailsResponse(
    val success: Boolean,
    val event: Event,
    val stats: Stats,
    val participants: List<Participant>?
)
