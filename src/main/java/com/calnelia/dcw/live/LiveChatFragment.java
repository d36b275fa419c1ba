/*
 * Builds the overlay of a live room: the anchor header, the chat message list, the hot-goods strip
 * and the bottom action buttons. onAttach decides two things from the host activity: whether it
 * receives clicks (only if it implements LiveChatFragmentClickListener) and whether this is
 * audience or anchor mode (audience only when the host is LiveAudienceActivity). initView reads
 * that mode to choose which controls are shown, so it relies on attach having happened first.
 * Touches on the constraint container go to a GestureDetector: horizontal flings slide the overlay
 * out or back, and single taps are passed to the host. Button clicks are forwarded to the
 * listener; follow and share are throttled to one per second and send logged-out users to the
 * login route.
 */
package com.calnelia.dcw.live;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.live.GiftPoin;
import com.calnelia.dcw.live.adapter.LiveMsgAdapter;
import com.calnelia.dcw.live.adapter.LiveRecyclerView;
import com.calnelia.dcw.live.adapter.MyLayoutManager;
import com.calnelia.dcw.live.animator.GiftRelativeLayout;
import com.calnelia.dcw.live.animator.TCSwipeAnimationController;
import com.calnelia.dcw.live.zhibo.audience.LiveAudienceActivity;
import com.calnelia.dcw.live.zhibo.listener.LiveChatFragmentClickListener;
import com.calnelia.dcw.widget.RoundImageView;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.GlideHelper2;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

/**
 * @moudle: (直播间底层聊天和主播信息Fragment)
 */
@Route(path = "/dcw/live/LiveChatFragment")
public class LiveChatFragment extends BaseNoLazyFragment {
    /**
     * Used as the log tag when onFling logs its distance and velocity.
     */
    public final static String TAG = LiveChatFragment.class.getSimpleName();

    private Context mContext;

    /*===== 礼物动画 =====*/
    private final int LIVE_MSG_GIFT = 1;    // 礼物信息
    private final int LIVE_MSG_MESSAGE = 2; // 聊天信息
    private final int LIVE_MSG_ENTER = 3;   // 观众进入信息

    /*===== 聊天信息 ======*/
    public LiveMsgAdapter mLiveMsgAdapter; // 消息信息
    /**
     * Built in initRecyclerView with an int of 0.25862068 times the screen height (index 1 of
     * getScreenSize), truncated; for example, a 1920 px tall screen gives 496.
     */
    public MyLayoutManager myLayoutManager; // 自定义layoutManager

    // 直播间热推商品
    @BindView(R.id.fl_hot_goods)
    public FrameLayout mFlHotGoods;
    @BindView(R.id.goods_hot)
    public TextView mGoodsHot;
    @BindView(R.id.goods_hot_price)
    public TextView mGoodsHotPrice;

    /*===== 顶部信息 ======*/
    @BindView(R.id.layout_name)
    public LinearLayout mLayoutName; //背景view
    @BindView(R.id.live_recyclerview)
    public LiveRecyclerView mLiveRecyclerview;
    @BindView(R.id.live_user_icon)
    public ImageView mLiveUserIcon;
    @BindView(R.id.live_name)
    public TextView mLiveName;
    @BindView(R.id.live_audience_numb)
    public TextView mLiveAudienceNumb; //观众在线人数
    @BindView(R.id.live_follow)
    public TextView mLiveFollow; //关注主播
    @BindView(R.id.live_goods_numb)
    public TextView mLiveGoodsNumb; //商品数量
    @BindView(R.id.live_goods_im)
    public RoundImageView mLiveGoodsIm; //商品图片
    @BindView(R.id.layout_user)
    public RelativeLayout mLayoutUser; //主播信息背景view

