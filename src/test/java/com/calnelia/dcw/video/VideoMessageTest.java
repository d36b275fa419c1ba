/*
 * Drives the app from home to my center's message list and checks by their text that a comment
 * message and a follow message from 李大田 are listed. It then taps a message row and reads
 * HostServer's state to see that message vm4 is now marked read.
 */
package com.calnelia.dcw.video;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.live.Live;
import com.calnelia.dcw.stubserver.HostServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** N9: the video messages of my center; a tapped unread message is read at the stand-in. */
@RunWith(HostRunner.class)
public class VideoMessageTest {

    @Test
    public void messagesListedAndTappedOneIsRead() {
        // Live.home comes before the login, and Video.myCenter then needs a logged-in home screen,
        // on which it switches to page 1 and taps the avatar button.
        Activity home = Live.home();
        Login.asSeededUser();
        Activity center = Video.myCenter(home);
        Phone.tap(Phone.find(center, R.id.iv_message));
        Activity messages = Phone.next(5000);
        // The extra second after Phone.next gives the message list time to fill before its texts
        // are read.
        Phone.waitFor(1000);
        System.out.println("== " + Phone.describe(messages));
        List<String> texts = Phone.texts(messages);
        assertTrue(texts.toString(), texts.contains("@李大田\"评论\"了您的作品") && texts.contains("稻子长得真好"));
        // Each message names its sender: 李大田 followed the user.
        assertTrue(Phone.describe(messages), Phone.shows(messages, "@李大田\"关注\"了您"));

        // The assertion below expects this tapped R.id.ll_container to be message vm4.
        Phone.tap(Phone.find(messages, R.id.ll_container));
        Phone.waitFor(1000);
        assertTrue(HostServer.get().state.find("videoMessages", "id", "vm4").get("isRead").getAsBoolean());
    }
}
