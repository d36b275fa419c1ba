package com.calnelia.dcw.orders;

import android.app.Activity;
import android.view.ViewGroup;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** E9: a received order evaluated from the "待评价" tab (stars, text, a photo), then appended to. */
@RunWith(HostRunner.class)
public class EvaluationTest {

    @Test
    public void evaluateAndAppend() {
        Login.asSeededUser();
        ARouter.getInstance().build("/me/order/OrderListActivity2").withInt("pos", 4).withBoolean("isFresh", false).navigation();
        Activity list = Phone.next(5000);
        Phone.waitFor(1500);
        Activity form = Orders.open(list, "评价");
        assertTrue(Phone.describe(form), Phone.texts(form).contains("高山绿茶"));
        // A tap on the third star: three stars lit, two unlit (another colour), each star apart from the next.
        ViewGroup packing = form.findViewById(R.id.ratingbar1);
        Phone.tap(packing.getChildAt(2));
        int[] looks = new int[5];
        for (int i = 0; i < 5; i++) {
            android.graphics.Bitmap star = ((android.graphics.drawable.BitmapDrawable) packing.getChildAt(i).getBackground().getCurrent()).getBitmap();
            looks[i] = star.getPixel(star.getWidth() / 2, star.getHeight() / 2);
            assertTrue(i == 0 || packing.getChildAt(i).getLeft() > packing.getChildAt(i - 1).getRight());
        }
        assertTrue(java.util.Arrays.toString(looks), looks[0] == looks[2] && looks[1] == looks[2] && looks[3] == looks[4] && looks[2] != looks[3]);
        // Four stars for the packing, the text and a photo from the gallery.
        Phone.tap(((ViewGroup) form.findViewById(R.id.ratingbar1)).getChildAt(3));
        ((EditText) form.findViewById(R.id.edit)).setText("茶香清新，回甘明显");
        Orders.pickPhoto(form);
        Phone.tap(form, "提交");
        Phone.until(form::isFinishing, 3000);
        State st = HostServer.get().state;
        JsonObject e = st.find("evaluations", "detailOrderId", "d3");
        assertEquals("茶香清新，回甘明显", e.get("content").getAsString());
        assertEquals("4", e.get("score").getAsString());
        assertEquals("SUCCESS", st.find("orders", "id", "o3").get("status").getAsString());
        // Done orders are evaluated again from the list ("追加评价"): the open list (singleTask) comes
        // back, refreshed, and its 全部订单 tab shows them.
        ARouter.getInstance().build("/me/order/OrderListActivity2").withInt("pos", 0).withBoolean("isFresh", false).navigation();
        Activity all = Phone.next(5000);
        assertEquals(list, all);
        Phone.tap(all, "全部订单");
        assertTrue(Phone.describe(all), Phone.until(() -> Phone.find(all, "追加评价") != null, 5000));
        Phone.tap(all, "追加评价");
        Activity append = Phone.next(5000);
        Phone.waitFor(500);
        ((EditText) append.findViewById(R.id.edit)).setText("喝了一个月，依然好喝");
        Orders.pickPhoto(append);
        Phone.tap(append, "提交");
        Phone.until(append::isFinishing, 3000);
        assertEquals("喝了一个月，依然好喝", e.get("additionalComment").getAsString());
        assertEquals("2", st.filter(st.find("orders", "id", "o3").getAsJsonArray("details"), "id", "d3").get(0).getAsJsonObject().get("commentStatus").getAsString());
        // The tea's 评价 tab: the evaluation's photo, the append's photo, the append's time after the purchase.
        new com.calnelia.dcw.view.web.WebJsBridge(null, null).goGoodDetail("203");
        Activity detail = Phone.next(5000);
        Phone.until(() -> Phone.find(detail, "评价") != null, 5000);
        Phone.tap(detail, "评价");
        assertTrue(Phone.describe(detail), Phone.until(() -> Phone.find(detail, "喝了一个月，依然好喝") != null, 5000));
        assertTrue(Phone.find(detail, R.id.flow_layout) != null && Phone.find(detail, R.id.append_fl) != null);
        assertTrue(Phone.describe(detail), ((android.widget.TextView) Phone.find(detail, R.id.tv_append_time)).getText().toString().matches("购买00时00分\\d\\d秒后追评"));
    }
}
