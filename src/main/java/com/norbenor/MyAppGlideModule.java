/*
 * Declares the app's Glide module, and returning false stops Glide from scanning the manifest for
 * older modules.
 */
package com.norbenor;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 让 Glide 注解处理器在本包生成 GlideApp / GlideRequests / GlideRequest
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
