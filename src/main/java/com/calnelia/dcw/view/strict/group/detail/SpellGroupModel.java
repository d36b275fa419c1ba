/*
 * Runs the three network loads for the group-buying screen and reports each result to one
 * Observer. Each load passes a repository observable to RxHelper.toSubscribe with a
 * LoadingSubscriber built from the caller's context. It then turns the subscriber callbacks into
 * success or failure calls. The observer is read only when a callback fires, so setDataObserver
 * redirects loads already in flight, and null makes them drop their results.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.content.Context;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.spell.api.SpellLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.goods.AppSpellGroupDTO;
import com.calnelia.dcw.bean.spell.SpellGroupPageInfo;
import com.calnelia.dcw.bean.spell.SpellRedPacketInfo;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

public class SpellGroupModel implements SpellGroupContract.Model {

    private Observer observer;

    /**
     * Group detail comes from the shop API loader; pages and red-packet rules come from the spell
     * loader.
     */
    private ShopApiLoader detailRepository;
    private SpellLoader pageRepository;

    public SpellGroupModel(Observer observer) {
        this.observer = observer;
        detailRepository = new ShopApiLoader();
        pageRepository = new SpellLoader();
    }

    @Override
    public void setDataObserver(BaseObserver dataObserver) {
        // Throws ClassCastException for a BaseObserver that does not implement this contract's
        // Observer.
        this.observer = (Observer) dataObserver;
    }

    @Override
    public void loadGroupDetail(Context context, String shopId) {
        RxHelper.toSubscribe(detailRepository.loadSpellGroup(shopId), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(final Object data) {
                if (observer != null) {
                    observer.onDetailLoaded((AppSpellGroupDTO)data);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Both error overloads are overridden so either path reaches onDetailFailed; super
                // runs first.
                super._onError(message, code, isShow);
                if (observer != null) {
                    observer.onDetailFailed();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (observer != null) {
                    observer.onDetailFailed();
                }
            }
        },false);
    }

    @Override
    public void loadGroupPage(Context context, String code, int pageIndex, int rows) {
        // "GROUP" is fixed as the first request argument and the caller's code goes second. For
        // example, loadGroupPage(ctx, "g1", 1, 10) requests getSpellGroupPage("GROUP", "g1", 1,
        // 10).
        RxHelper.toSubscribe(pageRepository.getSpellGroupPage("GROUP",code, pageIndex, rows), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(final Object data) {
                // Any payload that is not a SpellGroupPageInfo, null included, is reported as a
                // page failure.
                if (data instanceof SpellGroupPageInfo) {
                    SpellGroupPageInfo dto = (SpellGroupPageInfo) data;
                    if (observer != null) {
                        observer.onPageLoaded(dto);
                    }
                } else {
                    if (observer != null) {
                        observer.onPageFailed();
                    }
                }

            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                if (observer != null) {
                    observer.onPageFailed();
                }
            }
        },false);
    }

    @Override
    public void loadRedPackets(Context context) {
        RxHelper.toSubscribe(pageRepository.getRedPacketRules(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(final Object data) {
                // Because of erasure, the cast checks only that the payload is a List; element
                // types are checked when a consumer reads them.
                List<SpellRedPacketInfo> dto =(List<SpellRedPacketInfo>)data;
                if (observer != null) {
                    observer.onRedPacketsLoaded(dto);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                if (observer != null) {
                    observer.onRedPacketsFailed();
                }
            }
        },false);
    }
}
