/*
 * Shows a full-width dialog anchored to the bottom of the screen. It holds a ViewPager of product
 * cards built from the "data" argument, with one SVRecommendGoodsItemFragment per good, and
 * advances the pager on its own every autoScrollDelay milliseconds through a runnable posted on a
 * Handler. onCreateView styles the window, binds the views and then calls setUpViews, which wires
 * the adapter, the touch listeners and the first scroll post only when there are goods. Touching
 * the pager pauses auto-scroll until the finger lifts. The shared handler also acts as an on/off
 * switch: stopAutoScroll clears and nulls it, after which startAutoScroll posts nothing until
 * setUpViews creates a new one.
 */
package com.calnelia.dcw.view.main.point.player;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.video.FarmerGoodDetail;
import com.calnelia.dcw.fresh.home.month.ScalePageTransformer;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SVRecommendGoodsDialogFragment extends DialogFragment {

    public static String TAG = "SVRecommendGoodsDialogFragment";

    /**
     * Held as the concrete player activity; onAttach casts to it, so attaching to any other
     * activity throws ClassCastException.
     */
    private ShortVideoPlayActivity activity;

    @BindView(R.id.goods_view_pager)
    ViewPager viewPager;
    @BindView(R.id.card_container)
    FrameLayout cardContainer;
    private Unbinder unbinder;


    /**
     * Milliseconds between automatic page turns, and also the pause after a finger lift before
     * turning resumes.
     */
    private long autoScrollDelay = 4000;
    /**
     * Created in setUpViews and nulled by stopAutoScroll; while it is null the runnable stops
     * rescheduling itself.
     */
    private Handler handler;
    Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                // Clearing every pending message first keeps a single scheduled run alive, even if
                // startAutoScroll or a touch-up posted another copy.
                handler.removeCallbacksAndMessages(null);
                if (goods != null && goods.size() != 0) {
                    int index = viewPager.getCurrentItem();
                    index = index + 1;
                    // Wraps to the first page: with 3 goods on item 2, index becomes 3 and 3 % 3 =
                    // 0. With the single good loadGoodsFromArguments provides, the target is
                    // always 0.
                    viewPager.setCurrentItem(index % goods.size(), true);
                }
                // Reschedules even when there are no goods, so the loop only ends when handler is
                // nulled.
                handler.postDelayed(this, autoScrollDelay);
            }
        }
    };

    private List<FarmerGoodDetail> goods;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (ShortVideoPlayActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog installs its content, so it
        // comes before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = inflater.inflate(R.layout.fm_dialog_video_recommend_goods, container);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        // Zero decor padding together with MATCH_PARENT width lets the card strip reach both
        // screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With BOTTOM gravity, y lifts the dialog 63dp up from the bottom edge.
        attributes.y = SysUtils.dip2px(getActivity(), 63.0F);
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        // Binding must come before setUpViews, which reads viewPager and cardContainer.
        unbinder = ButterKnife.bind(this, contentView);
        setUpViews();
        return contentView;
    }

    private void setUpViews() {
        loadGoodsFromArguments();
        // With no goods, the method returns before the handler exists, so no auto-scroll ever
        // runs.
        if (goods == null || goods.size() == 0) {
            return;
        }

        // Forwards touches in the container around the pages to the pager, so swipes there still
        // turn pages.
        cardContainer.setOnTouchListener((view, motionEvent) -> SVRecommendGoodsDialogFragment.this.forwardTouchToPager(view, motionEvent));


        viewPager.setPageTransformer(true, new ScalePageTransformer());
        viewPager.setPageMargin(SysUtils.dip2px(getActivity(), 5.0F));
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < goods.size(); i++) {
            Fragment fragment = new SVRecommendGoodsItemFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(SVRecommendGoodsItemFragment.DATA_KEY, goods.get(i));
            fragment.setArguments(bundle);
            if (!fragment.isAdded()) {    // 先判断是否被add过
                fragments.add(fragment); // 添加到fragment中
            }
        }

        // The child fragment manager ties the card fragments to this dialog's lifecycle rather
        // than to the activity's.
        TabFragmentAdapter3 mPagerAdapter = new TabFragmentAdapter3(getChildFragmentManager(), fragments);
        viewPager.setAdapter(mPagerAdapter);

        if (handler == null) {
            handler = new Handler();
        }

        if (handler != null && goods != null && goods.size() != 0) {
            handler.postDelayed(autoScrollRunnable, autoScrollDelay);
        }
        viewPager.setOnTouchListener((view, motionEvent) -> SVRecommendGoodsDialogFragment.this.onPagerTouch(view, motionEvent));

    }


    private boolean forwardTouchToPager(View view, MotionEvent motionEvent) {
        return viewPager.onTouchEvent(motionEvent);
    }


    /**
     * 处理viewpager的滚动
     *
     * @param view
     * @param motionEvent
     * @return event是否消耗掉
     */
    private boolean onPagerTouch(View view, MotionEvent motionEvent) {
        // Only a lift restarts the countdown; down, move and cancel all clear pending runs, so a
        // cancelled gesture leaves auto-scroll stopped.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            handler.postDelayed(autoScrollRunnable, autoScrollDelay);
        } else {
            handler.removeCallbacksAndMessages(null);
        }
        return false; // return false让底层view处理event
    }

    private void loadGoodsFromArguments() {
        Bundle arguments = getArguments();
        // Reads a single good, so goods ends up either null or with exactly one entry.
        if (arguments != null && arguments.containsKey("data")) {
            FarmerGoodDetail farmerGoodDetail = (FarmerGoodDetail) arguments.getSerializable("data");
            if (farmerGoodDetail != null) {
                // goods stays null when the argument is missing or null, and setUpViews treats
                // that the same as empty.
                goods = new LinkedList<>();
                goods.add(farmerGoodDetail);
            }
        }
    }

    public void startAutoScroll() {
        if (handler != null) {
            handler.postDelayed(autoScrollRunnable, autoScrollDelay);
        }
    }

    /**
     * Nulling the handler also ends the runnable's loop, because it checks handler before
     * rescheduling.
     */
    public void stopAutoScroll() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls viewPager, so auto-scroll is stopped here as well; a later run would
        // otherwise reach a cleared view.
        unbinder.unbind();
        stopAutoScroll();
    }
}
