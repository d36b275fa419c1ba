/*
 * Builds a goods-sharing poster once, in the constructor, and stores the poster view and its
 * bitmap in fields inherited from ShareBaseViewVM; getShareImage then returns that same view.
 */
package com.calnelia.dcw.bean.share.sharevm;

import android.content.Context;
import android.graphics.Bitmap;

import com.calnelia.dcw.bean.share.base.ShareBaseViewVM;
import com.calnelia.dcw.widget.share.SharePosterView;
import com.calnelia.dcw.widget.share.ShareViewBaseLayout;

/**
 *  分享商品生成的海报界面
 */

public class ShareGoodsPosterViewVM extends ShareBaseViewVM {

    public ShareGoodsPosterViewVM(Context context, String goodsName, String coverUrl,
                                  String price, Bitmap goodsImg, Bitmap qrCodeBitmap) {
        SharePosterView posterView = new SharePosterView(context);
        posterView.setPosterData(goodsName, coverUrl, price, goodsImg, qrCodeBitmap);
        shareView = posterView;
        // Read only after setPosterData, so the poster already holds its data when the bitmap is
        // taken.
        sharBitmap = posterView.getBitmap();
    }

    @Override
    public ShareViewBaseLayout getShareImage() {
        return shareView;
    }
}
