/*
 * Holds an event's sales figures: tickets sold plus gross, fee and net revenue.
 */
package com.raldavik.admin.network

data class EventStats(
    val tickets_sold: Int,
    val gross_revenue: Double,
    val platform_fee: Double,
    val net_revenue: Double
)
