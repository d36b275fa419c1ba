package com.calnelia.dcw.view.me;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.food.FoodApplyStatus;
import com.calnelia.dcw.bean.food.FoodStatus;
import com.calnelia.dcw.bean.msg.SystemUnReadMsg;
import com.calnelia.dcw.bean.user.UserInfo;
import com.calnelia.dcw.bean.video.SelectUserRoleBean;
import com.calnelia.dcw.hy.HyChatManager;
import com.calnelia.dcw.hy.HyMessageReceiver;
import com.calnelia.dcw.hy.MessageListener;
import com.calnelia.dcw.utils.H5SwitchHelper;
import com.calnelia.dcw.view.HomeActivity;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.dcw.widget.guide.MeGuide;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

/**
 * The "me" tab. A fixed three-row list (header, information, helper) whose content comes from the
 * cached user and from presenter callbacks through MeContract.View2.
 */
public class MeFragment extends BaseNoLazyFragment implements MeContract.View2 {
    private static final String TAG = "MeFragment";
    /**
     * Cache key for whether the guide overlay should still run. It defaults to true and is set to
     * false only when the guide reaches its last step.
     */
    private static final String KEY_ME_GUIDE = "ME_GUIDE";
    /**
     * Cache key for the balance eye toggle. onResume reads it with a default of true, and the eye
     * button writes it.
     */
    private static final String KEY_EYE = "EYE";
    /**
     * Set to true every time showGuide runs, even when the guide itself is skipped.
     */
    public static final String KEY_IS_OLD_USER = "IS_OLD_USER";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    String registrationId;
    private MeAdapter adapter;
    /**
     * When false, both balances show "*****". It is reloaded from KEY_EYE on every resume.
     */
    private boolean moneyVisible;
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.top_view)
    View mTopView;
    //全局用户信息
    private UserBean userBean;
    private AccountLoader accountLoader;
    private MePresenter presenter;
    /**
     * Result codes checked in onActivityResult. REQUEST_USER_INFO is also the request code passed
     * when opening the profile screen.
     */
    public static final int RESULT_REFRESH = 1000;
    public static final int RESULT_NO_CHANGE = 1001;
    public static final int RESULT_SKIP = 1002;
    public static final int REQUEST_USER_INFO = 1003;
    public static final int RESULT_IGNORE = 1004;
    private PopupHelper guidePopup;
    private MeGuide meGuide;
    /**
     * Chat and system unread counts. The header dot shows when either is above zero.
     */
    private int chatUnreadCount = 0;
    //未读消息数量
    private int sysUnreadCount = 0;
    /**
     * 我的-->订餐
     */
    private boolean foodVisible = false;
    /**
     * 我的-->订餐-->开通状态
     */
    private boolean foodOpened = false;
    /**
     * 二维码
     */
    private boolean qrCodeVisible = false;
    /**
     * 佣金
     */
    private boolean commissionVisible = false;

    /**
     * Created on the first header bind. Later binds remove it before adding it again, so this
     * fragment never registers it twice.
     */
    private MessageListener messageListener;
    /**
     * The last avatar URL handed to Glide. It is reset to "" when the placeholder is shown, so the
     * next non-empty URL always loads.
     */
    private String headImgUrl;

    /**
     * Creates the presenter and adapter. onResume and the presenter callbacks use the adapter, so
     * they rely on this running first.
     */
    @Override
    protected void initView() {
        super.initView();
        presenter = new MePresenter(this);
        accountLoader = new AccountLoader();
        adapter = new MeAdapter();
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_me;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mTopView stands in for the status bar while the bar is transparent and the content is
        // full screen.
        mImmersionBar.statusBarView(mTopView)
                .fullScreen(true).transparentBar().init();
    }

    /**
     * Shows the step-by-step guide overlay until it has been finished once. It returns early while
     * the popup is up, so repeated onUserInfo calls do not stack popups.
     */
    public void showGuide() {
        if (guidePopup != null && guidePopup.isShowing()) {
            return;
        }
        // The old-user flag is written before the guide flag is checked, so it is set even after
        // the guide was completed.
        Hawk.put(KEY_IS_OLD_USER, true);
        if (Hawk.get(KEY_ME_GUIDE, true)) {
            meGuide = new MeGuide(getActivity());
            // Full-screen popup anchored at the top of mContainer, neither focusable nor
            // outside-touchable. MeGuide reports each step through the listener below.
            guidePopup = new PopupHelper.PopupBuilder(getActivity())
                    .setFocusable(false).setContentView(meGuide).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setOutsideTouchable(false).build().showAtLocation(mContainer, Gravity.TOP, 0, 0);
            // Subtracted from every on-screen y below, which shifts getLocationOnScreen values
            // into the overlay's coordinates.
            final int statusBarHeight = SysUtils.getStatusBarHeight(getActivity());
            meGuide.setOnItemClickListener(new MeGuide.MeStepListener() {
                @Override
                public void onStepChanged(int step) {
                    // Each step passes (left, top, right, bottom) to the overlay. Rows 0–2 must be
                    // laid out, because findViewByPosition returns null for positions that are not
                    // attached.
                    switch (step) {
                        case 0:
                            // Steps 0 and 7 clear the highlight with an empty rect.
                            meGuide.setHighlightRect(0, 0, 0, 0);
                            break;
                        case 1:
                            int loc[] = new int[2];
                            layoutManager.findViewByPosition(0).findViewById(R.id.use_money).getLocationOnScreen(loc);
                            // Height of the balance block: the measured heights of use_money,
                            // useable_title and deal_container plus their vertical margins. For
                            // example, 60+20+40 px of views plus 10+8+8+6+6 px of margins gives
                            // 158 px. The casts require these views' parents to be LinearLayouts.
                            int contentHeight = ((LinearLayout.LayoutParams) layoutManager.findViewByPosition(0).findViewById(R.id.use_money).getLayoutParams()).bottomMargin + ((LinearLayout.LayoutParams) layoutManager.findViewByPosition(0).findViewById(R.id.useable_title).getLayoutParams()).topMargin + ((LinearLayout.LayoutParams) layoutManager.findViewByPosition(0).findViewById(R.id.useable_title).getLayoutParams()).bottomMargin
                                    + ((LinearLayout.LayoutParams) layoutManager.findViewByPosition(0).findViewById(R.id.deal_container).getLayoutParams()).topMargin + ((LinearLayout.LayoutParams) layoutManager.findViewByPosition(0).findViewById(R.id.deal_container).getLayoutParams()).bottomMargin + layoutManager.findViewByPosition(0).findViewById(R.id.use_money).getMeasuredHeight() + layoutManager.findViewByPosition(0).findViewById(R.id.useable_title).getMeasuredHeight() + layoutManager.findViewByPosition(0).findViewById(R.id.deal_container).getMeasuredHeight() ;
                            // Left edge is 8dp. The right edge is the wider of money_title and
                            // money, but by operator precedence the 8dp+40 px padding is added
                            // only in the money branch. For example, title 200 and money 150 gives
                            // 200; money 250 gives 250+8dp+40.
                            meGuide.setHighlightRect(SysUtils.dip2px(getActivity(), 8), loc[1] - statusBarHeight, layoutManager.findViewByPosition(0).findViewById(R.id.money_title).getMeasuredWidth() >= layoutManager.findViewByPosition(0).findViewById(R.id.money).getMeasuredWidth() ? layoutManager.findViewByPosition(0).findViewById(R.id.money_title).getMeasuredWidth() : layoutManager.findViewByPosition(0).findViewById(R.id.money).getMeasuredWidth() + SysUtils.dip2px(getActivity(), 8 ) + 40, contentHeight + loc[1] - statusBarHeight);
                            break;
                        case 2:
                            int loc1[] = new int[2];
                            layoutManager.findViewByPosition(0).findViewById(R.id.more).getLocationOnScreen(loc1);
                            int height = layoutManager.findViewByPosition(0).findViewById(R.id.more).getMeasuredHeight();
                            int width = SysUtils.getScreenSize(getActivity())[0];
                            // Right-aligned box around "more", from screenWidth−16dp−iconWidth to
                            // screenWidth−8dp. For example, 1080 px wide at density 3 with a 72 px
                            // icon gives 960 to 1056.
                            meGuide.setHighlightRect(width - SysUtils.dip2px(getActivity(), 16) - layoutManager.findViewByPosition(0).findViewById(R.id.more).getMeasuredWidth(), loc1[1] - statusBarHeight, width - SysUtils.dip2px(getActivity(), 8), height + loc1[1] - statusBarHeight);
                            break;
                        case 3:
                            int loc2[] = new int[2];
                            layoutManager.findViewByPosition(0).findViewById(R.id.recharge_withdraw).getLocationOnScreen(loc2);
                            int height2 = layoutManager.findViewByPosition(0).findViewById(R.id.recharge_withdraw).getMeasuredHeight();
                            int width2 = SysUtils.getScreenSize(getActivity())[0];
                            // Same right-aligned box for recharge_withdraw, extended 20 px above
                            // and below, with a 6dp right inset.
                            meGuide.setHighlightRect(width2 - SysUtils.dip2px(getActivity(), 16) - layoutManager.findViewByPosition(0).findViewById(R.id.recharge_withdraw).getMeasuredWidth(), loc2[1] - 20 - statusBarHeight, width2 - SysUtils.dip2px(getActivity(), 6), height2 + loc2[1] + 20 - statusBarHeight);
                            break;
                        case 4:
                            int loc3[] = new int[2];
                            // Steps 4–6 highlight strips in rows 1 and 2 that start at x=0 and
                            // reach 6 px below the view.
                            layoutManager.findViewByPosition(1).findViewById(R.id.invest).getLocationOnScreen(loc3);
                            int height3 = layoutManager.findViewByPosition(1).findViewById(R.id.invest).getMeasuredHeight();
                            int width3 = SysUtils.getScreenSize(getActivity())[1];
                            meGuide.setHighlightRect(0, loc3[1] - statusBarHeight, width3, height3 + loc3[1] + 6 - statusBarHeight);
                            break;
                        case 5:
                            int loc4[] = new int[2];
                            layoutManager.findViewByPosition(1).findViewById(R.id.order).getLocationOnScreen(loc4);
                            int height4 = layoutManager.findViewByPosition(1).findViewById(R.id.order).getMeasuredHeight();
                            int width4 = SysUtils.getScreenSize(getActivity())[1];
                            meGuide.setHighlightRect(0, loc4[1] - statusBarHeight, width4, height4 + loc4[1] + 6 - statusBarHeight);
                            break;
                        case 6:
                            int loc5[] = new int[2];
                            layoutManager.findViewByPosition(2).findViewById(R.id.safe).getLocationOnScreen(loc5);
                            int height5 = layoutManager.findViewByPosition(2).findViewById(R.id.safe).getMeasuredHeight();
                            int width5 = SysUtils.getScreenSize(getActivity())[1];
                            meGuide.setHighlightRect(0, loc5[1] - statusBarHeight, width5, height5 + loc5[1] + 6 - statusBarHeight);
                            break;
                        case 7:
                            meGuide.setHighlightRect(0, 0, 0, 0);
                            break;
                        case 8:
                            // The last step closes the overlay and stores false, so later
                            // showGuide calls skip it.
                            guidePopup.dismiss();
                            Hawk.put(KEY_ME_GUIDE, false);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Back is swallowed while the guide popup is showing. Otherwise it goes to
     * HomeActivity.back(), so the host must be a HomeActivity.
     */
    @Override
    public void onBackPressed() {
        if (guidePopup != null) {
            if (!guidePopup.isShowing()) {
                ((HomeActivity) getActivity()).back();
            }
        } else {
            ((HomeActivity) getActivity()).back();
        }
    }

    /**
     * Row 1: the invest and order entries.
     */
    public class MeInformationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order)
        LinearLayout order;
        @BindView(R.id.invest)
        LinearLayout invest;

        public MeInformationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row 0. Its views are bound as optional, but onBindViewHolder uses them all without null
     * checks, so the header layout must supply every id.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.user_name)
        TextView name;
        @Nullable
        @BindView(R.id.member)
        TextView member;
        @Nullable
        @BindView(R.id.money)
        TextView money;
        @Nullable
        @BindView(R.id.usableMoney)
        TextView usableMoney;
        @Nullable
        @BindView(R.id.withdraw)
        TextView withdraw;
        @Nullable
        @BindView(R.id.recharge)
        TextView recharge;
        @Nullable
        @BindView(R.id.member_icon)
        ImageView memberIcon;
        @Nullable
        @BindView(R.id.setting)
        ImageView setting;
        @Nullable
        @BindView(R.id.message)
        ImageView message;
        @Nullable
        @BindView(R.id.eye)
        ImageView eye;
        @Nullable
        @BindView(R.id.more)
        ImageView more;
        @Nullable
        @BindView(R.id.icon)
        ImageView icon;
        @Nullable
        @BindView(R.id.use_money)
        RelativeLayout useMoney;
        @Nullable
        @BindView(R.id.unread_msg_number)
        TextView mUnreadPoint;
        @Nullable
        @BindView(R.id.name_container)
        LinearLayout nameContainer;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row 2: the helper entries, plus the divider lines that hide together with the food, QR code
     * and commission entries.
     */
    public class HelperHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.qr_code)
        LinearLayout mQRCode;
        @BindView(R.id.cart)
        LinearLayout cart;
        @BindView(R.id.popularize)
        LinearLayout popularize;
        @BindView(R.id.commission)
        LinearLayout commission;
        @BindView(R.id.safe)
        LinearLayout safe;
        @BindView(R.id.ticket)
        LinearLayout ticket;
        @BindView(R.id.help)
        LinearLayout help;
        @BindView(R.id.find)
        LinearLayout find;
        @BindView(R.id.landlord)
        LinearLayout landlord;
        @BindView(R.id.ticket_container)
        LinearLayout ticketContainer;
        @BindView(R.id.food_status)
        TextView foodStatus;
        @BindView(R.id.kefu)
        LinearLayout kefu;
        @BindView(R.id.food_line)
        View foodLine;
        @BindView(R.id.qr_line)
        View qrLine;
        @BindView(R.id.commission_line)
        View commLine;

        public HelperHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Exactly three rows with position equal to view type. The guide steps and
     * notifyItemChanged(2) depend on this order.
     */
    private class MeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private static final int ITEM_COUNT = 3;
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_INFORMATION = 1;
        private static final int TYPE_HELPER = 2;

        //item种类
        @Override
        public int getItemViewType(int position) {
            // Position 0 is the header, 1 is information, and anything else is the helper. With
            // ITEM_COUNT 3 only position 2 reaches the helper branch.
            if (position == 0) {
                return TYPE_HEADER;
            } else if (TYPE_INFORMATION == position) {
                return TYPE_INFORMATION;
            } else {
                return TYPE_HELPER;
            }
        }

        @Override
        public int getItemCount() {
            return ITEM_COUNT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_me_header, parent, false));
            } else if (TYPE_INFORMATION == viewType) {
                return new MeInformationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_me_information, parent, false));
            } else if (TYPE_HELPER == viewType) {
                return new HelperHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_me_helper, parent, false));
            } else {
                return null;
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder == null) {
                return;
            }
            if (holder instanceof HeaderHolder) {
                final HeaderHolder header = (HeaderHolder) holder;
                // Logged-in state is decided only by the cached user under this key. userBean is
                // refreshed from it on every header bind.
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                    userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                    //设置头像
                    if (TextUtils.isEmpty(userBean.userInfoDTO.headImg)) {
                        header.icon.setImageResource(R.drawable.ic_unlogin);
                        headImgUrl = "";
                    } else {
                        if (TextUtils.equals(headImgUrl, userBean.userInfoDTO.headImg)) {
                            //头像如果没变,直接跳过加载
                        } else {
                            GlideHelper.getInstance().loadImageCircle(MeFragment.this, userBean.userInfoDTO.headImg, header.icon, R.drawable.ic_unlogin);
                        }
                        headImgUrl = userBean.userInfoDTO.headImg;
                    }
                    //设置姓名
                    if (TextUtils.isEmpty(userBean.nickName)) {
                        if (TextUtils.isEmpty(userBean.userInfoDTO.userName)) {
                            header.name.setText("新用户");
                        } else {
                            header.name.setText(userBean.userInfoDTO.userName);
                        }
                    } else {
                        header.name.setText(userBean.nickName);
                    }
                    //设置等级
                    if (TextUtils.isEmpty(userBean.userInfoDTO.gradeName)) {
                        header.member.setText("暂无");
                    } else {
                        header.member.setText(userBean.userInfoDTO.gradeName);
                    }
                    // Balances are formatted by SysUtils.getTwoPoint when visible and masked
                    // otherwise.
                    if (moneyVisible) {
                        header.eye.setImageResource(R.drawable.ic_eye_open);
                        header.money.setText(SysUtils.getTwoPoint(userBean.userInfoDTO.accountSum));
                        header.usableMoney.setText(SysUtils.getTwoPoint(userBean.userInfoDTO.usableSum));
                    } else {
                        header.eye.setImageResource(R.drawable.ic_eye_close);
                        header.money.setText("*****");
                        header.usableMoney.setText("*****");
                    }
                } else {
                    // No cached user: login prompt, blank balances, placeholder avatar.
                    header.name.setText("请登陆");
                    header.member.setText("暂无");
                    header.money.setText("");
                    header.usableMoney.setText("");
                    header.icon.setImageResource(R.drawable.ic_unlogin);
                }
                header.icon.setOnClickListener(this);
                header.name.setOnClickListener(this);
                header.member.setOnClickListener(this);
                header.nameContainer.setOnClickListener(this);
                header.message.setOnClickListener(this);
                header.setting.setOnClickListener(this);
                header.withdraw.setOnClickListener(this);
                header.recharge.setOnClickListener(this);
                header.useMoney.setOnClickListener(this);
                // Toggling updates the views directly and persists the choice in KEY_EYE. Without
                // a userBean the balances stay blank either way.
                header.eye.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moneyVisible) {
                            if (userBean != null) {
                                header.eye.setImageResource(R.drawable.ic_eye_close);
                                header.money.setText("*****");
                                header.usableMoney.setText("*****");
                            } else {
                                header.eye.setImageResource(R.drawable.ic_eye_close);
                                header.money.setText("");
                                header.usableMoney.setText("");
                            }
                            Hawk.put(KEY_EYE, false);
                            moneyVisible = false;
                        } else {
                            if (userBean != null) {
                                header.eye.setImageResource(R.drawable.ic_eye_open);
                                header.money.setText(SysUtils.getTwoPoint(userBean.userInfoDTO.accountSum));
                                header.usableMoney.setText(SysUtils.getTwoPoint(userBean.userInfoDTO.usableSum));
                            } else {
                                header.eye.setImageResource(R.drawable.ic_eye_open);
                                header.money.setText("");
                                header.usableMoney.setText("");
                            }
                            Hawk.put(KEY_EYE, true);
                            moneyVisible = true;
                        }
                    }
                });
                header.more.setOnClickListener(this);
                // Counts of zero or below both mean no dot.
                if (chatUnreadCount <= 0 && sysUnreadCount <= 0) {
                    header.mUnreadPoint.setVisibility(View.GONE);
                } else {
                    header.mUnreadPoint.setVisibility(View.VISIBLE);
                }

                if (messageListener == null) {
                    messageListener = new MessageListener() {
                        @Override
                        public void onMessageReceived(String message) {

                        }

                        @Override
                        public void onUnreadCountChanged(int count) {
                            // Only the chat count changes here. sysUnreadCount keeps its last
                            // value.
                            MeFragment.this.chatUnreadCount = count;
                            if (sysUnreadCount <= 0 && chatUnreadCount <= 0) {
                                header.mUnreadPoint.setVisibility(View.GONE);
                            } else {
                                header.mUnreadPoint.setVisibility(View.VISIBLE);
                            }
                        }
                    };
                } else {
                    HyMessageReceiver.removeListener(messageListener);
                }
                HyMessageReceiver.addListener(messageListener);

            } else if (holder instanceof MeInformationHolder) {
                MeInformationHolder informationHolder = (MeInformationHolder) holder;
                informationHolder.invest.setOnClickListener(this);
                informationHolder.order.setOnClickListener(this);
            } else if (holder instanceof HelperHolder) {
                HelperHolder helperHolder = (HelperHolder) holder;
                helperHolder.mQRCode.setOnClickListener(this);
                helperHolder.cart.setOnClickListener(this);
                helperHolder.popularize.setOnClickListener(this);
                helperHolder.commission.setOnClickListener(this);
                helperHolder.safe.setOnClickListener(this);
                helperHolder.help.setOnClickListener(this);
                helperHolder.ticket.setOnClickListener(this);
                helperHolder.find.setOnClickListener(this);
                helperHolder.landlord.setOnClickListener(this);
                helperHolder.kefu.setOnClickListener(this);
                helperHolder.ticketContainer.setOnClickListener(this);
                //判断订餐权限
                if (foodVisible) {
                    helperHolder.ticketContainer.setVisibility(View.VISIBLE);
                    helperHolder.foodLine.setVisibility(View.VISIBLE);
                    //判断是否已开通
                    if (foodOpened) {
                        helperHolder.foodStatus.setText("已开通");
                        helperHolder.foodStatus.setTextColor(getResources().getColor(R.color.text_white));
                        helperHolder.foodStatus.setBackgroundResource(R.drawable.bg_food_apply_status);
                    } else {
                        helperHolder.foodStatus.setText("NEW");
                        helperHolder.foodStatus.setTextColor(getResources().getColor(R.color.text_white));
                        helperHolder.foodStatus.setBackgroundResource(R.drawable.bg_food_apply_status);
                    }
                } else {
                    helperHolder.ticketContainer.setVisibility(View.GONE);
                    helperHolder.foodLine.setVisibility(View.GONE);
                }
                if (qrCodeVisible) {
                    helperHolder.mQRCode.setVisibility(View.VISIBLE);
                    helperHolder.qrLine.setVisibility(View.VISIBLE);
                } else {
                    helperHolder.mQRCode.setVisibility(View.GONE);
                    helperHolder.qrLine.setVisibility(View.GONE);
                }
                if (commissionVisible) {
                    helperHolder.commission.setVisibility(View.VISIBLE);
                    helperHolder.commLine.setVisibility(View.VISIBLE);
                } else {
                    helperHolder.commission.setVisibility(View.GONE);
                    helperHolder.commLine.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Re-reads userBean from the cache before routing any click.
         */
        @Override
        public void onClick(View view) {
            userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            switch (view.getId()) {
                case R.id.name_container:
                case R.id.icon:
                case R.id.member:
                case R.id.user_name:
                    //需要回传头像刷新
                    ARouter.getInstance().build("/me/information/UserInformationActivity").navigation(getActivity(), REQUEST_USER_INFO);
                    break;
                case R.id.message:
                    ARouter.getInstance().build("/message/MessageActivity").navigation();
                    break;
                case R.id.setting:
                    // SingleFragmentActivity shows the fragment whose route is passed as
                    // FRAGMENT_NAME. greenChannel makes ARouter skip its interceptors for this
                    // jump.
                    ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/SettingFragment").greenChannel().navigation();
                    break;
                case R.id.more:
                case R.id.use_money:
                    ARouter.getInstance().build("/me/account/MoneyActivity").navigation();
                    break;
                case R.id.withdraw:
                    ARouter.getInstance().build("/me/captial/WithdrawActivity").navigation();
                    break;
                case R.id.recharge:
                    ARouter.getInstance().build("/me/captial/RechargeActivity").navigation();
                    break;
                case R.id.invest:
                    ARouter.getInstance().build("/me/crowd/CrowdHistoryActivity").navigation();
                    break;
                case R.id.order:
                    ARouter.getInstance().build("/me/order/OrderListActivity2").navigation();
                    break;
                case R.id.qr_code:
                    // These web entries are opened through H5SwitchHelper by string key.
                    H5SwitchHelper.getInstance().getShowUrl(getActivity(), "codePayOpen");
                    break;
                case R.id.cart:
                    ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/cart/ShoppingCartFragment").navigation();
                    break;
                // The popularize entry is clickable but does nothing.
                case R.id.popularize:
                    break;
                case R.id.commission:
                    H5SwitchHelper.getInstance().getShowUrl(getActivity(), "InvitedRebate");
                    break;
                case R.id.find:
                    H5SwitchHelper.getInstance().getShowUrl(getActivity(), "query");
                    break;
                case R.id.safe:
                    ARouter.getInstance().build("/me/safe/SafeCenterActivity").navigation();
                    break;
                case R.id.ticket:
                    ARouter.getInstance().build("/me/coupon/CouponActivity").navigation();
                    break;
                case R.id.ticket_container:
                    // If food is already opened, goes straight to the coupons. Otherwise asks the
                    // presenter to load the food status first.
                    if (foodOpened) {
                        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/food/FoodCouponFragment").navigation();
                    } else {
                        presenter.loadFoodStatus();
                    }
                    break;
                case R.id.kefu:
                    SysUtils.call(getActivity(), getString(R.string.customer_service_phone));
                    break;
                case R.id.help:
                    H5SwitchHelper.getInstance().getShowUrl(getActivity(), "helpCenter");
                    break;
                case R.id.landlord:
                    H5SwitchHelper.getInstance().getShowUrl(getActivity(), "smallFarmer");
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Merges name and balances into the cached user and writes it back, so later binds read the
     * fresh values. Does nothing when no user is cached.
     */
    @Override
    public void onUserInfo(UserInfo info) {
        userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (userBean == null) {
            return;
        }
        userBean.userInfoDTO.userName = info.userName;
        userBean.userInfoDTO.accountSum = info.accountSum;
        userBean.userInfoDTO.usableSum = info.usableSum;
        Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", userBean);
        adapter.notifyDataSetChanged();
        //有pcId且页面可见时显示引导
        if (!TextUtils.isEmpty(info.pcId) && !isHidden()) {
            showGuide();
        }
        /**
         * 我的-->订餐
         */
        if (info.appear) {
            foodVisible = true;
            /**
             * 我的-->订餐-->开通状态
             */
            foodOpened = info.open;
            // Row 2 is the helper row, and rebinding it alone applies the flags.
            adapter.notifyItemChanged(2);
        }
        if (info.showQRCode) {
            /**
             * 二维码
             */
            qrCodeVisible = true;
            adapter.notifyItemChanged(2);
        }
        if (info.showCommissionMenu) {
            /**
             * 佣金
             */
            commissionVisible = true;
            adapter.notifyItemChanged(2);
        }
    }

    @Override
    public void onUserRole(SelectUserRoleBean bean) {

    }

    @Override
    public void onLoadFailed() {

    }

    /**
     * Hides the food, QR code and commission entries. foodOpened keeps its value.
     */
    @Override
    public void onTokenExpired() {
        /**
         * 我的-->订餐
         */
        foodVisible = false;
        /**
         * 二维码
         */
        qrCodeVisible = false;
        /**
         * 佣金
         */
        commissionVisible = false;
        adapter.notifyItemChanged(2);
    }

    /**
     * Unlike onUserInfo, this can switch the food entry off, and it resets foodOpened along with
     * it.
     */
    @Override
    public void onFoodStatus(FoodStatus status) {
        if (status.appear) {
            /**
             * 我的-->订餐
             */
            foodVisible = true;
            /**
             * 我的-->订餐-->开通状态
             */
            foodOpened = status.open;
            adapter.notifyItemChanged(2);
        } else {
            /**
             * 我的-->订餐
             */
            foodVisible = false;
            /**
             * 我的-->订餐-->开通状态
             */
            foodOpened = false;
            adapter.notifyItemChanged(2);
        }
    }

    @Override
    public void onUnreadMessages(SystemUnReadMsg msg) {
        // Only positive counts are stored. A zero leaves both sysUnreadCount and the cached value
        // as they were.
        if (msg.count > 0) {
            sysUnreadCount = msg.count;
            Hawk.put("dc.framework.utils.UnReadSysMessageCount", msg.count);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUnreadFailed() {
        // Rebinds with the counts already held, so the dot still reflects them when the request
        // fails.
        adapter.notifyDataSetChanged();
    }

    /**
     * Routes by audit status. Any value other than NOT_AUDIT or SUCCESS_AUDIT, including null,
     * goes to the audit status page.
     */
    @Override
    public void onFoodApplyStatus(FoodApplyStatus status) {
        //等于NOT_AUDIT跳转到申请页面
        if ("NOT_AUDIT".equals(status.financeOpenAuditStatus)) {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/me/food/FoodApplyFragment")
                    .withParcelable("food", status)
                    .withBoolean("IS_DESTORY", true)
                    .navigation();
        } else if ("SUCCESS_AUDIT".equals(status.financeOpenAuditStatus)) {
            //等于SUCCESS_AUDIT跳转到列表页面
            ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/food/FoodCouponFragment").navigation();
        } else {
            //没有成功的状态就跳转到apply状态页
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/me/food/ApplyAuditFragment")
                    .withBoolean("IS_DESTORY", true)
                    .withParcelable("food", status).navigation();
        }
    }

    /**
     * Re-reads cached state on every resume. It rebinds at once only when logged out or when
     * something is unread; otherwise it waits for onUserInfo. Network loads run only while the
     * fragment is not hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (userBean == null) {
            adapter.notifyDataSetChanged();
        }
        // Balances are visible by default until the user closes the eye.
        moneyVisible = Hawk.get(KEY_EYE, true);
        // The push registration id is sent to the presenter on every resume.
        registrationId = JPushInterface.getRegistrationID(DcjrApplication.getContext());
        presenter.openWebPage(registrationId);
        // The system count comes from the value cached by onUnreadMessages; the chat count comes
        // from HyChatManager.
        sysUnreadCount = Hawk.get("dc.framework.utils.UnReadSysMessageCount", 0);
        chatUnreadCount = HyChatManager.getInstance().getUnreadCount();
        if (sysUnreadCount > 0 || chatUnreadCount > 0) {
            adapter.notifyDataSetChanged();
        }
        if (!isHidden()) {
            presenter.loadUnreadMsg();
            presenter.loadUserInfo();
        }
    }


    /**
     * Switches on resultCode. RESULT_REFRESH and a result equal to REQUEST_USER_INFO (1003) rebind
     * every row; the other codes do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_REFRESH:
                adapter.notifyDataSetChanged();
                break;
            case REQUEST_USER_INFO:
                adapter.notifyDataSetChanged();
                break;
            case RESULT_NO_CHANGE:
                break;
            case RESULT_IGNORE:
                break;
            case RESULT_SKIP:
                break;
            default:
                break;
        }
    }
}
