/*
 * Event record where every field except id may be null.
 */
package com.raldavik.admin.network

data class Event(
    val id: Int,
    val name: String?,
    val image_url: String?,
    val date_time: String?,
    val location: String?,
    val stats: EventStats?
)
