/*
 * Carries three integer counts; as a data class, instances compare by value.
 */
package com.raldavik.admin.network

data class Stats(
    val sold: Int,
    val validated: Int,
    val pending: Int
)
