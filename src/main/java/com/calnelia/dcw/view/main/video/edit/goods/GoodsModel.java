/*
 * Fetches one page of goods through VideoMusicLoader and passes the outcome to a single callback.
 * The request is subscribed via RxHelper with a LoadingSubscriber tied to the given context. A
 * result is cast to PublishGoodsBean and forwarded. An error goes through the subscriber's own
 * error handling first and is then reported. setDataObserver can swap the callback later.
 */
package com.calnelia.dcw.view.main.video.edit.goods;

import android.content.Context;

import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.main.PublishGoodsBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class GoodsModel implements GoodsContract.Model {
    /**
     * Checked for null on each delivery, so with no callback set a result or error is dropped
     * without notice.
     */
    private GoodsContract.Model.ModelCallback observer;
    private VideoMusicLoader api;

    public GoodsModel(GoodsContract.Model.ModelCallback observer) {

        this.observer = observer;
        api = new VideoMusicLoader();
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // Throws ClassCastException if the given observer is not a ModelCallback.
        this.observer = (GoodsContract.Model.ModelCallback) observer;
    }

    @Override
    public void loadGoods(Context context, int page, int pageSize) {
        RxHelper.toSubscribe(
                api.loadPublishGoods(page, pageSize),
                new LoadingSubscriber(context) {
                    @Override
                    protected void _onNext(Object o) {
                        if (observer != null) {
                            observer.onGoodsLoaded(((PublishGoodsBean)o));
                        }
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        // The base error handling runs before the callback is told, so the
                        // callback sees the failure after it.
                        super._onError(message, messageCode, isShow);
                        if (observer != null) {
                            observer.onLoadError();
                        }
                    }
                },
                false);
    }
}
