/*
 * Callback contract that hands over an ImageView and the URL of an image meant for it.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.widget.ImageView;

public interface ImageLoadCallback {

    void setImgCallBack(ImageView imageView, String url);
}
