/*
 * Shows a pickup QR code, a pending-order count and a link to the order list, and closes itself
 * once the server reports a pickup. initView starts a 60-second countdown, and initData fetches
 * the QR key and the count. When the key arrives, generateQRCode draws it and starts a
 * once-per-second poll of isPaySuccess with that key. A result of "1" shows a toast and finishes
 * the activity. When the countdown completes, the key and count are fetched again, which redraws
 * the code and restarts the poll. onDestroy stops both timers.
 */
package com.calnelia.dcw.fresh.mine.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/fresh/mine/ReceiveQRCodeFragment")
public class ReceiveQRCodeFragment extends BaseNoLazyFragment {
    @BindView(R.id.qr_code)
    ImageView mQrCode;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.order_list)
    TextView mOrder;
    /**
     * Holds the key last returned by getQrcodeUuid. It is null until the first response, and
     * checkPickupStatus does nothing while it is empty.
     */
    private String qrContent;

    /**
     * Kept so startPolling can cancel the previous poll before starting a new one, and so
     * onDestroy can stop the current one.
     */
    Subscription pollSubscription;
    /**
     * Kept so onDestroy can stop the countdown if the page closes before the countdown completes.
     */
    Subscription countdownSubscription;

    private ShopApiLoader orderApi;

    @Override
    protected void initView() {
        super.initView();

        orderApi = new ShopApiLoader();

        // The clickable span covers indices 3 to 7 of this seven-character text, so only the last
        // four characters, 订单列表, act as the link.
        SpannableString spannableString = new SpannableString("详情到订单列表");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance()
                        .build("/me/order/OrderListActivity2")
                        .withBoolean("isFresh",true)
                        .withInt("pos",3)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#857BFF"));
                ds.setUnderlineText(false);
            }
        }, 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mOrder.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link text would not respond.
        mOrder.setMovementMethod(LinkMovementMethod.getInstance());

        // Started here rather than after the first key arrives, so the first refresh happens about
        // 60 seconds after the view is set up.
        startCountdown(60);
    }

    @Override
    protected void initData() {
        super.initData();
        fetchQRCodeContent();
        loadPendingOrderCount();
    }

    /**
     * Stores the returned key in qrContent before calling generateQRCode, which encodes that
     * field. A new key therefore replaces the drawn code and restarts polling.
     */
    public void fetchQRCodeContent() {
        RxHelper.toSubscribe(orderApi.getQrcodeUuid(), new LoadingSubscriber<String>(getActivity()) {
            @Override
            protected void _onNext(String uuid) {
                qrContent = uuid;
                generateQRCode();
            }
        }, true);
    }

    public void loadPendingOrderCount() {
        RxHelper.toSubscribe(orderApi.getOrderCounts(), new LoadingSubscriber<Object>(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                String goToString = SysUtils.goToString(o);
                // The prefix 您有 is two characters long, so the color span runs from index 2 to 2
                // plus the count's length. For a count of "12", it colors indices 2 to 4.
                SpannableString spannableString = new SpannableString("您有"
                        + goToString + "条待取货订单");
                spannableString.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.text_fresh_delete)),
                        2,
                        2 + goToString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mCount.setText(spannableString);
                mCount.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }, false);
    }

    /**
     * Encodes qrContent as a 250dp by 250dp QR bitmap and shows it. Polling starts only after the
     * bitmap is set. If encoding throws WriterException, the error is logged and no poll starts.
     */
    public void generateQRCode() {
        try {
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(qrContent, BarcodeFormat.QR_CODE,
                    SysUtils.dip2px(getActivity(),250), SysUtils.dip2px(getActivity(),250));
            mQrCode.setImageBitmap(bitmap);

            startPolling();
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (java.lang.OutOfMemoryError error) {
            error.printStackTrace();
            // If memory runs out while building the bitmap, the host activity is closed instead of
            // showing a page without a code.
            getActivity().finish();
        }
    }

    public void startCountdown(int second) {

        // interval(0, 1s) emits 0, 1, 2… starting at once, and take(second + 1) keeps 61 items for
        // 60. The map turns these into 60 down to 0, and onCompleted runs about 60 seconds after
        // subscribing.
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(second + 1)
                .map(now -> second - now)
                .doOnSubscribe(() -> {
                    // 倒计时结束
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    /**
                     * 每秒回调
                     * @param aLong
                     */
                    @Override
                    public void onNext(Long aLong) {
                    }

                    /**
                     * 倒计时完成回调
                     */
                    @Override
                    public void onCompleted() {
                        // Fetches a new key, which redraws the code and restarts the poll, and
                        // refreshes the count. Only initView calls startCountdown, so this refresh
                        // runs once per view setup.
                        fetchQRCodeContent();
                        loadPendingOrderCount();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * A poll is tied to the current key, so the old subscription is cancelled first. Without this,
     * two polls would query the server every second.
     */
    public void startPolling() {
        // 先取消上一次的轮询
        if (null != pollSubscription) {
            pollSubscription.unsubscribe();
        }
        // 每秒轮询并检查是否有取件订单，总共调用240次，即保持4分钟的轮询过程。
        pollSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .take(240)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick starts a separate request for the current qrContent, without
                        // waiting for earlier replies.
                        checkPickupStatus();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    public void checkPickupStatus() {
        // TextUtils.isEmpty treats both null and "" as empty, so no request is sent before a key
        // has been received.
        if (TextUtils.isEmpty(qrContent)) {
            return;
        }
        RxHelper.toSubscribe(orderApi.isPaySuccess(qrContent), new LoadingSubscriber<String>(getActivity()) {
            @Override
            protected void _onNext(String result) {
                // Only the exact string "1" counts as picked up; any other result leaves the page
                // open and polling continues.
                if ("1".equals(result)) {
                    toast("您有订单已取货成功");
                    getActivity().finish();
                }
            }
        }, false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));

        mToolbar.setNavigationOnClickListener(v -> onNavigationClick(v));

        mToolbarTitle.setText("取货二维码");
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both subscriptions are checked for null because neither field is set until its timer is
        // started.
        if (null != countdownSubscription) {
            countdownSubscription.unsubscribe();
        }
        if (null != pollSubscription) {
            pollSubscription.unsubscribe();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_receive_qr_code;
    }
}
