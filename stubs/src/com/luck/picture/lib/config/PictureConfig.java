// Stand-in for PictureSelector 2.x's PictureConfig (com.luck.picture.lib, not served).
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Selection modes. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** The request code the app passes to forResult. */
    public static final int CHOOSE_REQUEST = 188;

    /** The result intent's extra holding the chosen media. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
