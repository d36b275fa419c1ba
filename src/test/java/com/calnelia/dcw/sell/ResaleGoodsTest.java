package com.calnelia.dcw.sell;

import android.app.Activity;
import android.view.View;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.view.crowd.shopsell.page.ShopSellShareDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** H1: my goods for resale (the gifts, all states) and sharing one as a poster with its mini-program code. */
@RunWith(HostRunner.class)
public class ResaleGoodsTest {

    @Test
    public void listsMyGiftsAndSharesOne() throws Exception {
        Activity goods = Sell.goods();
        assertTrue(Phone.describe(goods), Phone.shows(goods, "赣南脐橙礼盒"));
        // The chosen tab 赠品 looks chosen: a colour of its own, not 预购商品's, both readable (not the pale disabled grey).
        android.widget.TextView gift = (android.widget.TextView) Phone.find(goods, R.id.tv_gif);
        android.widget.TextView shop = (android.widget.TextView) Phone.find(goods, R.id.tv_shop);
        assertTrue(Phone.contrast(gift, null) + " " + Phone.contrast(shop, null), !gift.isEnabled() && gift.getCurrentTextColor() != shop.getCurrentTextColor()
                && Phone.contrast(gift, null) >= 4.5 && Phone.contrast(shop, null) >= 4.5);
        // Its 返回 lies below the status bar.
        assertTrue(Phone.belowStatusBar(Phone.find(goods, R.id.iv_back)));
        // The search field lies in its white box (layout_search), not below it.
        android.graphics.Rect box = new android.graphics.Rect(), field = new android.graphics.Rect();
        View search = Phone.find(goods, R.id.layout_search);
        assertTrue(search != null && search.getGlobalVisibleRect(box) && Phone.find(goods, R.id.edit_search).getGlobalVisibleRect(field) && box.contains(field));
        List<String> texts = Sell.rows(goods);
        assertTrue(texts.toString(), texts.contains("高山云雾茶") && texts.contains("待售中"));
        assertTrue(texts.contains("散养土鸡蛋") && texts.contains("已下架"));
        assertTrue(texts.contains("库存20份") && texts.contains("¥68.00"));
        // Another user's gift and my entity goods (the other tab) are not in this list.
        assertFalse(texts.contains("阳澄湖大闸蟹"));
        assertFalse(texts.contains("五常稻花香大米"));

        Phone.tap(Sell.button(goods, "赣南脐橙礼盒", R.id.goods_share));
        // Sharing first asks consent to the share services (Umeng, WeChat).
        for (int i = 0; i < 2 && Phone.find(goods, "同意") != null; i++) {
            Phone.tap(goods, "同意");
        }
        Phone.waitFor(1000);
        assertTrue(Phone.describe(goods), Phone.shows(goods, "规格：5斤装"));
        // The spec lies on the white poster (layout_content, which 保存图片 saves), readable.
        android.widget.TextView spec = (android.widget.TextView) Phone.find(goods, "规格：5斤装");
        View poster = Phone.find(goods, R.id.layout_content);
        assertTrue(poster != null && poster.getGlobalVisibleRect(box) && spec.getGlobalVisibleRect(field) && box.contains(field) && Phone.contrast(spec, null) >= 4.5);
        // The poster's goods picture fills the frame the sheet sizes for it.
        View frame = Phone.find(goods, R.id.layout_iv_goods), picture = frame.findViewById(R.id.iv_goods);
        assertTrue(picture.getWidth() + "x" + picture.getHeight() + " in " + frame.getWidth() + "x" + frame.getHeight(),
                picture.getWidth() == frame.getWidth() && picture.getHeight() == frame.getHeight());
        JsonObject data = Phone.data();
        JsonArray shares = data.getAsJsonArray("shareJumps");
        JsonObject share = shares.get(shares.size() - 1).getAsJsonObject();
        assertEquals("share_goodDetail", share.get("type").getAsString());
        assertEquals("9001", share.get("businessId").getAsString());
        JsonArray codes = data.getAsJsonArray("miniQrCodes");
        assertEquals("pages/goodsDetail/goodsDetail?isXiaodizhu=1&id=9001",
                codes.get(codes.size() - 1).getAsJsonObject().get("path").getAsString());
        // The poster's code, as served: a QR code of that path.
        assertEquals("pages/goodsDetail/goodsDetail?isXiaodizhu=1&id=9001", decodeQr(Phone.fragments(goods).stream()
                .filter(f -> f instanceof ShopSellShareDialog).findFirst().get().getArguments().getString("qr_url")));
    }

    private static String decodeQr(String url) throws Exception {
        java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.net.URL(url));
        int[] pixels = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(img.getWidth(), img.getHeight(), pixels)))).getText();
    }
}
