/*
 * Drives Mine's customer-service entry from tap to reply. It marks today's greeting as already
 * shown, accepts up to three consent prompts, and checks that the IM client is signed in as the
 * account the host server holds for the seeded phone. It then sends a question, injects the
 * agent's answer through the chat manager, and checks that both texts show on the chat screen.
 */
package com.calnelia.dcw.mine;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * O2: Mine's "在线客服": the user's IM account signs in to the customer-service host (its
 * stand-in), the chat opens, a question goes out and the agent's reply shows.
 */
@RunWith(HostRunner.class)
public class ChatTest {
    /**
     * The conversation id used both to read the sent messages and to post the reply, so the test
     * passes only if the app's chat addresses this same id.
     */
    private static final String SERVICE = "YOUR_IM_SERVICE_NUMBER";

    @Test
    public void chatsWithCustomerService() {
        Activity home = Mine.mine();
        // Today's greeting of the service was already shown on this phone.
        Hawk.put("today", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        Phone.tap(home, "在线客服");
        // The bound of three stops the loop if a 同意 prompt never closes.
        for (int i = 0; i < 3 && Phone.texts(home).contains("同意"); i++) {
            Phone.tap(home, "同意");
        }
        Activity chat = Phone.next(5000);
        System.out.println("== " + Phone.describe(chat));
        assertTrue(Phone.describe(chat), Phone.texts(chat).contains("DC客服"));
        // The expected IM account is the huanxinUsername of the host user whose phoneNo is the
        // seeded phone.
        String account = HostServer.get().state.find("users", "phoneNo", Login.PHONE).get("huanxinUsername").getAsString();
        assertEquals(account, ChatClient.getInstance().currentUserName());

        input(chat).setText("请问今天能发货吗");
        Phone.tap(chat, "发送");
        List<Message> sent = ChatClient.getInstance().chatManager().getMessages(SERVICE);
        // The newest message is the last one in the list; an empty conversation makes this get(-1)
        // throw.
        Message last = sent.get(sent.size() - 1);
        assertTrue(last.isSent());
        assertEquals("请问今天能发货吗", ((EMTextMessageBody) last.body()).getMessage());

        // Posts the agent's answer on the client, then waits 300 ms so the chat view can redraw
        // before its texts are read.
        ChatClient.getInstance().chatManager().reply(SERVICE, "您好，今天下午发货");
        Phone.waitFor(300);
        assertTrue(Phone.texts(chat).toString(), Phone.texts(chat).contains("您好，今天下午发货"));
        assertTrue(Phone.texts(chat).contains("请问今天能发货吗"));
    }

    /** The chat's text box, beside its "发送" button. */
    public static EditText input(Activity chat) {
        // Relies on the layout: the text box is the first child of the row holding 发送, so
        // reordering that row breaks the cast.
        ViewGroup bar = (ViewGroup) Phone.find(chat, "发送").getParent();
        return (EditText) bar.getChildAt(0);
    }
}
