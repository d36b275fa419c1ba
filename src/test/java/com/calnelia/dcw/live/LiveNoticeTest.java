package com.calnelia.dcw.live;

import android.app.Activity;
import android.widget.EditText;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M8: the anchor's notice: changed through the introduction page and published; deleted; no cover, no publish. */
@RunWith(HostRunner.class)
public class LiveNoticeTest {

    @Test
    public void noticeIsChangedPublishedAndDeleted() {
        Activity home = Live.home();
        Login.as(Live.ANCHOR_PHONE, Live.ANCHOR_PASSWORD);
        Activity center = Live.anchorCenter(home);
        Phone.tap(Phone.find(center, R.id.layout_notice));
        Activity notice = Phone.next(5000);
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(notice));
        assertTrue(Phone.texts(notice).contains("周末直播：脐橙采摘"));

        Phone.tap(notice, "周末直播：脐橙采摘");
        Activity intro = Phone.next(5000);
        ((EditText) intro.findViewById(R.id.edit)).setText("周末直播：脐橙现摘现发");
        Phone.tap(intro, "确定");
        shadowOf(notice).receiveResult(intro.getIntent(),
                shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        Phone.waitFor(300);
        Phone.tap(notice, "确定");
        Phone.waitFor(1000);
        assertEquals("预告发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("周末直播：脐橙现摘现发", Live.record("r4").get("title").getAsString());

        // The notice's detail from its card on the live page: its text and its start time.
        Live.page(home, 2);
        android.view.View card = (android.view.View) Live.onLivePage(home, "周末直播：脐橙采摘").getParent();
        // While the live page's layer is up, a tap lifts it (the live platform was agreed to at the anchor center); then the card opens.
        Phone.tap(card);
        Activity detail = Phone.next(1000);
        if (detail == null) {
            Phone.tap(card);
            detail = Phone.next(5000);
        }
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(detail));
        assertTrue(Phone.describe(detail), Phone.shows(detail, "周末直播：脐橙现摘现发"));
        assertTrue(Phone.describe(detail), Phone.shows(detail, "01月05日 10:00开播"));
    }

    @Test
    public void deletedNoticeCannotBePublishedWithoutCover() {
        Activity home = Live.home();
        Login.as(Live.ANCHOR_PHONE, Live.ANCHOR_PASSWORD);
        Activity center = Live.anchorCenter(home);
        Phone.tap(Phone.find(center, R.id.layout_notice));
        Activity notice = Phone.next(5000);
        Phone.waitFor(1000);
        Phone.tap(notice, "删除预告");
        Phone.waitFor(1000);
        assertEquals("删除预告成功", ShadowToast.getTextOfLatestToast());
        assertNull(Live.record("r4"));
        Phone.tap(notice, "确定");
        assertEquals("请选择预告封面", ShadowToast.getTextOfLatestToast());
    }
}
