package com.calnelia.dcw.crowd;

import android.app.Activity;
import android.content.Intent;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.push.OpenClickActivity;
import com.calnelia.dcw.widget.dialog.cloud.CloudClaimHintDialog;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * G5: two pieces of a cloud project's shares claimed from its page (提货) to the second address
 * chosen (修改地址), the postage paid from the balance; then the claims, opened from their
 * delivery push (MESSAGE_CLOUD_BUY_ENTITY_DELIVERY): the project's claims, the latest first, each
 * with its address and whether it is sent.
 */
@RunWith(HostRunner.class)
public class ClaimRecordsTest {

    @Test
    public void claimsPiecesAndShowsTheClaimsFromThePush() throws Exception {
        Activity home = Crowd.home();
        Phone.shows(home, "临安山核桃自销");
        Activity detail = Crowd.open(home, "临安山核桃自销");
        assertTrue(Phone.describe(detail), Phone.shows(detail, "提货"));
        // The one-time claim tip shows over the page; a tap closes it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CloudClaimHintDialog);
        Phone.tap(Phone.find(detail, R.id.clos));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Phone.tap(detail, "提货");
        Activity claim = Crowd.open(detail, "确定");
        // 6 shares held (bought for 270.00), 3 claimed before: 1 piece chosen, 2 left; one more.
        assertTrue(Phone.describe(claim), Phone.shows(claim, "2 份") && Phone.shows(claim, "6份") && Phone.shows(claim, "¥270.00"));
        // The address's card holds its name, phone, address and 修改地址, one under another.
        android.view.View card = claim.findViewById(R.id.claim_address_rl);
        assertTrue(Phone.describe(claim), Phone.reveal(card) && card.getHeight() > 0);
        int[] lines = {R.id.claim_name, R.id.claim_phone, R.id.claim_receive_address, R.id.claim_modify_address};
        for (int i = 0; i < lines.length; i++) {
            android.view.View line = claim.findViewById(lines[i]);
            assertTrue(Phone.describe(claim), line.getParent() == card && Phone.reveal(line) && (i == 0 || Phone.above(claim.findViewById(lines[i - 1]), line)));
        }
        Phone.tap(claim.findViewById(R.id.claim_im_add));
        assertTrue(Phone.describe(claim), Phone.shows(claim, "1 份"));
        // 修改地址 lists the user's two addresses; the goods go to the second.
        Activity addresses = Crowd.open(claim, R.id.claim_modify_address);
        assertTrue(Phone.describe(addresses), Phone.shows(addresses, "浙江省杭州市西湖区文三路100号"));
        Crowd.answer(claim, addresses, "江苏省南京市玄武区中山路8号");
        assertTrue(Phone.describe(claim), Phone.shows(claim, "江苏省南京市玄武区中山路8号"));
        Phone.tap(claim.findViewById(R.id.claim_agreement_chckB));
        Phone.tap(claim.findViewById(R.id.claim_sumb_bt));
        Phone.tap(Crowd.inRow(claim, "余额支付", R.id.pay_checkB));
        Phone.tap(Phone.find(claim, R.id.pay_sumb));
        Crowd.password(claim, Phone.next(5000), "123456");
        JsonObject claimed = Crowd.last("cloudEntityClaims");
        assertEquals("WAIT_DELIVERY", claimed.get("status").getAsString());
        assertEquals(2, claimed.get("entityNum").getAsInt());
        assertEquals(2, claimed.get("addressId").getAsInt());
        // As the push SDK hands a tapped notification to the app.
        JSONObject payload = new JSONObject()
                .put("msg_id", "58546801")
                .put("n_title", "实物发货")
                .put("n_content", "您领取的临安山核桃已发货")
                .put("n_extras", new JSONObject().put("busType", "MESSAGE_CLOUD_BUY_ENTITY_DELIVERY").put("busId", "p6").toString());
        Phone.open(new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class).putExtra("JMessageExtra", payload.toString()));
        // The app's home comes first, then the screen of the push.
        Activity records = Phone.next(5000);
        if (records instanceof com.calnelia.dcw.view.HomeActivity) {
            records = Phone.next(5000);
        }
        Activity shown = records;
        assertTrue(Phone.describe(records), Phone.shows(shown, "已发货"));
        List<String> texts = Phone.texts(records);
        // The new claim (2 shares to Nanjing) and ec2 (1 share to Nanjing), not sent yet, are the
        // latest, then ec1 (2 shares to Hangzhou, sent); p2's claim is not here.
        assertTrue(texts.toString(), texts.lastIndexOf("待发货") < texts.indexOf("已发货"));
        assertTrue(texts.toString(), texts.stream().filter("江苏省南京市中山路8号"::equals).count() == 2
                && texts.lastIndexOf("江苏省南京市中山路8号") < texts.indexOf("已发货"));
        android.widget.TextView sentTo = (android.widget.TextView) Crowd.inRow(records, "已发货", R.id.item_address);
        assertTrue(Phone.reveal(sentTo));
        assertEquals("浙江省杭州市文三路100号", sentTo.getText().toString());
        assertTrue(texts.toString(), texts.contains("1份") && texts.contains("2份"));
        assertEquals(1, texts.stream().filter("已发货"::equals).count());
    }
}
