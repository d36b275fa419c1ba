/*
 * Loads seckill details, toggles attention and reminders, picks stores and creates orders by
 * calling ShopApiLoader and StrictApiLoader. Each parsed result goes to the observer given to
 * setDataObserver. Every request runs through RxHelper with a LoadingSubscriber. loadDetail,
 * queryStoreInfo and requestRemind call the view without a null check, so setDataObserver must be
 * called before them. Location from the stored LocBean is kept in fields and reused by later store
 * queries. Error codes 1033 and 4003 are routed specially instead of getting the default handling.
 */
package com.calnelia.dcw.presenter.shop;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.api.shop.StrictApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.goods.AppOrderDTO;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.seckill.AddAttention;
import com.calnelia.dcw.bean.seckill.SeckillDetail;
import com.calnelia.dcw.bean.seckill.SeckillRemind;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.view.strict.seckill.SeckillContract;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.orhanobut.hawk.Hawk;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeckillPresenterImpl implements SeckillContract.SeckillModel {

    private SeckillContract.SeckillModel.SeckillObserver view;
    private ShopApiLoader shopRepository = new ShopApiLoader();
    private StrictApiLoader strictOrderRepository = new StrictApiLoader();


    /**
     * Location and search radius used by loadStoreInfo. They keep earlier values when no LocBean
     * is stored, and are null if none was ever read.
     */
    Double longitude, latitude, radius;

    @Override
    public void setDataObserver(BaseObserver observer) {
        view = (SeckillContract.SeckillModel.SeckillObserver) observer;
    }

    @Override
    public void loadDetail(Context context, int stateTime) {
        RxHelper.toSubscribe(shopRepository.loadSeckillDetail(stateTime), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                view.onDetailLoaded((SeckillDetail) result);
            }
        }, true);
    }

    @Override
    public void setAttention(final Context context, final boolean isRemind, final int attentionId) {
        // A stored user record counts as logged in. Without one, no request is sent and the view
        // gets onEmpty.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
            // isRemind true removes the favorite and reports onComplete. false adds attention and
            // passes the server's forkStatus to onRemindChanged.
            if (isRemind) {
                RxHelper.toSubscribe(shopRepository.removeFavorite("shop", attentionId), new LoadingSubscriber(context) {
                    @Override
                    protected void _onNext(Object result) {
                        if (view != null) {
                            view.onComplete();
                        }
                    }
                }, true);
            } else {
                RxHelper.toSubscribe(shopRepository.addAttention("shop", attentionId), new LoadingSubscriber(context) {
                    @Override
                    protected void _onNext(Object result) {
                        AddAttention add = (AddAttention) result;
                        if (view != null) {
                            view.onRemindChanged(add.forkStatus);
                        }
                    }
                }, true);
            }

        } else {
            if (view != null) {
                view.onEmpty();
            }
        }
    }

    @Override
    public void queryStoreInfo(final Context context, String goodsCounts, String goodsSpecId, int purchase) {
        try {
            // Builds a one-item order body with an empty cart id. For example, goodsCounts "2" and
            // goodsSpecId "s1" give
            // {"goods":[{"counts":"2","buySpecId":"s1","shoppingCarId":""}]}.
            JSONArray array = new JSONArray();
            JSONObject jsonLike1 = new JSONObject();
            jsonLike1.put("counts", goodsCounts);
            jsonLike1.put("buySpecId", goodsSpecId);
            jsonLike1.put("shoppingCarId", "");
            array.put(jsonLike1);
            JSONObject order = new JSONObject();
            order.put("goods", array);

            RxHelper.toSubscribe(shopRepository.createOrder(order.toString()), new LoadingSubscriber(context) {
                @Override
                protected void _onNext(Object result) {//返回确认订单的信息
                    AppOrderDTO orderDTO = (AppOrderDTO) result;
                    view.onOrderCreated(orderDTO);
                }

                @Override
                protected void _onError(String message, String errorCode, boolean isShow) {
                    // Code 1033 opens the bind-phone fragment inside SingleFragmentActivity as a
                    // new task, and greenChannel makes ARouter skip its interceptors. Other codes
                    // use the default handling.
                    if (errorCode.equals("1033")) {
                        ARouter.getInstance().
                                build("/core/SingleFragmentActivity").
                                withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment").
                                withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                                greenChannel().navigation(context);
                    } else {
                        super._onError(message, errorCode, isShow);
                    }
                }
            }, true);
        } catch (JSONException e) {
            // A JSONException while building the body is only printed, and then no order request
            // is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void updateRemind(Context context, String buyMainId, boolean isWatch) {
        // Forwards to requestRemind with the last two arguments swapped to match its parameter
        // order.
        requestRemind(context, isWatch, buyMainId);
    }

    public void requestRemind(Context context, boolean isWatch, String buyMainId) {
        // isWatch true sends "2" and false sends "1". In the reply, isRemind "0" becomes false and
        // any other value becomes true.
        RxHelper.toSubscribe(shopRepository.createSeckillRemind(buyMainId, isWatch ? "2" : "1"), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                SeckillRemind remindInfo = (SeckillRemind) result;
                view.onRemindChanged(!"0".equals(remindInfo.isRemind));
            }
        }, true);
    }

    @Override
    public void loadDefaultStore(Context context) {
        RxHelper.toSubscribe(shopRepository.loadStore(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                if (view != null) {
                    view.onStoreInfo((OrderStoreBean) result);
                }
            }

            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                // Code 4003 calls onCancel rather than running the default error handling.
                if (errorCode.equals("4003")) {
                    if (view != null) {
                        view.onCancel();
                    }
                } else {
                    super._onError(message, errorCode, isShow);
                }
            }
        }, false);
    }

    @Override
    public void loadStoreInfo(final Context context) {
        if (Hawk.contains("com.calnelia.dcw.bean.share.LocBean")) {
            LocBean bean = (LocBean) Hawk.get("com.calnelia.dcw.bean.share.LocBean");
            if (bean != null) {
                longitude = bean.longitude;
                latitude = bean.latitude;
                radius = (double) bean.radius;
            }
        }
        // The last two filter arguments are always null. On failure the default handling runs
        // first, then onRetry.
        RxHelper.toSubscribe(shopRepository.loadNearbyStores(longitude, latitude, radius, null, null), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                if (view != null) {
                    view.onStoreListLoaded((List) result);
                }
            }

            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                super._onError(message, errorCode, isShow);
                if (view != null) {
                    view.onRetry();
                }
            }
        }, false);
    }

    @Override
    public void selectStore(Context context, Long storeId) {
        RxHelper.toSubscribe(shopRepository.selectStore(storeId), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
            }
        }, false);
    }


    @Override
    public void createOrder(final Context context, final String goodsId, final PreOrderVo vo) {
        // PreOrderVo is serialized with Gson as the request body. Only a StrictConfirmOrderBean
        // result reaches the view, paired with the same vo.
        RxHelper.toSubscribe(strictOrderRepository.confirmOrder(goodsId, new Gson().toJson(vo)), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                if (result instanceof StrictConfirmOrderBean) {
                    if (view != null) {
                        view.onPreOrderLoaded((StrictConfirmOrderBean) result, vo);
                    }
                }
            }
        }, true);
    }
}
