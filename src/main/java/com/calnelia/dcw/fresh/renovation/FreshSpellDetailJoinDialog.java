/*
 * Shows a dialog for joining an existing group purchase whose id comes from the "id" argument. It
 * fetches the group's details, then shows the initiator's masked name, a strip of member avatars
 * padded with empty slots, a live countdown to the group's end time and a cash amount on the join
 * button. When the details arrive, the first address the store returns is kept, so tapping join
 * can build a one-item GROUP order and open the order confirmation screen. The address request is
 * only issued from the detail callback and reuses the loader that the detail request created. The
 * countdown timer and the event-bus registration are released in onDestroy.
 */
package com.calnelia.dcw.fresh.renovation;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderReq;
import com.calnelia.dcw.bean.fresh.goods.FreshJoinGroupDetailBean;
import com.calnelia.dcw.bean.fresh.goods.FreshUserAddressDTO;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.dcw.api.address.StoreLoader;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.SysUtils;

import java.util.Formatter;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class FreshSpellDetailJoinDialog extends DialogFragment {
    @BindView(R.id.iv_cancle)
    ImageView mIvCancle;
    @BindView(R.id.tv_join_user)
    TextView mTvJoinUser;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_group_info)
    TextView mTvGroupInfo;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_time_container)
    LinearLayout mLlTimeContainer;
    @BindView(R.id.tv_join_back)
    TextView mTvJoinBack;
    @BindView(R.id.tv_open_group)
    TextView tvOpenGroup;
    Unbinder unbinder;
    /**
     * Host activity captured in onAttach; used as the context for the loaders, the layout manager
     * and colour lookups in the timer.
     */
    Activity activity;
    /**
     * Id of the group being joined, taken from the arguments and copied into the order request on
     * submit.
     */
    String joinGroupId;
    /**
     * Created lazily by loadGroupDetail; loadUserAddress relies on it already existing because it
     * is only reached from the detail callback.
     */
    StoreLoader spellApi;
    AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean openGroup;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_str_finish)
    TextView tvStrFinish;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_minute_colon)
    TextView tvMinuteColon;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_hour_colon)
    TextView tvHourColon;
    @BindView(R.id.tv_day_colon)
    TextView tvDayColon;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_str_left)
    TextView tvStrLeft;
    /**
     * Only set once a future end time has been seen; stays null when the group has already ended,
     * which is why cancelCountdown checks for null.
     */
    private @Nullable
    JoinGroupCountdownTimer countDownTimer;
    /**
     * Last detail bean shown; submitJoinOrder reads its first spec entry, so it is null if the
     * user taps join before the detail request returns.
     */
    FreshJoinGroupDetailBean groupDetail;
    /**
     * Stays empty until the store address list returns at least one entry, and an empty value is
     * what gets sent if join is tapped before then.
     */
    public String freshUserAddressId = "";
    /**
     * Overwritten with the store id from the detail bean before the address request is made; empty
     * when the bean carries no store id.
     */
    public String freshStoreId = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the content view is attached, so this has to
        // run before anything else touches the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fresh_spell_detail_join, container);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        EventBus2.register(this);
        // The dialog takes 94% of the first value returned by getScreenSize, e.g. 1080 * 0.94 =
        // 1015.2, which is truncated to 1015.
        int width = (int) (SysUtils.getScreenSize(getActivity())[0] * 0.94);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(true);

        // This runs after ButterKnife.bind, because the detail callback writes into the bound
        // views.
        setupFromArguments();
        return view;
    }

    private void setupFromArguments() {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        // Without a non-empty "id" argument no request is made and the dialog stays on its
        // unfilled layout.
        if (getArguments() != null) {
            if (getArguments().containsKey("id") && !TextUtils.isEmpty(getArguments().getString("id"))) {
                joinGroupId = getArguments().getString("id");
                loadGroupDetail(joinGroupId);
            }
        }
    }

    private void loadGroupDetail(String id) {
        if (spellApi == null) {
            spellApi = new StoreLoader();
        }
        // Delivers a FreshJoinGroupDetailBean on success; any other object type is silently
        // ignored, and errors fall through to LoadingSubscriber's default handling.
        RxHelper.toSubscribe(spellApi.getJoinGroupDetail(id), new LoadingSubscriber(
                activity) {
            @Override
            protected void _onNext(Object object) {
                if (object == null || !(object instanceof FreshJoinGroupDetailBean))
                    return;
                FreshJoinGroupDetailBean bean = (FreshJoinGroupDetailBean) object;
                if (bean == null) {
                    return;
                }
                showGroupDetail(bean);
            }

            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                super._onError(message, errorCode, isShow);
            }
        }, true);
    }

    /**
     * Fills the dialog in a fixed order: name, avatars, countdown, join label, then the address
     * load that needs the bean's store id.
     */
    private void showGroupDetail(FreshJoinGroupDetailBean bean) {
        groupDetail = bean;
        if (TextUtils.isEmpty(bean.userName)) {
            mTvJoinUser.setText("参与***的拼团");
        } else {
            String userName = bean.userName;
            // Names longer than four characters keep the first two and last two, e.g. "abcdef"
            // becomes "ab***ef"; names of four or fewer characters are shown whole.
            if (userName.length() > 4) {
                userName = userName.substring(0, 2) + "***" + userName.substring(userName.length() - 2, userName.length());
                mTvJoinUser.setText("参与" + userName + "的拼团");
            } else {
                mTvJoinUser.setText("参与" + userName + "的拼团");
            }
        }

        showJoinAvatars(bean);

        showCountdown(bean);

        double tempCash = 0;
        // saveMoney is a string; a null value counts as 0, and a non-numeric value throws
        // NumberFormatException from Double.valueOf.
        if (bean.saveMoney != null) {
            tempCash = Double.valueOf(bean.saveMoney);
        }
        mTvJoinBack.setText("立即参团,成团立返¥" + SysUtils.calculateProfit(tempCash));
        if (!TextUtils.isEmpty(bean.freshStoreId))
            loadUserAddress(bean.freshStoreId);
    }

    /**
     * 获取门店下的收获地址列表
     */
    private void loadUserAddress(String storeId) {
        // The store id is recorded before the request so that submitJoinOrder has it even if the
        // address list never arrives.
        freshStoreId = storeId;
        //加载列表
        RxHelper.toSubscribe(spellApi.getStoreNearAddressList(storeId), new LoadingSubscriber(activity) {
                    @Override
                    protected void _onNext(Object object) {
                        // Only the first address in the list is used; an empty or null list leaves
                        // freshUserAddressId unchanged.
                        if (object != null) {
                            List<FreshUserAddressDTO> freshUserAddressDTOS = (List<FreshUserAddressDTO>) object;
                            if (freshUserAddressDTOS != null && freshUserAddressDTOS.size() > 0) {
                                FreshUserAddressDTO freshUserAddressDTO = freshUserAddressDTOS.get(0);
                                freshUserAddressId = freshUserAddressDTO.id;
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        super._onError(message, messageCode, isShow);
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                    }

                    @Override
                    protected void _onError(String message, String errorCode) {
                        super._onError(message, errorCode);
                    }
                }
                , false);
    }

    private void showCountdown(FreshJoinGroupDetailBean bean) {
        if (bean == null)
            return;
        mLlTimeContainer.setVisibility(View.VISIBLE);
        // groupEndTime is compared against the current wall-clock millis, and the timer only
        // starts while the remaining time is positive; a null or past end time shows the ended
        // message instead.
        if (bean.groupEndTime != null && bean.groupEndTime - System.currentTimeMillis() > 0) {
            long coundown = Math.abs(bean.groupEndTime - System.currentTimeMillis());
            startCountdown(coundown);
        } else {
            mTvTime.setText("该商品拼团活动已结束");
        }
    }

    /**
     * The list has one slot per required member, capped at 10: real records come first, then
     * placeholder entries with haveAvatar false fill the rest.
     */
    private void showJoinAvatars(FreshJoinGroupDetailBean bean) {

        FreshSpellJoinAvatarAdapter avatarAdapter = new FreshSpellJoinAvatarAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        if (bean != null) {
            int groupCount = bean.groupPeopleNo;

            mTvGroupInfo.setText(groupCount + "人成团,还差" + bean.needNum + "人");

            final List<FreshJoinGroupDetailBean.GroupRecordDTOListEntity> avatars = new LinkedList<>();

            // With groupPeopleNo 15 the cap gives 10 slots; with 4 records that is 4 avatars plus
            // 6 placeholders.
            if (groupCount >= 10) {
                groupCount = 10;
            }

            // 有参团数据
            if (groupCount > 0) {
                // If there are no records, the adapter gets an empty list even when groupCount is
                // positive, so no placeholders are shown.
                if (bean.groupRecordDTOList != null && bean.groupRecordDTOList.size() > 0) {
                    List<FreshJoinGroupDetailBean.GroupRecordDTOListEntity> groupRecords = bean.groupRecordDTOList;


                    // More than ten records are cut to the first ten. Otherwise, when there are at
                    // least as many records as slots, all records are shown, e.g. groupPeopleNo 2
                    // with 3 records shows all 3.
                    if (groupRecords.size() >= 10) {
                        avatars.addAll(groupRecords.subList(0, 10));
                    } else {
                        if (groupCount <= groupRecords.size()) {
                            avatars.addAll(groupRecords);
                        } else if (groupCount > groupRecords.size()) {
                            avatars.addAll(groupRecords);
                            // Adds groupCount minus the record count placeholders, e.g. 3 slots
                            // with 1 record adds 2 empty entries.
                            for (int i = 0; i < groupCount - groupRecords.size(); i++) {
                                FreshJoinGroupDetailBean.GroupRecordDTOListEntity groupRecord = new FreshJoinGroupDetailBean.GroupRecordDTOListEntity();
                                groupRecord.haveAvatar = false;
                                avatars.add(groupRecord);
                            }
                        }
                    }
                }
            }

            avatarAdapter.setNewData(avatars);

            // With five or fewer avatars each item gets a 40 px right gap. With more, the first
            // item gets 100 px on its right and every later item a -50 px left offset, so the
            // later ones overlap.
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (avatars != null && avatars.size() <= 5) {
                        outRect.right = 40;
                    } else {
                        int position = parent.getChildAdapterPosition(view);
                        if (position == 0)
                            outRect.right = 100;
                        else
                            outRect.left = -50;
                    }
                }
            });

            mRecyclerView.setAdapter(avatarAdapter);
        }

    }

    @OnClick({R.id.iv_cancle, R.id.tv_join_back, R.id.tv_open_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancle:
                dismiss();
                break;
            case R.id.tv_join_back:
                // The order request is built and navigation started before the dialog dismisses
                // itself.
                submitJoinOrder();
                dismiss();
                break;
            case R.id.tv_open_group:
                // Posts an empty MainThreadEvent for whichever subscriber handles opening a new
                // group, then closes the dialog.
                EventMessages.MainThreadEvent mainThreadEvent = new EventMessages.MainThreadEvent();
                EventBus2.post(mainThreadEvent);
                dismiss();
                break;
        }

    }

    /**
     * 拼团参团 购买的商品生成单一的订单购买
     */
    public void submitJoinOrder() {
        // The base is whatever request is stored under "cart_req_dto", when one exists, otherwise
        // a fresh one. Only the fields set below are overwritten, so any other stored values carry
        // over into this order.
        FreshConfirmOrderReq dto = new FreshConfirmOrderReq();
        if (com.orhanobut.hawk.Hawk.contains("cart_req_dto")) {
            dto = (FreshConfirmOrderReq) com.orhanobut.hawk.Hawk.get("cart_req_dto");
        }
        dto.joinGroupId = joinGroupId;
        dto.freshUserAddressId = freshUserAddressId;
        dto.storeId = freshStoreId;
        List<FreshConfirmOrderReq.FreshConfirmOrder> goods = new LinkedList<>();
        FreshConfirmOrderReq.FreshConfirmOrder goodsSpec = new FreshConfirmOrderReq.FreshConfirmOrder();
        // The first spec entry of the group detail supplies the spec and main ids; if the detail
        // or its list is missing, the item goes out without ids.
        if (groupDetail != null && groupDetail.freshBuySpecAndStockList != null && groupDetail.freshBuySpecAndStockList.size() > 0 && groupDetail.freshBuySpecAndStockList.get(0) != null) {
            goodsSpec.freshBuySpecId = groupDetail.freshBuySpecAndStockList.get(0).buySpecId;
            goodsSpec.freshBuyId = groupDetail.freshBuySpecAndStockList.get(0).buyMainId;
        }

        // Joining a group always buys a single unit of a single item.
        goodsSpec.counts = "1";
        goods.add(goodsSpec);

        dto.goods = goods;
        dto.model = "android";
        dto.freshVersion = "" + AddressConstants.DEFAULT_RATIO;
        dto.saleType = "GROUP";
        // The request travels to the confirmation screen as the Serializable extra "preOrder".
        ARouter.getInstance().build("/fresh/cart/order/FreshConfirmOrderActivity")
                .withSerializable("preOrder", dto).navigation();
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            // Adds the fragment with commitAllowingStateLoss, so showing it after the host's state
            // has been saved does not throw; any other exception is logged and the dialog is
            // simply not shown.
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("TDialog", e.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before unbinding, so no further ticks reach views that are about
        // to be released.
        cancelCountdown();
        EventBus2.unregister(this);
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Ticks once per second for the given remaining milliseconds; each call replaces the previous
     * timer reference without cancelling it.
     */
    private void startCountdown(long last) {
        countDownTimer = new JoinGroupCountdownTimer(last, 1000);
        countDownTimer.start();
    }

    public void cancelCountdown() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Renders the remaining time as day, hour, minute and second digit pairs on each tick, and
     * swaps the digits for an ended label when it finishes.
     */
    public class JoinGroupCountdownTimer extends CountDownTimer {

        public JoinGroupCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            // Any exception here, e.g. from views already released, is caught and ignored, so the
            // finish callback never propagates it.
            try {
                tvStrLeft.setText("已结束");
                tvStrLeft.setTextColor(activity.getResources().getColor(R.color.selected));
                tvStrLeft.setClickable(true);
                tvStrLeft.setVisibility(View.VISIBLE);
                tvDay.setVisibility(View.GONE);
                tvDayColon.setVisibility(View.GONE);
                tvHour.setVisibility(View.GONE);
                tvHourColon.setVisibility(View.GONE);
                tvMinute.setVisibility(View.GONE);
                tvMinuteColon.setVisibility(View.GONE);
                tvSecond.setVisibility(View.GONE);
                tvStrFinish.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Example: 93,784,000 ms gives sec 93784, second 4, minute 1563 % 60 = 3, hour 26
                // and day 1, which the first branch shows as 01 02 03 04.
                long sec = millisUntilFinished / 1000;
                StringBuilder builder = new StringBuilder();
                // Every format call appends to the same builder and toString returns the whole
                // builder, so later fields in one tick contain the earlier text before them.
                Formatter formatter = new Formatter(builder, Locale.getDefault());
                int second = (int) sec % 60;
                int minute = (int) (sec / 60) % 60;
                int hour = (int) sec / 3600;
                int day = hour / 24;
                // All four fields are reset to "00" first, so any field a branch doesn't set shows
                // zero.
                builder.setLength(0);
                tvDay.setText("00");
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
                if (day > 0) {
                    tvStrLeft.setVisibility(View.VISIBLE);
                    tvDay.setVisibility(View.VISIBLE);
                    tvDayColon.setVisibility(View.VISIBLE);
                    tvHour.setVisibility(View.VISIBLE);
                    tvHourColon.setVisibility(View.VISIBLE);
                    tvMinute.setVisibility(View.VISIBLE);
                    tvMinuteColon.setVisibility(View.VISIBLE);
                    tvSecond.setVisibility(View.VISIBLE);
                    tvStrFinish.setVisibility(View.VISIBLE);
                    // This is the first write to the builder, so the result is only the day pair,
                    // e.g. "01".
                    tvDay.setText(formatter.format("%02d", day).toString());

                    // hour % 24 keeps only the hours within the day. The builder now holds the day
                    // and hour, e.g. "0102", so the last two characters are taken, here "02"; the
                    // minute and second lines below rely on the same trimming.
                    String hourStr = formatter.format("%02d", hour % 24).toString();
                    tvHour.setText(hourStr.substring(hourStr.length() - 2, hourStr.length()));

                    String minuteStr = formatter.format("%02d", minute).toString();
                    tvMinute.setText(minuteStr.substring(minuteStr.length() - 2, minuteStr.length()));

                    String secondStr = formatter.format("%02d", second).toString();
                    tvSecond.setText(secondStr.substring(secondStr.length() - 2, secondStr.length()));
                } else if (hour > 0) {
                    tvStrLeft.setVisibility(View.VISIBLE);
                    tvDay.setVisibility(View.VISIBLE);
                    tvDayColon.setVisibility(View.VISIBLE);
                    tvHour.setVisibility(View.VISIBLE);
                    tvHourColon.setVisibility(View.VISIBLE);
                    tvMinute.setVisibility(View.VISIBLE);
                    tvMinuteColon.setVisibility(View.VISIBLE);
                    tvSecond.setVisibility(View.VISIBLE);
                    tvStrFinish.setVisibility(View.VISIBLE);
                    tvDay.setText("00");
                    // This branch runs only when day is 0, so hour is below 24 and this first
                    // write to the builder yields exactly two digits.
                    tvHour.setText(formatter.format("%02d", hour).toString());

                    String minuteStr = formatter.format("%02d", minute).toString();
                    tvMinute.setText(minuteStr.substring(minuteStr.length() - 2, minuteStr.length()));

                    String secondStr = formatter.format("%02d", second).toString();
                    tvSecond.setText(secondStr.substring(secondStr.length() - 2, secondStr.length()));
                } else if (minute > 0) {
                    tvDay.setVisibility(View.VISIBLE);
                    tvDayColon.setVisibility(View.VISIBLE);
                    tvHour.setVisibility(View.VISIBLE);
                    tvHourColon.setVisibility(View.VISIBLE);
                    tvStrLeft.setVisibility(View.VISIBLE);
                    tvMinute.setVisibility(View.VISIBLE);
                    tvMinuteColon.setVisibility(View.VISIBLE);
                    tvSecond.setVisibility(View.VISIBLE);
                    tvStrFinish.setVisibility(View.VISIBLE);
                    tvDay.setText("00");
                    tvHour.setText("00");

                    String minuteStr = formatter.format("%02d", minute).toString();
                    tvMinute.setText(minuteStr.substring(minuteStr.length() - 2, minuteStr.length()));

                    String secondStr = formatter.format("%02d", second).toString();
                    tvSecond.setText(secondStr.substring(secondStr.length() - 2, secondStr.length()));
                } else {
                    tvDay.setVisibility(View.VISIBLE);
                    tvDayColon.setVisibility(View.VISIBLE);
                    tvHour.setVisibility(View.VISIBLE);
                    tvHourColon.setVisibility(View.VISIBLE);
                    tvMinute.setVisibility(View.VISIBLE);
                    tvMinuteColon.setVisibility(View.VISIBLE);
                    tvStrLeft.setVisibility(View.VISIBLE);
                    tvSecond.setVisibility(View.VISIBLE);
                    tvStrFinish.setVisibility(View.VISIBLE);
                    tvDay.setText("00");
                    tvHour.setText("00");
                    tvMinute.setText("00");
                    String secondStr = formatter.format("%02d", second).toString();
                    tvSecond.setText(secondStr.substring(secondStr.length() - 2, secondStr.length()));
                }
            } catch (Exception e) {
                // Exceptions thrown while updating a tick are logged rather than rethrown, so one
                // bad tick does not stop the timer.
                ErrorLogger.logException(this, e);
            }
        }
    }
}
