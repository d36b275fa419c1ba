// Stand-in for PictureSelector 2.x's PictureMimeType (com.luck.picture.lib, not served).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** The kind of media a picker shows: images. */
    public static int ofImage() {
        return 1;
    }

    /** Whether a file, by its name, is an image a picker of ofImage() shows. */
    public static boolean isImage(String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".webp") || lower.endsWith(".bmp") || lower.endsWith(".gif");
    }

    private PictureMimeType() {
    }
}
