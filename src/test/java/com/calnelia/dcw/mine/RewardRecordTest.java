package com.calnelia.dcw.mine;

import android.app.Activity;

import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/**
 * Issue 103.5: Mine's 团购奖励, its 分享奖励 tab: each reward row shows its goods, and its detail (the inviter) only
 * once the row is opened.
 */
@RunWith(HostRunner.class)
public class RewardRecordTest {

    @Test
    public void aShareRewardOpensToItsDetail() {
        Activity home = Mine.mine();
        Phone.tap(home, "团购奖励");
        Activity rewards = Phone.next(5000);
        Phone.tap(rewards, "分享奖励");
        assertTrue(Phone.describe(rewards), Phone.shows(rewards, "购买[赣南脐橙]获得奖励"));
        assertTrue(Phone.describe(rewards), Phone.find(rewards, "张小农") == null);
        Phone.tap(rewards, "购买[赣南脐橙]获得奖励");
        assertTrue(Phone.describe(rewards), Phone.shows(rewards, "张小农"));
    }
}
