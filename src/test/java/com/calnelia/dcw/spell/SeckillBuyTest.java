package com.calnelia.dcw.spell;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.strict.Strict;

import org.junit.Test;
import org.junit.runner.RunWith;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Q2: a seckill product on sale now, its detail, and buying it (the confirm-order screen). */
@RunWith(HostRunner.class)
public class SeckillBuyTest {

    @Test
    public void buysSeckillProduct() {
        Login.asSeededUser();
        Activity home = Strict.shop();
        Strict.entry(home, "秒杀");
        Activity seckill = Phone.next(5000);
        Phone.waitFor(1500);
        Phone.tap(seckill, "秒杀东北黑木耳");
        Activity detail = Phone.next(5000);
        Phone.waitFor(1500);
        assertTrue(Phone.describe(detail), Phone.shows(detail, "秒杀东北黑木耳") && Phone.shows(detail, "距结束"));
        Phone.tap(Phone.find(detail, R.id.buy));
        Activity confirm = Phone.next(5000);
        Phone.waitFor(1500);
        assertEquals("StrictConfirmOrderAct", confirm.getClass().getSimpleName());
        assertTrue(Phone.describe(confirm), Phone.shows(confirm, "¥19.90"));
    }
}
