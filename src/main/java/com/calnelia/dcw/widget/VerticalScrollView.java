/*
 * Steps through a list of entries on a timer, showing them as pages of a ViewSwitcher that slide
 * and fade one page out while the next comes in. init must run first so that the factory builds
 * the two pages, each holding three inflated rows. setTextStillTime then creates the Handler. Its
 * MSG_SCROLL tick advances currentIndex by three, calls setView to switch to the hidden page, and
 * re-posts itself after stillTime. setData replaces the entries and rewinds the index, startScroll
 * posts the first tick, and stopScroll posts MSG_STOP to drop the queued tick.
 */
package com.calnelia.dcw.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 文字按设置的时间间隔垂直轮播控件
 */

public class VerticalScrollView extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    private float textSize = 16;// 字体大小
    private int padding = 5;// 内边距
    private int textColor = 0xff000000;// 字体颜色
    private OnItemClickListener listener;
    private static final int MSG_SCROLL = 0x0000;// 滚动消息
    private static final int MSG_STOP = 0x0001;// 停止消息
    /**
     * Starts at -3 so that the first tick, which adds 3, lands on index 0; setData rewinds it to
     * the same value.
     */
    private int currentIndex = -3;// 当前显示的文字索引
    FlipAnimation inAnimation, outAnimation;
    private Handler handler;

    /**
     * Holds the hosting Activity softly so makeView can inflate with it while it lives. The
     * constructors cast the given context, so it must be an Activity or construction throws
     * ClassCastException.
     */
    private SoftReference<Activity> activityRef;
    private boolean running = false;// 是否在运行
    private View currentView;

    // 需要展示的数据
    List<AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> groupList = new ArrayList<>();

    private ImageView avatarView;// 拼团用户头像
    private TextView userNameView; // 拼团用户名
    private TextView numView; //拼团数量
    private TextView statusView; // 拼团状态
    private TextView nameView;
    private ImageView bgImageView;

    private ArrayList<String> titles;
    private ArrayList<String> imageUrls;
    private AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean shopDetail; // 商品详情

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activityRef = new SoftReference((Activity) context);
    }

    public VerticalScrollView(Context context) {
        this(context, null);
        activityRef = new SoftReference((Activity) context);

    }

    /**
     * 初始化
     *
     */
    public void init() {
        // setFactory makes the switcher call makeView for its two children, so this must run once
        // before any tick gives setView a next page to fill.
        this.setFactory(this);
        // Both sets slide a full view height and fade over 1000 ms; on each showNext the incoming
        // and outgoing pages play together.
        this.setInAnimation(createInAnimation());
        this.setOutAnimation(createOutAnimation());

    }

    @Override
    public View makeView() {
        // Inflating prefers the live Activity. Once it is cleared or finishing, the view's own
        // context is used.
        Context context = activityRef == null ? null : activityRef.get();
        if (context == null
                || ((Activity) context).isFinishing()) {
            context = getContext();
        }
        // The returned page is also kept in currentView, which setView later overwrites with the
        // page about to be shown.
        currentView = View.inflate(context, R.layout.view_spellgroup, null);
        LinearLayout llContainer = currentView.findViewById(R.id.ll_container);
        // Each page holds exactly three rows, the same step of three that the scroll tick adds to
        // currentIndex.
        for (int i = 0; i < 3; i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.view_spellgroup_layout, null);
            llContainer.addView(itemView);
        }
        return currentView;
    }

    void setView(AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean advertisement) {
        // getNextView returns the hidden page, so its rows are looked up before showNext swaps it
        // in with the animations.
        currentView = VerticalScrollView.this.getNextView();

        LinearLayout llContainer = currentView.findViewById(R.id.ll_container);
        // Walks the page's rows; the row view fields end up pointing at the children of the last
        // row.
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View itemView = llContainer.getChildAt(i);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            userNameView = itemView.findViewById(R.id.tv_user_name);
            numView = itemView.findViewById(R.id.tv_num);
            statusView = itemView.findViewById(R.id.tv_status);

            if (shopDetail != null && !TextUtils.isEmpty(shopDetail.businessType)) {
                shopDetail.businessType.equals("12");
            }
        }
        VerticalScrollView.this.showNext();

    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置文字停留时间
     *
     * @param stillTime
     */
    @SuppressLint("HandlerLeak")
    public void setTextStillTime(final long stillTime) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread, and before startScroll. Each call replaces the
        // handler.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SCROLL:
                        if (groupList == null) {
                            return;
                        }
                        if (groupList.size() > 0) {
                            // Example: with 5 entries the ticks pick 0, 3, 6 % 5 = 1, 9 % 5 = 4,
                            // so the page's first entry wraps around the list.
                            currentIndex = currentIndex + 3;
                            setView(groupList.get(currentIndex % groupList.size()));
                        }
                        // Re-posted even when the list is empty, so ticking goes on until MSG_STOP
                        // removes the pending message.
                        handler.sendEmptyMessageDelayed(MSG_SCROLL, stillTime);
                        break;
                    case MSG_STOP:
                        // Drops the delayed tick still queued, which ends the re-posting loop.
                        handler.removeMessages(MSG_SCROLL);
                        break;
                }
            }
        };
    }

    /**
     * 设置数据
     *
     */
    public void setData(List<AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> list, AppShopDetailDTO.ShopBuyMainAndCommodityMainVoBean shopDetail) {
        // Copies the entries into the view's own list; a null list makes addAll throw
        // NullPointerException.
        groupList.clear();
        groupList.addAll(list);
        this.shopDetail = shopDetail;
        // Rewinding means the next tick picks index 0 again; the page already on screen is left as
        // it is.
        currentIndex = -3;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 启动滚动
     */
    public void startScroll() {
        // running keeps a second call from starting another tick chain, which would double the
        // pace. Call setTextStillTime first: with no handler nothing is posted, yet running is
        // still set.
        if (!running) {
            running = true;
            if (handler != null) {
                handler.sendEmptyMessage(MSG_SCROLL);
            }
        }
    }

    /**
     * 关闭滚动
     */
    public void stopScroll() {
        if (running) {
            running = false;
            handler.sendEmptyMessage(MSG_STOP);
        }
    }

    public AnimationSet createInAnimation() {

        inAnimation = createFlipAnimation(true, true);

        AlphaAnimation aa = new AlphaAnimation(0, 1);
        // true makes the set share one interpolator with its children, and the set's 1000 ms
        // duration applies to both the fade and the slide.
        final AnimationSet as = new AnimationSet(true);
        as.addAnimation(aa);
        as.addAnimation(inAnimation);
        as.setDuration(1000);
        return as;
    }

    public AnimationSet createOutAnimation() {

        outAnimation = createFlipAnimation(false, true);

        AlphaAnimation aa = new AlphaAnimation(1, 0);
        final AnimationSet as = new AnimationSet(true);
        as.addAnimation(aa);
        as.addAnimation(outAnimation);
        as.setDuration(1000);
        return as;
    }

    /**
     * create a vertical flip animation.
     *
     */
    private FlipAnimation createFlipAnimation(boolean flipIn, boolean reversed) {
        FlipAnimation flipAnimation = new FlipAnimation(flipIn, reversed);
        flipAnimation.setDuration(1000);
        // The slide offset is not kept after the animation ends, so the view settles back at its
        // layout position.
        flipAnimation.setFillAfter(false);
        flipAnimation.setInterpolator(new AccelerateInterpolator());

        return flipAnimation;
    }

    /**
     * This class is responsible for flipping the view vertically.
     */
    class FlipAnimation extends Animation {

        private Camera mCamera;

        private float mPivotX;
        private float mPivotY;

        private final boolean mTurnIn;
        private final boolean mReversed;

        /**
         * Construct an animation that will flip the view vertically.
         *
         */
        public FlipAnimation(boolean turnIn, boolean reversed) {
            mTurnIn = turnIn;
            mReversed = reversed;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCamera = new Camera();
            // getWidth and getHeight resolve to the enclosing switcher, since Animation has no
            // such methods; the slide distance is therefore the switcher's height.
            mPivotY = getHeight();
            mPivotX = getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float centerX = mPivotX;
            final float centerY = mPivotY;
            final Camera camera = mCamera;
            // Both animations are created with reversed = true, which gives a sign of +1; false
            // would send the pages the other way.
            final int derection = mReversed ? 1 : -1;
            final Matrix matrix = t.getMatrix();
            camera.save();

            // The incoming offset runs from -height to 0 and the outgoing offset from 0 to
            // +height, so both pages move the same way. Example with height 120 at time 0.5: the
            // incoming page sits at -60 and the outgoing page at 60.
            if (mTurnIn) {
                camera.translate(0, derection * mPivotY * (interpolatedTime - 1.0f), 0);
            } else {
                camera.translate(0, derection * mPivotY * interpolatedTime, 0);
            }
            camera.getMatrix(matrix);
            camera.restore();

            // Shifts the camera matrix so it is applied around the point (width, height) instead
            // of the top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);

        }
    }

}