    /*===== 底部信息 ======*/
    @BindView(R.id.tv_send_text)
    public TextView mTvSendText; //发消息
    @BindView(R.id.live_zan)
    public ImageView mLiveZan; //点赞图片
    @BindView(R.id.live_zan_numb)
    public TextView mLiveZanNumb; //点赞数量
    @BindView(R.id.live_gift_im)
    public GiftRelativeLayout mLiveGiftIm;
    @BindView(R.id.live_share)
    public ImageView mLiveShare; //分享
    @BindView(R.id.live_more)
    public ImageView mLiveMore; //更多
    @BindView(R.id.layout_bottom)
    public View mLayoutBottom; //底部信息背景layout
    @BindView(R.id.ll_share)
    LinearLayout mLlShare; // 分享按钮控件外层线性布局
    @BindView(R.id.live_share_france)
    TextView mTvLiveShareFrance; // 分享赚钱
    @BindView(R.id.live_zan_layout)
    public FrameLayout mLiveZanLayout; //点赞容器
    @BindView(R.id.live_luke_draw)
    public ImageView mLiveLukeDraw;
    @BindView(R.id.live_reward)
    ImageView mLiveReward;
    @BindView(R.id.constraint_layout)
    ConstraintLayout mConstraintLayout; // 约束布局父布局
    @BindView(R.id.constraint_container)
    ConstraintLayout mConstraintContainer; // 约束布局的容器
    @BindView(R.id.live_enter_text)
    public TextView mLiveEnterText; // 进入直播间信息

    @BindView(R.id.im_close)
    public ImageView mImClose; //关闭直播间

    public LiveChatFragmentClickListener mLiveChatFragmentClickListener; // 点击事件接口

    /**
     * Stays 0 until initRecyclerView sets it to 0.66 of the screen width, truncated; for example,
     * a 1080 px wide screen gives 712.
     */
    public int recyclerViewWidth = 0; // recycler的控件宽度
    public GiftPoin startPoint;
    public GiftPoin endPoint;
    /**
     * The true default is replaced in onAttach, which sets it from the host's type.
     */
    public boolean isAudience = true; // 是否是观众

    // 手势事件
    GestureDetector mGestureDetector;
    // 动画
    TCSwipeAnimationController mTCSwipeAnimationController;
    private boolean isVisibleLiveChat = true; // 聊天信息是否可见
    /**
     * A fling counts only when the start and end x coordinates differ by more than this many
     * pixels in the required direction.
     */
    float verticalMinistance = 150; // 滑动距离
    /**
     * True while the overlay is slid out to the right; onFling flips it after starting each slide
     * animation, so the next fling must go the other way.
     */
    boolean isRightSlide = false; // 是否是向右滑动
    /**
     * A follow or share click is accepted only if more than 1000 ms have passed since the last
     * accepted click of the same kind; rejected clicks do not move these timestamps.
     */
    long lastClickTime = 0; // 上一次点击分享的时间, 间隔时间1秒
    long lastClickFocusTime = 0; // 上一次点击关注的时间
    long MIN_CLICK_DELAY_TIME = 1000; // 最小点击事件间隔时间
    long MIN_CLICK_FOCUS_TIME = 1000; // 最小点击关注间隔时间

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // If the host does not implement the interface, the listener stays null and every
        // forwarding branch below is skipped by its null check.
        if(context instanceof  LiveChatFragmentClickListener){
            mLiveChatFragmentClickListener = (LiveChatFragmentClickListener) context;
        }
        // 判断是否为观看者
        if(context instanceof LiveAudienceActivity){
            isAudience = true;
        }else{
            // Any host other than the audience activity gets anchor mode, which makes initView
            // hide follow, share and the lottery icon.
            isAudience = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check keeps ondestory from being called on a gift view that was never bound.
        if(mLiveGiftIm!=null)
            mLiveGiftIm.ondestory();
    }

