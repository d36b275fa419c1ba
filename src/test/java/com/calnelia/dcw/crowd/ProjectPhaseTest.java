package com.calnelia.dcw.crowd;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * G10: a settled project of 我的预购 opens its phase page with the project and the stand-in's sales
 * total; its pickup records show the delivered pickup, whose detail (with its parcel) confirms the receipt.
 */
@RunWith(HostRunner.class)
public class ProjectPhaseTest {

    @Test
    public void confirmsThePickupOfTheSettledProject() {
        Activity home = Crowd.home();
        // A presale project's phases yet to come read on their ground.
        Activity project = Crowd.open(home, "赣南脐橙云购");
        for (String phase : new String[]{"生产中", "售卖中", "已完成"}) {
            android.widget.TextView words = (android.widget.TextView) Phone.find(project, phase);
            assertTrue(Phone.describe(project), words != null && Phone.reveal(words));
            double contrast = Phone.contrast(words, null);
            assertTrue(phase + " contrast " + contrast, contrast >= 4.5);
        }
        project.finish();
        // A second buy of p1 a day after ci1, 2 shares (178.00) to sell oneself.
        com.google.gson.JsonObject again = HostServer.get().state.find("cloudInvests", "id", "ci1").deepCopy();
        again.addProperty("id", "ci1b");
        again.addProperty("investNum", 2);
        again.addProperty("investMoney", "178.00");
        again.addProperty("selfSaleNum", 2);
        again.addProperty("createTime", 1765000000000L);
        HostServer.get().state.list("cloudInvests").add(again);
        Activity mine = Crowd.open(home, "我的预购");
        Phone.shows(mine, "散养黑猪认养");
        // The presale and production pages scroll past the picture to their buttons, which open their pages.
        Activity presale = Crowd.open(mine, "临安山核桃自销");
        // The presale page reads its spec, its planned buy-back day and p6's gift line (gr3's 3 gifts).
        assertTrue(Phone.describe(presale), Phone.until(() -> Phone.find(presale, "500g/袋") == presale.findViewById(R.id.tv_spec)
                && Phone.find(presale, "2028-03-01") == presale.findViewById(R.id.tv_date) && Phone.find(presale, "山核桃仁,3") == presale.findViewById(R.id.tv_gift_info), 5000));
        assertTrue(Phone.describe(presale), Phone.shows(Crowd.open(presale, "继续预购"), "立即购买"));
        Activity production = Crowd.open(mine, "2025-12-05");
        assertTrue(Phone.describe(production), Phone.until(() -> Phone.find(production, "5kg/箱") == production.findViewById(R.id.tv_spec)
                && Phone.find(production, "2028-03-01") == production.findViewById(R.id.tv_date), 5000));
        Activity bought = Crowd.open(production, "查看详情");
        assertTrue(Phone.describe(bought), Phone.describe(bought).contains("SmallLandlordsPreBuyDetailFragment"));
        HostServer.get().state.find("crowdTerms", "projectId", "p1").addProperty("whetherShopBuyMain", true);
        HostServer.get().state.find("cloudInvests", "id", "ci1").addProperty("selfSaleNum", 3);
        Activity shop = Crowd.open(mine, "2025-12-05");
        assertTrue(Phone.describe(shop), Phone.until(() -> Phone.find(shop, "5kg/箱") == shop.findViewById(R.id.tv_spec), 5000));
        // 快速提货, on (as on any page of a CLOUD_BUY_PRO record: the grey of its off state is no longer seen), stands on purple.
        float[] on = ground(shop.findViewById(R.id.tv_self_quick_pickup));
        assertTrue("on ground hue " + on[0] + " saturation " + on[1], on[0] > 260 && on[0] < 300 && on[1] > 0.3f);
        // ci1, bought with 3 self-sale shares, shows its 商铺销售状态; 快速提货 opens 提货申请 with the 3 left, refuses a 4th.
        assertTrue(Phone.describe(shop), Phone.reveal(shop.findViewById(R.id.ll_self_sale)));
        Activity apply = Crowd.open(shop, "快速提货");
        assertTrue(Phone.describe(apply), Phone.shows(apply, "剩余库存3份"));
        for (int i = 0; i < 4; i++) {
            Phone.tap(apply.findViewById(R.id.edit_add));
        }
        assertEquals("最高可选择3份 3", Phone.toast() + " " + ((android.widget.TextView) apply.findViewById(R.id.edit_count)).getText());
        apply.finish();
        // 2 picked up from the second buy's page, its 2 left, are recorded against it, which has none left then; ci1 keeps its 3.
        Activity second = Crowd.open(mine, "¥178.00");
        Activity take = Crowd.open(second, "快速提货");
        assertTrue(Phone.describe(take), Phone.shows(take, "剩余库存2份"));
        Phone.tap(take.findViewById(R.id.edit_add));
        Phone.tap(take.findViewById(R.id.edit_add));
        Crowd.answer(take, Crowd.open(take, R.id.rl_choose_address), "浙江省杭州市西湖区文三路100号");
        Phone.tap(take, "确认提货");
        Phone.tap(take, "确定");
        assertTrue(Phone.until(() -> "提货成功!".equals(Phone.toast()), 5000));
        assertEquals("ci1b 2", Crowd.last("pickups").get("busId").getAsString() + " " + Crowd.last("pickups").get("receiveNum"));
        Phone.tap(second, "快速提货");
        assertEquals("剩余可提货份数为0", Phone.toast());
        assertTrue(Phone.describe(shop), Phone.shows(Crowd.open(shop, "快速提货"), "剩余库存3份"));
        Activity settled = Crowd.open(mine, "散养黑猪认养");
        // ci2: one share of p2 at its presale price 1899.
        assertTrue(Phone.describe(settled), Phone.shows(settled, "1899.00"));
        assertTrue(Phone.texts(settled).contains("散养黑猪认养"));
        // No shares sold by oneself or bought back, no gift: no line of their figures.
        for (int id : new int[] {R.id.tv_self_sale_amount, R.id.tv_self_actualsaleamount, R.id.tv_channel_sale_amount, R.id.tv_channel_actualsaleamount, R.id.tv_gift_info}) {
            assertFalse(Phone.describe(settled), settled.findViewById(id).isShown());
        }
        Activity records = Crowd.open(settled, "提货记录");
        assertTrue(Phone.describe(records), Phone.until(() -> Crowd.page(records).contains("待收货"), 5000));
        Activity detail = Crowd.open(records, "黑猪肉礼盒");
        assertTrue(Phone.describe(detail), Phone.shows(detail, "顺丰速运"));
        Phone.tap(detail, "确认收货");
        Phone.tap(detail, "确定");
        assertEquals("SUCCESS", Crowd.record("pickups", "id", "c1").get("status").getAsString());
        assertTrue(Phone.describe(detail), Phone.shows(detail, "已收货"));
    }

