package com.calnelia.dcw.strict;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** D2: the category page (a route that web pages open), then the goods of one category. */
@RunWith(HostRunner.class)
public class CategoryTest {

    @Test
    public void listsGoodsOfCategory() {
        Login.asSeededUser();
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/commodity/CommoditySortFragment").navigation();
        Activity sort = Phone.next(5000);
        Phone.waitFor(1500);
        List<String> texts = Phone.texts(sort);
        assertTrue(Phone.describe(sort), texts.contains("茶饮冲调") && texts.contains("粉丝粉条"));
        Phone.tap(sort, "粉丝粉条");
        Activity list = Phone.next(5000);
        Phone.waitFor(1500);
        texts = Phone.texts(list);
        assertTrue(Phone.describe(list), texts.contains("手工红薯粉"));
        assertFalse(texts.toString(), texts.contains("五常大米"));
    }
}
