/*
 * Pairs a success flag with a list of PixKey entries.
 */
package com.raldavik.admin.network

data class PixKeysResponse(
    val success: Boolean,
    val keys: List<PixKey>
)
