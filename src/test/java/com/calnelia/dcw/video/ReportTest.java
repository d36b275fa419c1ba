/*
 * Tests the report flow from the full-screen player: reportPage opens video "10", taps share and
 * picks the report entry in the popup menu. They then check the latest toast and the "reports"
 * list kept in HostServer's state. A report with a reason is expected in that list, tied to video
 * v1; an empty one is expected to leave the list empty.
 */
package com.calnelia.dcw.video;

import android.app.Activity;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** N4: a video reported from the player's share menu; an empty report is not sent. */
@RunWith(HostRunner.class)
public class ReportTest {

    @Test
    public void videoIsReported() {
        Activity report = reportPage();
        ((EditText) report.findViewById(R.id.edt_reason)).setText("标题与内容不符");
        Phone.tap(report, "提交");
        Phone.waitFor(1000);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // Index 0 holds the report just sent, the only one this test creates.
        JsonObject kept = HostServer.get().state.list("reports").get(0).getAsJsonObject();
        assertEquals("v1", kept.get("busId").getAsString());
        assertEquals("标题与内容不符", kept.get("context").getAsString());
    }

    @Test
    public void emptyReportIsNotSent() {
        Activity report = reportPage();
        Phone.tap(report, "提交");
        assertEquals("请输入举报内容再提交！", ShadowToast.getTextOfLatestToast());
        // The size of 0 shows that the toast came without a report reaching the server.
        assertEquals(0, HostServer.get().state.list("reports").size());
    }

    /** Feed, first video, share menu, "举报". */
    private static Activity reportPage() {
        Activity player = Video.player("10");
        Phone.tap(Phone.find(player, R.id.ll_share));
        // The share menu is a PopupWindow outside the player's view tree, so it is taken from the
        // application's shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Phone.tap(menu.getContentView().findViewById(R.id.report));
        Activity report = Phone.next(5000);
        System.out.println("== " + Phone.describe(report));
        return report;
    }
}
