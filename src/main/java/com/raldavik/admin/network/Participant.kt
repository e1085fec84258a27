/*
 * Describes one participant's ticket entry; checkin_at is the only nullable field.
 */
package com.raldavik.admin.network

data class Participant(
    val code: String,
    val status: String,
    val checkin_at: String?,
    val user_name: String,
    val ticket_type: String
)
