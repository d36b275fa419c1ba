package com.calnelia.dcw.home;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TabWidget;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.dcw.view.me.information.UserInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/** C4: switch identity from the profile page: the role is shown, the other one chosen, saved and shown. */
@RunWith(HostRunner.class)
public class IdentityTest {
    static final String CONSUMER = "3b4ac730a1d211e8a1ee008cfaf6f35c";

    @Test
    public void switchesIdentity() {
        Activity identity = identityPage();
        // The user has no role at the stand-in yet: the screen submits its default (farmer) first.
        assertTrue(Phone.describe(identity), Phone.until(() -> Phone.texts(identity).contains("切换为消费者"), 5000));
        assertTrue(Phone.texts(identity).contains("农场主"));

        Phone.tap(identity, "切换为消费者");
        assertTrue(Phone.until(() -> CONSUMER.equals(HostServer.get().state.chosenRoles.get(Login.PHONE)), 5000));
        assertTrue(Phone.describe(identity), Phone.until(() -> Phone.texts(identity).contains("切换为农场主"), 5000));
        assertTrue(Phone.texts(identity).contains("消费者"));
    }

    @Test
    public void farmerShowsTheFarmerIcon() {
        Activity identity = identityPage();
        // The default (farmer) role, submitted first, is shown with the farmer's icon.
        assertTrue(Phone.describe(identity), Phone.until(() -> Phone.texts(identity).contains("农场主"), 5000));
        ImageView icon = identity.findViewById(R.id.iv_img);
        assertTrue("not the farmer icon", Phone.reads(icon.getDrawable(), R.drawable.icon_identity_farmer));
    }

    /** The seeded user's identity page, from the profile that the avatar on the last tab opens. */
    private static Activity identityPage() {
        Activity home = Home.home();
        Login.asSeededUser();
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        Phone.tap(tabs.getChildTabViewAt(tabs.getTabCount() - 1));
        assertTrue(Phone.describe(home), Phone.until(() -> Phone.find(home, R.id.iv_avatar) != null, 5000));
        Phone.tap(Phone.find(home, R.id.iv_avatar));
        UserInformationActivity profile = Login.screen(UserInformationActivity.class);
        Phone.tap(profile.findViewById(R.id.ll_identity));
        return Phone.next(5000);
    }
}
