/*
 * Fetches share information for a group through ApiRepository.shareJumpWithLogin, subscribed via
 * RxHelper with a LoadingSubscriber bound to the given context. It reports the outcome to one
 * ShareObserver. A ShareInformation result goes to onWxBindingInfoReady with the openGroupId when
 * it has a wxBindingConfig and businessType "13". Any other ShareInformation result goes to
 * onInformationReady. Any other result type, and every request error, goes to onLoadFailed.
 */
package com.calnelia.dcw.view.strict.group.goods.share;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;

public class ShareModelImpl implements ShareContract.ShareModel {
    private ApiRepository repository;
    /**
     * Set by the constructor and replaceable through setDataObserver. While it is null, results
     * are dropped.
     */
    private ShareContract.ShareModel.ShareObserver observer;

    public ShareModelImpl(ShareContract.ShareModel.ShareObserver observer) {
        this.observer = observer;
        repository = new ApiRepository();
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // The cast throws ClassCastException if the observer is not a ShareObserver.
        this.observer = (ShareContract.ShareModel.ShareObserver) observer;
    }

    @Override
    public void share(final Context context, String shareType, final String openGroupId, String registrationId) {
        // the registration id is read from JPush here rather than taken from the parameter
        RxHelper.toSubscribe(repository.shareJumpWithLogin(shareType, openGroupId,
                JPushInterface.getRegistrationID(context)),
                new LoadingSubscriber(context) {
                    @Override
                    protected void _onNext(Object t) {
                        if (observer != null) {
                            if (t instanceof ShareInformation) {
                                ShareInformation shareInformation = (ShareInformation) t;
                                if(shareInformation == null){
                                    observer.onLoadFailed();
                                    return;
                                }
                                // Routing example: a result with wxBindingConfig set but
                                // businessType "9" fails the "13" test and goes to
                                // onInformationReady, as does any result without wxBindingConfig.
                                if (shareInformation.wxBindingConfig == null) {
                                    observer.onInformationReady(shareInformation);
                                } else if (!StringUtils.isEmpty(shareInformation.businessType) && shareInformation.businessType.equals("13")) {
                                    observer.onWxBindingInfoReady(shareInformation, openGroupId);
                                } else {
                                    observer.onInformationReady(shareInformation);
                                }
                            } else {
                                observer.onLoadFailed();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        // The base error handling runs first, and then the observer is told the
                        // load failed.
                        super._onError(message, code, isShow);
                        if (observer != null) {
                            observer.onLoadFailed();
                        }
                    }
                }, true);
    }
}
