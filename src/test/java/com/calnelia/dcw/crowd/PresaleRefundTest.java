package com.calnelia.dcw.crowd;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** G11: the delivered pickup of a settled project, 申请退款 with two photos, then the refund in 售后服务 and its detail. */
@RunWith(HostRunner.class)
public class PresaleRefundTest {

    @Test
    public void asksARefundAndFollowsIt() {
        Activity mine = Crowd.open(Crowd.home(), "我的预购");
        Phone.shows(mine, "散养黑猪认养");
        Activity records = Crowd.open(Crowd.open(mine, "散养黑猪认养"), "提货记录");
        assertTrue(Phone.describe(records), Phone.until(() -> Crowd.page(records).contains("待收货"), 5000));
        Activity apply = Crowd.open(records, Crowd.inRow(records, "黑猪肉礼盒", R.id.tv_confirm_refund));
        // c1: one share of p2 at its unit price 1899 (its presale price).
        assertTrue(Phone.describe(apply), Phone.shows(apply, "¥1899.0"));
        // The picked photo's delete corner takes it away; then it is picked again.
        Crowd.pickPhoto(apply, Phone.find(apply, "上传凭证"));
        android.widget.ImageView corner = (android.widget.ImageView) Phone.find(apply, R.id.iv_delect);
        assertTrue(Phone.describe(apply), corner != null && corner.getDrawable() != null);
        Phone.tap(corner);
        assertTrue(Phone.describe(apply), Phone.find(apply, R.id.iv_delect) == null && Phone.find(apply, R.id.image) == null);
        Crowd.pickPhoto(apply, Phone.find(apply, "上传凭证"));
        // A second photo, by the add tile that now follows the first.
        android.view.ViewGroup photos = (android.view.ViewGroup) Phone.find(apply, R.id.recyclerView);
        Crowd.pickPhoto(apply, photos.getChildAt(photos.getChildCount() - 1));
        Phone.tap(apply, "提交申请");
        Phone.tap(apply, "确定");
        Activity after = Phone.next(5000);
        assertTrue(Phone.describe(apply), after != null && Phone.shows(after, "申请退款中"));
        JsonObject refund = Crowd.last("presaleRefunds");
        assertEquals("c1", refund.get("pickupId").getAsString());
        assertEquals(1, refund.get("refundNum").getAsInt());
        assertEquals(1899.0, refund.get("refundAmount").getAsDouble(), 0.001);
        // Both photos are kept as its proofs.
        com.google.gson.JsonArray proofs = refund.getAsJsonArray("refundImg");
        assertTrue(refund.toString(), proofs.size() == 2 && !proofs.get(0).equals(proofs.get(1)));
        assertEquals("REFUND", Crowd.record("pickups", "id", "c1").get("status").getAsString());
        Activity detail = Crowd.open(after, "黑猪肉礼盒");
        assertTrue(Phone.describe(detail), Phone.shows(detail, "¥1899.00"));
        assertTrue(Phone.texts(detail).contains("拍错/不喜欢"));
    }

    /** G11's goods search (opened by its path, as a web page would): a word searched shows the presale goods. */
    @Test
    public void searchesPresaleGoods() {
        Activity home = Crowd.home();
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/dcw/PreSaleGoodsSearchFm").navigation();
        Activity search = Phone.next(5000);
        EditText word = search.findViewById(R.id.tv_search);
        word.setText("蜂蜜");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = Phone.next(5000);
        assertTrue(Phone.describe(search), results != null && Phone.shows(results, "秦岭土蜂蜜"));
        assertTrue(Phone.texts(results).contains("立即抢购"));
        assertFalse(Phone.texts(results).contains("土蜂蜜"));
        // The word is kept in the search history.
        assertTrue(Phone.describe(search), Phone.shows(search, "蜂蜜"));
    }

    /** A unit price lying just below its decimal value as a double (18.99) is asked back whole, not a cent less. */
    @Test
    public void asksBackTheWholeUnitPrice() {
        com.calnelia.dcw.stubserver.HostServer.get().state.find("crowdPrebuys", "projectId", "p2").addProperty("preSalePrice", "18.99");
        Activity mine = Crowd.open(Crowd.home(), "我的预购");
        Phone.shows(mine, "散养黑猪认养");
        Activity records = Crowd.open(Crowd.open(mine, "散养黑猪认养"), "提货记录");
        assertTrue(Phone.describe(records), Phone.until(() -> Crowd.page(records).contains("待收货"), 5000));
        Activity apply = Crowd.open(records, Crowd.inRow(records, "黑猪肉礼盒", R.id.tv_confirm_refund));
        Crowd.pickPhoto(apply, Phone.find(apply, "上传凭证"));
        Phone.tap(apply, "提交申请");
        Phone.tap(apply, "确定");
        assertTrue(Phone.describe(apply), Phone.next(5000) != null);
        assertEquals(18.99, Crowd.last("presaleRefunds").get("refundAmount").getAsDouble(), 0.001);
    }
}