    /** The bought detail of a production record (查看详情) reads the record's shares and money. */
    @Test
    public void readsTheSharesOfTheBoughtDetail() {
        Activity mine = Crowd.open(Crowd.home(), "我的预购");
        Phone.shows(mine, "散养黑猪认养");
        Activity production = Crowd.open(mine, "2025-12-05");
        assertTrue(Phone.describe(production), Phone.until(() -> Phone.find(production, "5kg/箱") == production.findViewById(R.id.tv_spec), 5000));
        Activity bought = Crowd.open(production, "查看详情");
        android.widget.TextView num = bought.findViewById(R.id.tv_prebuy_num);
        android.widget.TextView money = bought.findViewById(R.id.tv_prebuy_amount);
        assertTrue(Phone.describe(bought), Phone.until(() -> "1 89.00".equals(num.getText() + " " + money.getText()), 5000));
    }

    /** The hue and saturation of a shown button's ground, its words read on it (4.5:1 or more). */
    private static float[] ground(android.widget.TextView button) {
        assertTrue(button.getText() + " unseen", Phone.reveal(button));
        double contrast = Phone.contrast(button, null);
        assertTrue(button.getText() + " contrast " + contrast, contrast >= 4.5);
        android.graphics.Bitmap ground = ((android.graphics.drawable.BitmapDrawable) button.getBackground()).getBitmap();
        float[] hsv = new float[3];
        android.graphics.Color.colorToHSV(ground.getPixel(ground.getWidth() / 2, ground.getHeight() / 2), hsv);
        return hsv;
    }
}