    @Override
    protected void initView() {
        super.initView();
        // 判断是否是主播
        if(!isAudience){
            // Anchor layout: the more button shows a camera-switch icon, and the follow, share and
            // lottery controls are hidden.
            mLiveZanNumb.setVisibility(View.VISIBLE);
            mLiveZan.setBackgroundResource(R.drawable.live_zan);
            mLiveFollow.setVisibility(View.GONE);
            mLiveMore.setVisibility(View.VISIBLE);
            mLiveMore.setBackgroundResource(R.drawable.ic_switch_camera);
            mLlShare.setVisibility(View.GONE);
            mTvLiveShareFrance.setVisibility(View.GONE);
            mLiveLukeDraw.setVisibility(View.GONE);
        }else{
            // The audience branch does not set mLiveLukeDraw, so the lottery icon keeps its
            // visibility from the layout.
            mLiveZanNumb.setVisibility(View.VISIBLE);
            mLiveZan.setBackgroundResource(R.drawable.live_zan);
            mLiveFollow.setVisibility(View.VISIBLE);
            mLiveMore.setVisibility(View.VISIBLE);
            mLiveMore.setBackgroundResource(R.drawable.live_more);
            mLlShare.setVisibility(View.VISIBLE);
            mTvLiveShareFrance.setVisibility(View.VISIBLE);
        }
        // 实例化列表
        initRecyclerView();
        // 加载红包动画
        GlideHelper2.withContext(getContext()).asGif().load(R.drawable.live_reward).into(mLiveReward);
        // 侧滑手势
        iniGestureListener();
        // 容器
        mConstraintContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector must already exist here, which is why iniGestureListener runs
                // before this listener is set.
                mGestureDetector.onTouchEvent(event);
                // Returning true consumes every event on the container, so the detector receives
                // the whole down, move and up sequence that it needs to recognise flings and taps.
                return true;
            }
        });
    }

    private void iniGestureListener() {
        // 手势监听
        GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
            // 左右滑动事件
            // 参数一:滑动触摸事件起始点的MotionEvent
            // 参数二:当前触发滑动触摸事件的MotionEvent
            // 参数三:触摸点x轴的移动速度
            // 参数四:触摸点y轴的移动速度
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Log.e(TAG, "移动距离=" + Math.abs(e1.getX() - e2.getX()) + ",移动速率x=" + velocityX + ",移动速率y=" + velocityY);
                // Slide back in: the finger moved left by more than 150 px, faster than 800 px/s,
                // while the overlay is out. For example, e1.x=700 and e2.x=400 give 300 > 150;
                // with velocityX=-1200, |velocityX| = 1200 > 800, so the overlay slides in and the
                // flag clears.
                if (isRightSlide && e1.getX() - e2.getX() > verticalMinistance && Math.abs(velocityX) > 800) {
                    // 正在向右侧滑出
                    slideAnimation(R.anim.anim_slice_in_right);
                    isRightSlide = false;
                } else if (!isRightSlide
                        && e2.getX() - e1.getX() > verticalMinistance && Math.abs(velocityX) > 800) {
                    // 当前向左已经滑进去
                    slideAnimation(R.anim.anim_slice_out_right);
                    // This mirrors the branch above: a fast rightward fling while the overlay is
                    // in slides it out and sets the flag.
                    isRightSlide = true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            // 单击
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Taps are forwarded only in audience mode; on the anchor side a tap on the
                // overlay does nothing.
                if (mLiveChatFragmentClickListener != null && isAudience) {
                    mLiveChatFragmentClickListener.clickSingle();
                }
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Claims the down event so the detector treats the touch as the start of a
                // gesture.
                return true;
            }
        };
        // mActivity comes from the base class and supplies the context the detector uses.
        mGestureDetector = new GestureDetector(mActivity, onGestureListener);
    }

    // 约束布局的左右滑动动画
    private void slideAnimation(int animResourceID) {
        Animation animation = AnimationUtils.loadAnimation(mActivity, animResourceID);
        // Setting the interpolator after loading replaces any interpolator that the animation
        // resource declares, so the slide runs at a constant speed.
        animation.setInterpolator(new LinearInterpolator());
        mConstraintLayout.startAnimation(animation);
    }

    private void initRecyclerView() {
        // 控件宽度为整个屏幕的0.66
        recyclerViewWidth = (int) ((0.66f) * SysUtils.getScreenSize(getContext())[0]);
        // 聊天信息列表适配器
        mLiveMsgAdapter = new LiveMsgAdapter(getContext());
        // The existing layout params are changed and then set again so that the new width takes
        // effect on the list.
        ViewGroup.LayoutParams params = mLiveRecyclerview.getLayoutParams();
        // 设置屏幕的0.66
        params.width = recyclerViewWidth;
        mLiveRecyclerview.setLayoutParams(params);
        // 设置默认的消息
        mLiveMsgAdapter.setNotice("欢迎来到DC直播间！请大家自觉维护和谐的网络直播环境，文明用语，注意防骗！");
        // 右边列表自定义layoutManager
        myLayoutManager = new MyLayoutManager(getContext(), (int) (0.25862068f * SysUtils.getScreenSize(getContext())[1]));
        // 设置间距
        mLiveRecyclerview.addItemDecoration(new SpaceItemDecoration(SysUtils.dip2px(getContext(), 4)));
        // The space decoration is added before the layout manager and adapter are attached, so the
        // first layout already uses the spacing.
        mLiveRecyclerview.setLayoutManager(myLayoutManager);
        mLiveRecyclerview.setAdapter(mLiveMsgAdapter);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_chat;
    }

    @OnClick({R.id.im_close, R.id.layout_user, R.id.tv_send_text,
            R.id.live_zan, R.id.live_zan_numb, R.id.fl_hot_goods, R.id.live_goods_im, R.id.live_more, R.id.live_share, R.id.live_follow,
            R.id.live_goods_numb, R.id.live_luke_draw})
    public void onViewClicked(View view) {
        // Each case forwards one button to the listener; hot goods and the lottery icon also
        // require audience mode.
        switch (view.getId()) {
            // 关闭直播间
            case R.id.im_close:
                if (mLiveChatFragmentClickListener != null) {
                    mLiveChatFragmentClickListener.clickBack();
                }
                break;
            // 点击头像
            case R.id.layout_user:
                if (mLiveChatFragmentClickListener != null) {
                    mLiveChatFragmentClickListener.clickAnchorAvatar();
                }
                break;
            // 发送消息
            case R.id.tv_send_text:
                if (mLiveChatFragmentClickListener != null) {
                    mLiveChatFragmentClickListener.clickSendText();
                }
                break;
            //点赞
            case R.id.live_zan:
            // The like icon and the like count trigger the same praise callback.
            case R.id.live_zan_numb:
                if (mLiveChatFragmentClickListener != null) {
                    mLiveChatFragmentClickListener.clickPraise();
                }
                break;
            // 更多
            case R.id.live_more:
                if (mLiveChatFragmentClickListener != null) {
                    mLiveChatFragmentClickListener.clickMore();
                }
                break;
            // 点击关注
            case R.id.live_follow:
                // 防止多次点击
                handleClickFocus();
                // Throttled and login-checked in handleClickFocus rather than forwarded directly.
                break;
            // 分享
            case R.id.live_share:
                // 处理点击
                handleClickShare();
                break;
            // 商品包数量
            case R.id.live_goods_numb:
                if (mLiveChatFragmentClickListener != null) {
                    mLiveChatFragmentClickListener.clickGoodsWindow();
                }
                break;
            // 点击直播间热推商品
            case R.id.fl_hot_goods:
            // 观众点击直播间网红图片热推商品
            case R.id.live_goods_im:
                if (mLiveChatFragmentClickListener != null && isAudience) {
                    mLiveChatFragmentClickListener.clickHotPushGoods();
                }
                break;
            // Only audiences reach the reward callback; in anchor mode this icon is also hidden by
            // initView.
            case R.id.live_luke_draw:
                if (mLiveChatFragmentClickListener != null && isAudience) {
                    mLiveChatFragmentClickListener.clickLiveReward();
                }
                break;
            default:
                break;
        }
    }

    /**
     * // 防止多次点击事件, 只处理第一次点击事件事件，时间的间隔毫秒
     */
    private void handleClickFocus() {
        long currentTime = System.currentTimeMillis();
        // Example: if the last accepted click was at 10,000 ms, a click at 10,800 gives 800, which
        // is not > 1000, so it is ignored; a click at 11,001 is accepted. The field starts at 0,
        // so the first click always passes.
        if ((currentTime - lastClickFocusTime) > MIN_CLICK_FOCUS_TIME) {
            // 未登录先登录
            if(Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null){
                // Reached only when Hawk holds a non-null value under the user-info key; otherwise
                // the user sees a toast and the login route is opened through the green channel.
                if (mLiveChatFragmentClickListener != null) {
                    mLiveChatFragmentClickListener.clickFocus();
                }
            }else{
                toast("请先登录!");
                ARouter.getInstance().build("/login/LoginActivity")
                        .greenChannel()
                        .navigation();
            }
            // The timestamp is updated after both the logged-in and the login-redirect branches,
            // so a redirect also starts the one-second window.
            lastClickFocusTime = currentTime;
        }
    }

    /**
     * Same flow as handleClickFocus, but with its own timestamp and delay, so follow and share
     * clicks do not throttle each other.
     */
    private void handleClickShare() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            // 未登录先登录
            if(Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null){
                if (mLiveChatFragmentClickListener != null) {
                    mLiveChatFragmentClickListener.clickShare();
                }
            }else{
                toast("请先登录!");
                ARouter.getInstance().build("/login/LoginActivity")
                        .greenChannel()
                        .navigation();
            }
            // As with follow, an accepted click starts the window even when it led to the login
            // screen.
            lastClickTime = currentTime;
        }
    }

    @Override
    public void onDestroy() {
        // Only delegates to the base class; gift view cleanup happens earlier, in onDestroyView.
        super.onDestroy();
    }
}
