/*
 * Abstract holder for building a share picture from goods data. It is generic over the view type
 * V, a ShareViewBaseLayout subtype. Subclasses produce that view in getShareImage(), and the
 * rendered picture is kept in sharBitmap.
 */
package com.calnelia.dcw.bean.share.base;

import android.graphics.Bitmap;

import com.calnelia.dcw.widget.share.ShareViewBaseLayout;

import java.io.Serializable;

/**
 * 生成图片的商品vm
 *
 * @param <V>
 */
public abstract class ShareBaseViewVM <V extends ShareViewBaseLayout> implements Serializable {
    /**
     * 商品名字
     */
    public String goodsName;
    /**
     * 商品价格
     */
    public String goodsPrice;
    public String goodsSpace;
    /**
     * 商品图片
     */
    public Bitmap goodsImage;
    /**
     * 分享图片
     */
    public V shareView;

    /**
     * The return type is V, so callers get the concrete layout type without a cast.
     */
    public abstract V getShareImage();

    /**
     * 分享的生成好的图片
     */
    public Bitmap sharBitmap;


}
