// Stand-in for youth Banner 1.4 (com.youth.banner): OnBannerListener, written from the project's callers.
package com.youth.banner.listener;

/**
 * Hears a tap on a banner page; position is the index in the list given to setImages.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
