/*
 * Holds the fixed server addresses for API calls and event image links.
 */
package com.raldavik.admin.utils

object Constants {

    private const val DOMAIN = "admin-host.example"

    const val BASE_URL = "https://$DOMAIN/api/"

    const val EVENTS_IMAGE_PATH = "assets/uploads/events/"

    const val BASE_IMAGE_URL = "https://$DOMAIN/"
}
