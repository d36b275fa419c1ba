/*
 * Requests one page of group records from ShopApiLoader and passes the result, or a failure, to
 * the observer given through setDataObserver. The constructor sets no observer, so the null checks
 * drop any result that arrives before one is set. GroupRecordPresenter sets itself as the observer
 * right after constructing this.
 */
package com.calnelia.dcw.view.strict.group.record;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.goods.AppGroupRecordDTO;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class GroupRecordModelImpl implements GroupRecordModel {
    // 数据仓库
    private ShopApiLoader repository;
    // 数据回调
    private GroupRecordModel.GroupRecordObserver observer;

    public GroupRecordModelImpl() {
        repository = new ShopApiLoader();
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // Throws ClassCastException for any observer that is not a GroupRecordObserver.
        this.observer = (GroupRecordObserver) observer;
    }

    @Override
    public void loadRecords(Context context, String status, int pageNum, int pageSize) {
        // status, pageNum and pageSize go to the loader unchanged, including an empty status.
        RxHelper.toSubscribe(repository.loadGroupRecords(status, pageNum, pageSize), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    // The cast expects the loader to emit AppGroupRecordDTO; any other type throws
                    // ClassCastException here.
                    observer.onSuccess((AppGroupRecordDTO) o);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // The observer is told first. Then, when code equals "1033", the app also
                // navigates to ThirdLoginBindPhoneFragment through the single-fragment route.
                // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context, and
                // greenChannel skips ARouter's interceptors.
                super._onError(message, code, isShow);
                if (observer != null) {
                    observer.onError();
                }
                if (code.equals("1033")) {
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .greenChannel()
                            .navigation();
                }
            }

            @Override
            protected void _onError(String message) {
                // This overload carries no code, so it never takes the navigation step above.
                super._onError(message);
                if (observer != null) {
                    observer.onError();
                }
            }
        }, false);
    }
}
