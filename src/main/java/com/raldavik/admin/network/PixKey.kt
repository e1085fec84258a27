/*
 * Holds one Pix key linked to a user id, with its type and value.
 */
package com.raldavik.admin.network

data class PixKey(
    val id: Int,
    val user_id: Int,
    val key_type: String,
    val key_value: String
)
