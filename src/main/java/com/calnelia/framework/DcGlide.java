package com.calnelia.framework;

public class DcGlide extends com.bumptech.glide.f.a_2 {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
