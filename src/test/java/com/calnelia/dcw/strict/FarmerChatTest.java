package com.calnelia.dcw.strict;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.host.ShadowEMClient;
import com.calnelia.dcw.mine.ChatTest;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.view.me.message.ChatActivity;
import com.calnelia.dcw.view.me.message.ChatMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * O2: from a farmer's shop, "联系卖家": the farmer's IM account from the stand-in, the chat with him
 * opens; the texts sent reach him at the IM host and his reply shows.
 */
@RunWith(HostRunner.class)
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

        // Two texts typed and sent reach the farmer's conversation at the IM host; his reply shows.
        String me = HostServer.get().state.find("users", "phoneNo", Login.PHONE).get("huanxinUsername").getAsString();
        ChatTest.input(chat).setText("你好，大米还有货吗");
        Phone.tap(chat, "发送");
        ChatTest.input(chat).setText("什么时候能发货");
        Phone.tap(chat, "发送");
        assertEquals(Arrays.asList(me + ": 你好，大米还有货吗", me + ": 什么时候能发货"), ShadowEMClient.conversation(account, me));
        ShadowEMClient.send(account, me, "有货，明天发货");
        assertTrue(Phone.describe(chat), Phone.shows(chat, "有货，明天发货"));
        assertTrue(Phone.texts(chat).containsAll(Arrays.asList("你好，大米还有货吗", "什么时候能发货")));
    }
}
