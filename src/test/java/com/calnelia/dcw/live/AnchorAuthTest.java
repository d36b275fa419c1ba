package com.calnelia.dcw.live;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** M5: a user not yet verified becomes an anchor: name and ID number submitted, the result page shown; the anchor center then offers going live. */
@RunWith(HostRunner.class)
public class AnchorAuthTest {

    @Test
    public void nameAndIdSubmittedShowResult() {
        Activity home = Live.home();
        Login.as("13800000003", Login.PASSWORD);
        Activity center = Live.anchorCenter(home);
        System.out.println("== " + Phone.describe(center));
        // 我要当主播 reads on both ends of its purple gradient.
        TextView goLive = (TextView) Phone.find(center, "我要当主播");
        for (int end : ((GradientDrawable) goLive.getBackground()).getColors()) {
            assertTrue(Phone.contrast(goLive, new ColorDrawable(end)) >= 4.5);
        }
        Phone.tap(center, "我要当主播");
        Activity auth = Phone.next(5000);
        Phone.tap(auth, "去认证");
        Activity form = Phone.next(5000);
        ((EditText) form.findViewById(R.id.edit_name)).setText("王小麦");
        ((EditText) form.findViewById(R.id.edit_card)).setText("11010519491231002X");
        Phone.tap(form, "我已阅读并同意");
        Phone.tap(form, "提交认证");
        Activity result = Phone.next(5000);
        System.out.println("== " + Phone.describe(result));
        assertTrue(Phone.texts(result).containsAll(Arrays.asList("认证结果", "恭喜！认证成功", "立即开播")));
        JsonObject safety = HostServer.get().state.find("safety", "userPhone", "13800000003");
        assertEquals("11010519491231002X", safety.get("idNo").getAsString());
        // M6: verified, the user is an anchor now: the anchor center offers going live.
        Activity again = Live.anchorCenter(home);
        assertTrue(Phone.describe(again), Phone.shows(again, "去直播"));
    }

    /** The agreement left unticked: submitting asks for it and sends no name or ID number. */
    @Test
    public void submitWithoutAgreementAsksForIt() {
        Activity home = Live.home();
        Login.as("13800000003", Login.PASSWORD);
        Phone.tap(Live.anchorCenter(home), "我要当主播");
        Phone.tap(Phone.next(5000), "去认证");
        Activity form = Phone.next(5000);
        ((EditText) form.findViewById(R.id.edit_name)).setText("王小麦");
        ((EditText) form.findViewById(R.id.edit_card)).setText("11010519491231002X");
        Phone.tap(form, "提交认证");
        assertEquals("请先阅读并同意协议", Phone.toast());
        JsonObject safety = HostServer.get().state.find("safety", "userPhone", "13800000003");
        assertTrue(String.valueOf(safety), safety == null || !safety.has("idNo"));
    }
}
