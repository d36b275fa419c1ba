/*
 * Asks the server, through ApiRepository.getEshop with the platform "android" and a page key, for
 * the address of the page to show. It then opens that address in the web activity, passing the key
 * as its type. One lazily created instance is shared. The request goes through a LoadingSubscriber
 * on the given context. Nothing opens when the reply is not an H5Switch or its url is empty.
 */
package com.calnelia.dcw.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.bean.web.H5Switch;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

/**
 * 由服务端配置的H5页面入口：按页面key向服务端取当前要展示的地址，再用WebActivity打开
 */
public class H5SwitchHelper {
    private static H5SwitchHelper instance;
    private final ApiRepository api = new ApiRepository();

    public static synchronized H5SwitchHelper getInstance() {
        if (instance == null) {
            instance = new H5SwitchHelper();
        }
        return instance;
    }

    /**
     * @param key 页面key，如 "helpCenter"、"partner"
     */
    public void getShowUrl(final Context context, final String key) {
        RxHelper.toSubscribe(api.getEshop("android", key), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object data) {
                if (data instanceof H5Switch && !TextUtils.isEmpty(((H5Switch) data).url)) {
                    String url = ((H5Switch) data).url;
                    // 相对地址拼在H5域名下
                    if (!url.startsWith("http")) {
                        url = AppConfig.HttpUrlConfig.server_H5_url + url;
                    }
                    ARouter.getInstance().build("/core/WebActivity").withString("url", url).withString("type", key).navigation(context);
                }
            }
        }, true);
    }
}
