package com.calnelia.dcw.orders;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.stubserver.State;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** E8: a refund of a received order applied for with a photo, then followed in after-sales. */
@RunWith(HostRunner.class)
public class RefundTest {

    @Test
    public void applyAndFollow() {
        Login.asSeededUser();
        ARouter.getInstance().build("/me/order/OrderListActivity2").withInt("pos", 3).withBoolean("isFresh", false).navigation();
        Activity list = Phone.next(5000);
        Phone.waitFor(1500);
        Activity refund = Orders.open(list, "退货申请");
        // Two jars of honey at 88.00.
        assertTrue(Phone.describe(refund), Phone.texts(refund).contains("土蜂蜜") && String.join(" ", Phone.texts(refund)).contains("176.00"));
        ((EditText) refund.findViewById(R.id.refundDescription)).setText("瓶子摔裂了");
        // Goods received need a photo as proof.
        Phone.tap(refund, "提交申请");
        assertEquals("请先上传凭证!", ShadowToast.getTextOfLatestToast());
        Orders.pickPhoto(refund);
        // The form's photo has no delete corner (its adapter never binds one).
        assertTrue(Phone.describe(refund), Phone.find(refund, R.id.iv_delect) == null);
        Phone.tap(refund, "提交申请");
        Phone.tap(refund, "确定");
        Activity afterSale = Phone.next(5000);
        Phone.waitFor(1500);
        State st = HostServer.get().state;
        JsonObject r = st.list("refunds").get(0).getAsJsonObject();
        assertEquals("d2", r.get("detailOrderId").getAsString());
        assertEquals(2, r.get("returnNum").getAsInt());
        assertEquals(1, r.getAsJsonArray("imgUrls").size());
        assertEquals("RETURN_ORDER", st.find("orders", "id", "o2").get("status").getAsString());
        String no = "订单号:" + r.get("returnOrderNo").getAsString();
        assertTrue(Phone.describe(afterSale), Phone.texts(afterSale).contains(no));
        Activity detail = Orders.open(afterSale, no);
        List<String> texts = Phone.texts(detail);
        assertTrue(Phone.describe(detail), texts.contains("退款原因：拍错/不喜欢") && texts.contains("退款金额：￥176.00") && texts.contains("瓶子摔裂了"));
    }

    /**
     * Not yet shipped, one of the two jars refunded: in the count dialog a letter typed by a slip of
     * the finger is wiped out again, and the count then typed is the one sent.
     */
    @Test
    public void partOfAnOrderNotShipped() {
        State st = HostServer.get().state;
        st.find("orders", "id", "o2").addProperty("status", "WAIT_EXPRESS");
        Login.asSeededUser();
        ARouter.getInstance().build("/me/order/OrderListActivity2").withInt("pos", 2).withBoolean("isFresh", false).navigation();
        Activity list = Phone.next(5000);
        assertTrue(Phone.describe(list), Phone.until(() -> Phone.find(list, "申请退款") != null, 5000));
        Activity refund = Orders.open(list, "申请退款");
        Phone.tap(Phone.find(refund, R.id.et_count));
        assertTrue(Phone.describe(refund), Phone.until(() -> Phone.find(refund, "修改退款份数") != null, 3000));
        // On the keyboard: a, delete twice, 1.
        EditText count = (EditText) Phone.find(refund, R.id.et_count);
        for (int key : new int[]{KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_1}) {
            count.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            count.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("1", count.getText().toString());
        Phone.tap(refund, "确定");
        assertTrue(Phone.describe(refund), Phone.until(() -> String.join(" ", Phone.texts(refund)).contains("88.00"), 3000));
        Phone.tap(refund, "提交申请");
        Phone.tap(refund, "确定");
        assertTrue(Phone.until(() -> st.list("refunds").size() == 1, 5000));
        assertEquals(1, st.list("refunds").get(0).getAsJsonObject().get("returnNum").getAsInt());
    }
}
