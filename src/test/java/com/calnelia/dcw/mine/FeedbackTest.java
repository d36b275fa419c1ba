/*
 * Tests the feedback page reached through Mine, 设置 and 意见反馈. A text filed under 体验建议 is stored by
 * the host server, and the page closes with 反馈成功. Submitting with no text shows 请填写内容 and stores
 * nothing.
 */
package com.calnelia.dcw.mine;

import android.app.Activity;
import android.widget.EditText;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** P2: feedback from Settings; an empty text is refused by the app's own check. */
@RunWith(HostRunner.class)
public class FeedbackTest {

    /** Mine, 设置, 意见反馈. */
    private static Activity feedback() {
        Activity home = Mine.mine();
        Phone.tap(home, "设置");
        Activity settings = Phone.next(5000);
        Phone.tap(settings, "意见反馈");
        return Phone.next(5000);
    }

    @Test
    public void sendsFeedback() {
        Activity page = feedback();
        Phone.tap(page, "体验建议");
        ((EditText) page.findViewById(R.id.editText)).setText("希望增加夜间模式");
        Phone.tap(page, "提交");
        // Submission is asynchronous, so the test waits up to 5000 ms for the page to close before
        // reading the toast.
        Phone.until(page::isFinishing, 5000);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        JsonObject sent = HostServer.get().state.list("feedbacks").get(0).getAsJsonObject();
        // The 体验建议 choice reaches the server as type "2".
        assertEquals("2", sent.get("type").getAsString());
        assertEquals("希望增加夜间模式", sent.get("content").getAsString());
    }

    @Test
    public void refusesAnEmptyText() {
        Activity page = feedback();
        Phone.tap(page, "提交");
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        // Zero stored entries shows the empty text was stopped on the phone, before any request.
        assertEquals(0, HostServer.get().state.list("feedbacks").size());
    }
}
