package com.calnelia.dcw.fresh;

import android.app.Activity;
import android.widget.EditText;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * F12: a new fresh address added from the fresh home's address page: region, community chosen
 * from the stores' list, saved (after a phone number one digit short is refused), and the fresh
 * home delivering to it.
 */
@RunWith(HostRunner.class)
public class FreshAddressTest {
    @Test
    public void newAddressInACommunity() {
        Activity home = Fresh.store();
        Phone.tap(Phone.find(home, R.id.ll_address));
        Activity choose = Fresh.next(home, 5000);
        // Its heading 我的地址 stands above the user's addresses.
        assertTrue(Phone.describe(choose), Fresh.until(() -> Phone.find(choose, "江南大道180号") != null, 5000));
        assertTrue(Phone.above(Phone.find(choose, "我的地址"), Phone.find(choose, "江南大道180号")));
        Phone.tap(choose, "新增地址");
        Activity edit = Fresh.next(home, 5000);
        ((EditText) edit.findViewById(R.id.name)).setText("张小农");
        ((EditText) edit.findViewById(R.id.phone)).setText("1380000000");

        Phone.tap(Phone.find(edit, R.id.province));
        Activity regions = Fresh.next(home, 5000);
        // The three levels are chosen in order on the one picker screen, each awaited before its
        // tap, so that a level's names are tapped only once they show.
        for (String region : new String[]{"浙江省", "杭州市", "西湖区"}) {
            assertTrue(Phone.describe(regions), Fresh.until(() -> Phone.find(regions, region) != null, 5000));
            Phone.tap(regions, region);
        }
        assertTrue(Fresh.until(() -> Phone.texts(edit).contains("浙江省 杭州市 西湖区"), 3000));

        Phone.tap(Phone.find(edit, R.id.location));
        Activity villages = Fresh.next(home, 5000);
        assertTrue(Phone.describe(villages), Fresh.until(() -> Phone.find(villages, "文三新村") != null, 5000));
        Phone.tap(villages, "文三新村");
        // The community list finishes on its tap, and the editor gets the chosen community only
        // once that result is handed to it here. Without this, 文三路90号 would not appear.
        shadowOf(edit).receiveResult(villages.getIntent(), shadowOf(villages).getResultCode(), shadowOf(villages).getResultIntent());
        assertTrue(Fresh.until(() -> Phone.texts(edit).contains("文三路90号"), 3000));
        ((EditText) edit.findViewById(R.id.tv_house_number)).setText("2幢301");

        // The phone number is one digit short: the page says so and saves nothing.
        Phone.tap(edit, "保存");
        assertEquals("请输入11位手机号!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, HostServer.get().state.list("freshAddresses").size());

        ((EditText) edit.findViewById(R.id.phone)).setText("13800000001");
        Phone.tap(edit, "保存");
        // Saving closes the editor, and the screen shown next is the same home activity.
        assertEquals(home, Fresh.next(home, 5000));
        assertTrue(Phone.describe(home), Fresh.until(() -> Phone.texts(home).contains("文三路90号"), 5000));
        // userPhone ties the record to the logged-in user, apart from the contact number typed in
        // the form.
        JsonObject saved = HostServer.get().state.find("freshAddresses", "villageName", "文三新村");
        assertEquals(Login.PHONE, saved.get("userPhone").getAsString());
        assertEquals("2幢301", saved.get("houseNumber").getAsString());
    }
}
