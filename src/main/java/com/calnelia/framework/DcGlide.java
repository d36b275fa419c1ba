/*
 * Glide app module that turns off reading Glide modules from the manifest.
 */
package com.calnelia.framework;

public class DcGlide extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
