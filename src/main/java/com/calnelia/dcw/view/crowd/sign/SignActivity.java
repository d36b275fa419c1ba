/*
 * Shows a daily sign-in screen. On start it fetches today's and tomorrow's rewards, the user's
 * point total and the count of consecutive days, then styles the today card as signed or unsigned.
 * Tapping the sign image or button sends one sign-in request, then updates the card, total and day
 * count locally without querying again. The query callback and the click handler share the signed
 * flag and signDays. A clickable span in the rules text opens the points store, and scrolling
 * fades in the title bar.
 */
package com.calnelia.dcw.view.crowd.sign;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.sign.QuerySign;
import com.calnelia.dcw.widget.ScrollStateChangeView;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 * Registered with ARouter under this path, so other screens can open it by route.
 */
@Route(path = "/core/SignActivity")
public class SignActivity extends BaseActivity {

    /**
     * SignActivity_ViewBinding fills the fields below by view id, so each id must exist in ac_sign
     * with a matching view type.
     */
    @BindView(R.id.exchange)
    TextView mExchange;
    @BindView(R.id.today_score)
    TextView mTodayScore;
    @BindView(R.id.today_grow)
    TextView mTodayGrow;
    @BindView(R.id.tomorrow_score)
    TextView mTomorrowScore;
    @BindView(R.id.tomorrow_grow)
    TextView mTomorrowGrow;
    @BindView(R.id.signed)
    ImageView mSigned;
    @BindView(R.id.today_score_title)
    TextView mTodayMoney;
    @BindView(R.id.ic_today_money)
    ImageView mTodayIcon;
    @BindView(R.id.my_score)
    TextView mIntegral;
    @BindView(R.id.bg_sign)
    ImageView mBgSign;
    @BindView(R.id.has_sign)
    LinearLayout mHasSign;
    @BindView(R.id.sign_day)
    TextView mSignDay;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.scrollView)
    ScrollStateChangeView mScrollView;
    @BindView(R.id.bg_title)
    ImageView mTitleBar;
    /**
     * Created in initView and used for both the info query and the sign request.
     */
    private ApiRepository signRepo;
    /**
     * onSignClick reads this to choose between sending addSign and showing a toast.
     */
    private boolean signed = false; //当前是否已经签到

    /**
     * The consecutive-day count parsed from the query response. A successful sign adds one to it
     * locally, so queryScore must set it before a sign request can show a correct count.
     */
    private int signDays;

    @Override
    protected void initView() {
        super.initView();
        signRepo = new ApiRepository();
        // A transparent highlight keeps the tapped link text from getting a colored press
        // background.
        mExchange.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpannableString spanStr = new SpannableString("2.积分可用于积分商城商品的换购，去兑换。");
        //设置可点击文字
        spanStr.setSpan(new IntegralSpan(SignActivity.this), 18, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mExchange.setText(spanStr);
        //设置文字的单击事件
        mExchange.setMovementMethod(LinkMovementMethod.getInstance());

        mScrollView.setOnStateChangeListener(new ScrollStateChangeView.OverScrollListener() {
            @Override
            public void onPositionChanged(int ScrollYDis) {
                // Fades the title bar over the first 10 pixels of scroll. At 5 the alpha is 5 /
                // 10f = 0.5, at 10 or more the bar is opaque, and at 0 or below it is hidden.
                if (ScrollYDis > 0 && ScrollYDis < 10) {
                    mTitleBar.setAlpha(ScrollYDis / 10f);
                } else if (ScrollYDis >= 10) {
                    mTitleBar.setAlpha(1f);
                } else if (ScrollYDis <= 0) {
                    mTitleBar.setAlpha(0f);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        queryScore();
    }

    /**
     * Fetches the sign-in info and fills the reward labels. A response that is not a QuerySign is
     * ignored.
     */
    public void queryScore() {
        LoadingSubscriber consumer = new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof QuerySign) {
                    QuerySign sign = (QuerySign) o;
                    mTodayScore.setText(String.format(getString(R.string.sign_score), String.valueOf(sign.todayIntegral)));
                    mTodayGrow.setText(String.format(getString(R.string.sign_grow), String.valueOf(sign.todayGrowthValue)));
                    mTomorrowScore.setText(String.format(getString(R.string.sign_score), String.valueOf(sign.tomorrowIntegral)));
                    mTomorrowGrow.setText(String.format(getString(R.string.sign_grow), String.valueOf(sign.tomorrowGrowthValue)));
                    mIntegral.setText(SysUtils.goToString(sign.myIntegral));
                    // When signed, the today card turns grey, the stamp and day-count row show and
                    // the sign button hides. The unsigned branch reverses each of these. Both
                    // branches set every styled view, so the card never keeps a mix of states.
                    if (Boolean.valueOf(sign.isSign)) {
                        mTodayIcon.setImageResource(R.drawable.ic_sign_score_dark);
                        mTodayMoney.setTextColor(getResources().getColor(R.color.text_four));
                        mTodayScore.setTextColor(getResources().getColor(R.color.text_second));
                        mTodayGrow.setTextColor(getResources().getColor(R.color.text_second));
                        mSigned.setVisibility(View.VISIBLE);
                        mTodayGrow.setBackgroundResource(R.drawable.bg_sign_bottom_grey);
                        mHasSign.setVisibility(View.VISIBLE);
                        mTvSign.setVisibility(View.INVISIBLE);
                        signed = true;
                    } else {
                        mTodayIcon.setImageResource(R.drawable.ic_sign_score_light);
                        mTodayMoney.setTextColor(getResources().getColor(R.color.start_color));
                        mTodayScore.setTextColor(getResources().getColor(R.color.text_black));
                        mTodayGrow.setTextColor(getResources().getColor(R.color.text_white));
                        mSigned.setVisibility(View.GONE);
                        mTodayGrow.setBackgroundResource(R.drawable.bg_sign_bottom);
                        mHasSign.setVisibility(View.INVISIBLE);
                        mTvSign.setVisibility(View.VISIBLE);
                        signed = false;
                    }
                    // continueDay is turned into a string and parsed, so signDays can be
                    // incremented after a sign-in.
                    signDays = Integer.valueOf(SysUtils.goToString(sign.continueDay));
                    mSignDay.setText(SysUtils.goToString(sign.continueDay) + "天");
                }
            }
        };
        RxHelper.toSubscribe(signRepo.getSignInfo(), consumer, true);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the custom top view for the status bar, colors it and draws the screen full size
        // beneath it.
        mImmersionBar
                .statusBarView(R.id.top_view)
                .statusBarColor(R.color.start_color)
                .fullScreen(true)
                .init();
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_sign;
    }

    /**
     * Handles both sign targets and the back button, all wired by the binding class.
     */
    @OnClick({R.id.bg_sign, R.id.iv_back, R.id.tv_sign})
    public void onSignClick(View view) {
        switch (view.getId()) {
            case R.id.bg_sign:
            case R.id.tv_sign:
                // Sends addSign only while signed is false. Once the query or an earlier sign has
                // set it, taps just show a toast.
                if (!signed) {
                    LoadingSubscriber signConsumer = new LoadingSubscriber(this) {
                        @Override
                        protected void _onNext(Object o) {
                            // Applies the same signed style as queryScore instead of querying
                            // again.
                            mTodayIcon.setImageResource(R.drawable.ic_sign_score_dark);
                            mTodayMoney.setTextColor(getResources().getColor(R.color.text_four));
                            mTodayScore.setTextColor(getResources().getColor(R.color.text_second));
                            mTodayGrow.setTextColor(getResources().getColor(R.color.text_second));
                            mSigned.setVisibility(View.VISIBLE);
                            mTodayGrow.setBackgroundResource(R.drawable.bg_sign_bottom_grey);
                            mHasSign.setVisibility(View.VISIBLE);
                            mTvSign.setVisibility(View.INVISIBLE);
                            // The value returned by addSign is shown as the new point total.
                            mIntegral.setText(SysUtils.goToString(o));
                            // Adds one to the count from the last query. Tomorrow's figures stay
                            // as they were.
                            signDays = signDays + 1;
                            mSignDay.setText(signDays + "天");
                            signed = true;
                        }
                    };
                    RxHelper.toSubscribe(signRepo.addSign(), signConsumer, true);
                } else {
                    toast("您已经签到过了");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Sets the link style and target for the exchange phrase in mExchange.
     */
    class IntegralSpan extends ClickableSpan {
        public IntegralSpan(Context context) {
            this.context = context;
        }

        private Context context;

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link in a fixed color with no underline, replacing the default link look.
            ds.setColor(Color.parseColor("#857BFF"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Opens the single-fragment host and passes the points store fragment route as
            // FRAGMENT_NAME.
            ARouter.getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/integral/IntegralStoreFragment")
                    .navigation();
        }
    }

    /**
     * The layout supplies its own title image and back button, so the base toolbar is turned off.
     */
    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }
}
