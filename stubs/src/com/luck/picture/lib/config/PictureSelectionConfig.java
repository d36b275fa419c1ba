// Stand-in for PictureSelector 2.x's PictureSelectionConfig (com.luck.picture.lib, not served).
package com.luck.picture.lib.config;

import java.io.Serializable;

/** What the app asked of the picker, handed to its activity. */
public class PictureSelectionConfig implements Serializable {

    public int mimeType = PictureMimeType.ofImage();
    /** Take a photo instead of choosing from the gallery. */
    public boolean camera;
    public int themeStyleId;
    public int maxSelectNum = 9;
    public int minSelectNum = 0;
    public int selectionMode = PictureConfig.MULTIPLE;
    public boolean enablePreview;
    public boolean enPreviewVideo;
    public boolean enablePreviewAudio;
    /** Offer taking a photo at the top of the gallery. */
    public boolean isCamera = true;
    public boolean enableCrop;
    public boolean isCompress;
    public int overrideWidth;
    public int overrideHeight;
    public boolean previewEggs;
    public int aspectRatioX;
    public int aspectRatioY;
    public boolean hideBottomControls;
    public boolean isGif;
    public boolean freeStyleCropEnabled;
    public boolean circleDimmedLayer;
    public boolean showCropFrame = true;
    public boolean showCropGrid = true;
    public boolean openClickSound;
    public int cropCompressQuality = 90;
    /** Images at most this many KB are not compressed. */
    public int minimumCompressSize = 100;
    public boolean rotateEnabled;
    public boolean scaleEnabled;
}
