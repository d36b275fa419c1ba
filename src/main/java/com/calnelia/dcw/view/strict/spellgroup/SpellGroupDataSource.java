/*
 * Fetches the spell group page data through SpellLoader and reports the outcome to a
 * ModelCallback. loadPageInfo forwards whatever value arrives to onResult and turns every error
 * into onEmpty. loadPage forwards only SpellGroupPageInfo results to onSuccess and turns every
 * error into onError with the requested page number. Each callback checks the callback reference
 * first, and replacing it with setDataObserver changes where later results go.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.content.Context;

import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.spell.SpellGroupPageInfo;
import com.calnelia.dcw.spell.api.SpellLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class SpellGroupDataSource implements SpellGroupContract.Model {

    private SpellLoader api;
    /**
     * Target of all results; replaced by setDataObserver and checked for null before every call.
     */
    private SpellGroupContract.Model.ModelCallback view;

    public SpellGroupDataSource(SpellGroupContract.Model.ModelCallback view) {
        this.view = view;
        api = new SpellLoader();
    }

    @Override
    public void loadPageInfo(Context context, String index) {
        RxHelper.toSubscribe(api.getSpellGroupMain(index), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (view != null) {
                    view.onResult(o);
                }
            }

            @Override
            protected void _onError(String message) {
                // Each error overload calls the base handler first, so its own error handling
                // still runs before the callback is told.
                super._onError(message);

                if (view != null) {
                    view.onEmpty();
                }
            }

            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);

                if (view != null) {
                    view.onEmpty();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);

                if (view != null) {
                    view.onEmpty();
                }
            }
        }, false);
    }

    @Override
    public void loadPage(Context context, String index, String filterTag, int curPage, int pageSize) {
        RxHelper.toSubscribe(api.getSpellGroupPage(index, filterTag, curPage, pageSize), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                // Results of any other type are dropped without a callback.
                if (o instanceof SpellGroupPageInfo) {
                    SpellGroupPageInfo info = (SpellGroupPageInfo) o;
                    if (view != null) {
                        view.onSuccess(info);
                    }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);

                if (view != null) {
                    // The page number lets the caller tell which page request failed; for example,
                    // a failure on page 3 reports 3.
                    view.onError(curPage);
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);

                if (view != null) {
                    view.onError(curPage);
                }
            }

            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);

                if (view != null) {
                    view.onError(curPage);
                }
            }
        }, false);
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // The observer must also implement ModelCallback, or this cast throws ClassCastException.
        this.view = (ModelCallback) observer;
    }
}
