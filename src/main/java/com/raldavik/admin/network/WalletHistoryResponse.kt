/*
 * Pairs a success flag and a Double balance with a list of Withdrawal records.
 */
package com.raldavik.admin.network

data class WalletHistoryResponse(
    val success: Boolean,
    val balance: Double,
    val history: List<Withdrawal>
)
