/*
 * Logs in as PHONE, opens 实名认证 from the safe center, types a name and an ID number, and submits
 * them. It then checks the success screen and the latest safety record HostServer holds for that
 * phone.
 */
package com.calnelia.dcw.wallet;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** K6: a user without a real name verifies it by hand from the safe center. */
@RunWith(HostRunner.class)
public class RealNameTest {

    /**
     * The class javadoc gives this user as having no real name; the safety record is looked up
     * under this phone.
     */
    static final String PHONE = "13800000003";

    @Test
    public void verifiesTheRealNameByHand() {
        Activity safe = Wallet.safeCenter(Wallet.mine(PHONE, "123456"));
        Activity form = Wallet.open(safe, "实名认证");
        Wallet.type(form, R.id.name, "王小麦");
        Wallet.type(form, R.id.card, "440305199208150018");
        // 提交 opens a new screen, which must show 认证成功.
        Activity done = Wallet.open(form, "提交");
        assertTrue(Phone.describe(done), Phone.shows(done, "认证成功"));
        // The latest safety record of PHONE must hold exactly the name and ID number typed above.
        JsonObject safety = Wallet.last("safety", PHONE);
        assertEquals("王小麦", safety.get("name").getAsString());
        assertEquals("440305199208150018", safety.get("idNo").getAsString());
    }
}
