/*
 * Holds a list of image entries, each wrapping one imgUrl string.
 */
package com.calnelia.dcw.bean.order;

import java.util.List;

public class RefundImageBean {
    public List<ImageUrl> imgUrls;

    public static class ImageUrl {
        public String imgUrl;
    }
}
