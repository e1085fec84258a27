/*
 * Combines a success flag, a DashboardStats value and a list of Event values.
 */
package com.raldavik.admin.network

data class ProducerDashboardResponse(
    val success: Boolean,
    val dashboard: DashboardStats,
    val events: List<Event>
)
