/*
 * Marks the app's Glide module, which Glide's annotation processor uses to generate its API.
 */
package com.raldavik.admin.utils

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule() {
    /**
     * Returning true keeps Glide also loading modules declared in the Android manifest.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return true
    }
}
