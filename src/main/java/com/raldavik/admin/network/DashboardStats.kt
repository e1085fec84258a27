/*
 * Producer sales and money totals, with each amount held as a Double.
 */
package com.raldavik.admin.network

data class DashboardStats(
    val current_balance: Double,
    val total_tickets_sold: Int,
    val total_gross_revenue: Double,
    val total_net_revenue: Double,
    val total_withdrawn: Double
)
