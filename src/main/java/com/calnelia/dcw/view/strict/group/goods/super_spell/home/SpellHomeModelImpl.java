/*
 * Loads SpellHomeInfo from a SpellLoader through RxHelper and hands each outcome to the current
 * SpellHomeObserver. The observer comes in through the constructor and can be replaced later with
 * setDataObserver. Every callback checks it for null, so with no observer the results are simply
 * dropped.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell.home;

import android.content.Context;

import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.spell.SpellHomeInfo;
import com.calnelia.dcw.spell.api.SpellLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class SpellHomeModelImpl implements SpellHomeContract.SpellHomeModel {
    // 数据仓库
    private SpellLoader repository;
    // 数据回调
    private SpellHomeObserver observer;

    /**
     * SpellHomePresenter passes itself here, so it observes from construction on and needs no
     * separate setDataObserver call.
     */
    public SpellHomeModelImpl(SpellHomeObserver observer) {
        this.observer = observer;
        repository = new SpellLoader();
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // The cast throws ClassCastException when the given observer is not a SpellHomeObserver.
        this.observer = (SpellHomeObserver) observer;
    }

    @Override
    public void loadSpellHome(Context context) {
        RxHelper.toSubscribe(repository.getSpellHome(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object response) {
                if (observer != null){
                   // A response of any other type, or null, fails this instanceof check, so
                   // neither onSuccess nor onError fires for it.
                   if (response instanceof SpellHomeInfo){
                       SpellHomeInfo spellHomeInfo = (SpellHomeInfo)response;
                       observer.onSuccess(spellHomeInfo);
                   }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Both error overloads let LoadingSubscriber handle the error first, then report a
                // plain onError that carries neither message nor code.
                super._onError(message, code, isShow);
                if (observer != null) {
                    observer.onError();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (observer != null) {
                    observer.onError();
                }
            }
        }, false);
    }
}
