package com.calnelia.dcw.strict;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.view.me.message.ChatActivity;
import com.calnelia.dcw.view.me.message.ChatMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** O2: from a farmer's shop, "联系卖家": the farmer's IM account from the stand-in, the chat with him opens. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class FarmerChatTest {

    @Test
    public void chatsWithFarmer() {
        Activity home = Strict.shop();
        Login.asSeededUser();
        Phone.tap(home, "农人专购");
        Activity farmers = Phone.next(5000);
        Phone.waitFor(1500);
        Phone.tap(farmers, "五常稻香农场");
        Activity shop = Phone.next(5000);
        Phone.waitFor(1500);
        Phone.tap(shop, "联系卖家");
        for (int i = 0; i < 3 && Phone.find(shop, "同意") != null; i++) {
            Phone.tap(shop, "同意");
        }
        Activity chat = Phone.next(5000);
        Phone.waitFor(500);
        assertTrue(Phone.describe(chat), chat instanceof ChatActivity && Phone.texts(chat).contains("五常李哥"));
        String account = HostServer.get().state.find("farmers", "farmerId", "f1").get("huanxinUsername").getAsString();
        Fragment talk = ((ChatActivity) chat).getSupportFragmentManager().getFragments().get(0);
        assertTrue(talk instanceof ChatMessageFragment);
        assertEquals(account, talk.getArguments().getString("userId"));
    }
}
