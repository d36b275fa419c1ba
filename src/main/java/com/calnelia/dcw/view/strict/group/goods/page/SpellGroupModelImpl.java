/*
 * Fetches one page of group records through SpellLoader and reports the outcome to a single
 * callback. Each load subscribes the request with a LoadingSubscriber tied to the given context.
 * The response object is type-checked rather than assumed, and an unexpected payload is reported
 * the same way as a request error.
 */
package com.calnelia.dcw.view.strict.group.goods.page;

import android.content.Context;

import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.spell.SpellGroupPageInfo;
import com.calnelia.dcw.spell.api.SpellLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class SpellGroupModelImpl implements SpellGoodsContract.SpellGroupModel {

    private SpellGoodsContract.SpellGroupModel.SpellGroupModelCallback observer;

    private SpellLoader spellGroupApi;

    public SpellGroupModelImpl(SpellGoodsContract.SpellGroupModel.SpellGroupModelCallback observer) {
        this.observer = observer;
        spellGroupApi = new SpellLoader();
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // The cast throws ClassCastException unless the observer implements
        // SpellGroupModelCallback; a valid one replaces the callback set in the constructor.
        this.observer = (SpellGoodsContract.SpellGroupModel.SpellGroupModelCallback) observer;
    }

    @Override
    public void loadSpellGroupPage(Context context,
                                   String groupType, String businessType, int pageIndex, int pageSize) {
        RxHelper.toSubscribe(spellGroupApi.getSpellGroupPage(groupType, businessType, pageIndex, pageSize), new LoadingSubscriber<Object>(context) {
            @Override
            protected void _onNext(Object o) {


                // Only a SpellGroupPageInfo counts as success; any other payload, null included,
                // goes to onLoadError.
                if (o instanceof SpellGroupPageInfo) {
                    SpellGroupPageInfo info = (SpellGroupPageInfo) o;
                    if (observer != null) {
                        observer.onLoadSuccess(info);
                    }

                } else {
                    if (observer != null) {
                        observer.onLoadError();
                    }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Runs the subscriber's own error handling first, then notifies the callback if
                // one is set.
                super._onError(message, code, isShow);
                if (observer != null) {
                    observer.onLoadError();
                }
            }
        }, false);
    }


}
