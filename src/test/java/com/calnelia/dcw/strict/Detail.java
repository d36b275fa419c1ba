package com.calnelia.dcw.strict;

import android.app.Activity;

import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.view.web.WebJsBridge;

/** The commodity detail page, opened as the strict home's web pages open it (goGoodDetail). */
final class Detail {
    private Detail() {
    }

    static Activity open(String buyMainId) {
        new WebJsBridge(null, null).goGoodDetail(buyMainId);
        Activity detail = Phone.next(5000);
        Phone.until(() -> Phone.find(detail, "加入购物车") != null, 5000);
        Phone.waitFor(1000);
        return detail;
    }
}
