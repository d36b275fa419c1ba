/*
 * Groups the three roles of the SpellHomeInfo screen: a requester that starts the load, a view
 * that shows the result or an error, and a model that loads the data and reports back through its
 * nested observer.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell.home;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.spell.SpellHomeInfo;

public interface SpellHomeContract {
    // 业务处理
    interface SpellHomeRequester {
        // 请求拼团首页接口
        void requestSpellHome();
    }

    // 界面逻辑
    interface SpellHomeView extends BaseView {
        // 展示拼团首页
        void showSpellHome(SpellHomeInfo spellHomeInfo);
        // 显示请求失败
        void showError();
    }

    // 数据处理
    interface SpellHomeModel extends BaseModel {
        // 拼团首页接口
        void loadSpellHome(Context context);

        //数据请求结果回调
        interface SpellHomeObserver extends BaseObserver {
            /**
             * SpellHomeModelImpl calls this only when the response really is a SpellHomeInfo.
             */
            void onSuccess(SpellHomeInfo spellHomeInfo);
            void onError();
        }
    }
}
