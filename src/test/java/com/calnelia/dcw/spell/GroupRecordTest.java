package com.calnelia.dcw.spell;

import android.app.Activity;

import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.strict.Strict;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** Q7: my group-buy records and my group rewards, from the spell-group home's entries. */
@RunWith(HostRunner.class)
public class GroupRecordTest {

    @Test
    public void showsRecordsAndRewards() {
        Login.asSeededUser();
        Activity home = Strict.shop();
        Strict.entry(home, "拼团");
        Activity spell = Phone.next(5000);
        Phone.waitFor(1500);
        Phone.tap(spell, "我的拼团");
        Activity records = Phone.next(5000);
        Phone.waitFor(1500);
        List<String> texts = Phone.texts(records);
        assertTrue(Phone.describe(records), texts.contains("[icon] 赣南脐橙") && texts.contains("等待成团"));
        Phone.tap(spell, "奖励记录");
        Activity rewards = Phone.next(5000);
        Phone.waitFor(1500);
        texts = Phone.texts(rewards);
        assertTrue(Phone.describe(rewards), texts.contains("¥7.00") && texts.contains("¥3.50"));
    }
}
