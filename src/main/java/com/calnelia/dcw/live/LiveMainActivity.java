/*
 * Shows a vertically paged feed of video URLs with one shared room (video view plus
 * LiveRoomFragment) that moves between pages. The pager adapter inflates or recycles a placeholder
 * page for each position and gives it the position as its view id. The page transformer and the
 * scroll listener compare that id and the selected index to decide when a page has settled.
 * jumpLoadVideo then detaches the room from its old page and stops playback, and
 * loadVideoAndChatRoom reattaches the room and starts that page's URL. Pause, resume and destroy
 * forward to the video view.
 */
package com.calnelia.dcw.live;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.widget.short_video.VerticalViewPager;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

@Route(path = "/live/LiveMainActivity")
public class LiveMainActivity extends BaseActivity {
    public static final String TAG = "LiveMainActivity";
    /**
     * mCurrentItem is the selected page. mRoomPosition is the page that now hosts the room container; it
     * starts at -1, so page 0 differs from it on the first load.
     */
    int mCurrentItem = 0;
    int mRoomPosition = -1;
    /**
     * The page view the transformer picked for the selected position; jumpLoadVideo attaches the
     * room here. It stays null until the transformer has run.
     */
    ViewGroup mViewGroup;
    String mVideoPath;
    /**
     * 主页控件
     */
    RelativeLayout mRoomContainer;
    FrameLayout mFragmentContainer;
    LayoutInflater mLayoutInflater;
    PagerAdapter mPagerAdapter;

    /**
     * 直播界面
     */
    LiveRoomFragment mLiveRoomFragment;
    AVOptions options;
    private static final String DEFAULT_TEST_URL = "http://cdn.media-host.example/dafa5e58ded69c73a1561a93fff4a546.mp4";

    FragmentTransaction mFragmentTransaction;
    FragmentManager mFragmentManager;


    /**
     * 视频控件
     */
    PLVideoTextureView mVideoView;
    private LiveMediaController mMediaController;
    private int mDisplayAspectRatio = 2;

    @BindView(R.id.view_pager)
    VerticalViewPager mVerticalViewPager;//垂直滑动

    /**
     * Written into the "live-streaming" option by initAVOptions and never changed in this class.
     */
    private int isLiveStreaming = 0;

    /**
     * Filled once by generateUrls. Its size is the page count, and loadVideo indexes it by page
     * position.
     */
    private ArrayList<String> mVideoUrls = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        //直播main
        mLayoutInflater = LayoutInflater.from(this);
        // 根据 id 从 res/layout/view_room_container 中 inflate 出一个 RelativeLayout 的对象
        mRoomContainer = (RelativeLayout) mLayoutInflater.inflate(R.layout.view_room_container, null);
        // 根据 id 找到 RelativeLayout 里的 PLVideoTextureView 控件
        mVideoView = (PLVideoTextureView) mRoomContainer.findViewById(R.id.texture_view);
        // The room container is inflated with no parent, so it belongs to no page until
        // loadVideoAndChatRoom adds it. Its fragment container later hosts the LiveRoomFragment.
        mFragmentContainer = (FrameLayout) mRoomContainer.findViewById(R.id.fragment_container);
        // 设置显示比例
        mVideoView.setDisplayAspectRatio(mDisplayAspectRatio);
        // 设置视频路径
        mVideoPath = DEFAULT_TEST_URL;
        mFragmentManager = getSupportFragmentManager();

        // options stays null until this call, so it must come before setAVOptions on the next
        // line.
        initAVOptions();
        // 将配置中设置的 AVOptions 赋值给 mVideoView
        mVideoView.setAVOptions(options);
        // 创建播放控制条控件 MediaController
        mMediaController = new LiveMediaController(this, false, true);

        // The URLs must exist before the adapter is set at the end of this method, because
        // getCount reads the list size.
        generateUrls();

        mPagerAdapter = new PagerAdapter();

        mVerticalViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;
                Log.e(TAG, "onPageSelected position=" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Example: from page 0 the user swipes to page 3. onPageSelected sets mCurrentItem
                // to 3, and the transformer points mViewGroup at the page whose id is 3. On idle,
                // 3 differs from mRoomPosition 0 and from 0, so the room moves. Page 0 is excluded
                // here.
                Log.e(TAG, "onPageScrollStateChanged state=" + state);
                //滑动停止确定定位
                if (state == ViewPager.SCROLL_STATE_IDLE && mCurrentItem != mRoomPosition && mViewGroup != null && mCurrentItem != 0) {
                    jumpLoadVideo();
                }
            }
        });

        mVerticalViewPager.setVerticalPageTransformer(false, new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(View view, float position) {
                        Log.e(TAG, "transformPage page.id == " + view.getId() + ", position == " + position);
                        // The transformer is called for every page, so mViewGroup only takes the
                        // page whose id matches the selected item.
                        if (view.getId() == mCurrentItem)
                            mViewGroup = (ViewGroup) view;
                        // Page 0 is loaded only from here. On first launch mRoomPosition is -1, so
                        // this call, with page 0 fully in place (position 0f), starts the first
                        // video. After that mRoomPosition is 0 and the check prevents repeat
                        // loads.
                        if (mCurrentItem == 0 && view.getId() == mCurrentItem && position == 0f && mCurrentItem != mRoomPosition)
                            jumpLoadVideo();
                    }
                }
        );
        mVerticalViewPager.setAdapter(mPagerAdapter);

    }


    /**
     * 上下滑动跳转加载视频
     */
    private void jumpLoadVideo() {
        // A view can have only one parent, so the container is removed from its previous page
        // before addView runs in loadVideoAndChatRoom. The old stream is stopped at the same
        // point.
        if (mRoomContainer.getParent() != null) {
            if (mRoomContainer.getParent() instanceof ViewGroup) {
                if (mVideoView != null)
                    mVideoView.stopPlayback();
                ((ViewGroup) mRoomContainer.getParent()).removeView(mRoomContainer);
            }
        }

        loadVideoAndChatRoom(mViewGroup, mCurrentItem);

    }


    /**
     * fragment、视频初始化
     */
    boolean mInit = false;

    private void loadVideoAndChatRoom(ViewGroup viewGroup, int position) {

        // The transaction is created once and committed only in the first-call branch; mInit is
        // set right after, so later calls just call updateData.
        if (mFragmentTransaction == null)
            mFragmentTransaction = mFragmentManager.beginTransaction();
        if (!mInit) {
            mLiveRoomFragment = new LiveRoomFragment();
            mLiveRoomFragment.updateData();
            // commitAllowingStateLoss lets the add proceed even if the activity's state was
            // already saved, but that change is then not part of the saved state.
            mFragmentTransaction.add(mFragmentContainer.getId(), mLiveRoomFragment).commitAllowingStateLoss();
            mInit = true;
        } else {
            if (mLiveRoomFragment != null)
                mLiveRoomFragment.updateData();
        }

        loadVideo(position);
        // Attached after loadVideo. mRoomPosition records the page that now hosts the room, so settling
        // on that page again does not reload it.
        viewGroup.addView(mRoomContainer);
        mRoomPosition = position;
    }


    private void loadVideo(int position) {
        // position indexes mVideoUrls directly, so it must be below the list size of ten.
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        // 设置视频路径
        mVideoView.setVideoPath(mVideoUrls.get(position));
        //开始播放
        mVideoView.start();
    }

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            toast("Play Completed !");
        }
    };

    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            return false;
        }
    };

    /**
     * Pause and resume act only on the video view; the room container stays attached to its page.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null)
            mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mVideoView != null)
            mVideoView.start();
    }

    /**
     * After playback stops, the container is detached from whichever page holds it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null)
            mVideoView.stopPlayback();
        if (mRoomContainer.getParent() != null) {
            if (mRoomContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) mRoomContainer.getParent()).removeView(mRoomContainer);
            }
        }
    }

    class PagerAdapter extends android.support.v4.view.PagerAdapter {

        /**
         * Pages removed in destroyItem are queued here and reused by instantiateItem, so a new
         * page is inflated only when the queue is empty.
         */
        private Queue<View> viewPool = new LinkedList<>();
        View view;
        ViewHolder viewHolder;

        @Override
        public int getCount() {
            return mVideoUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //已被回收的视频列表大于0时，获取view
            if (viewPool.size() > 0) {
                view = viewPool.poll();
                viewHolder = (ViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_room_item, null);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) view.findViewById(R.id.anchor_img);
                view.setTag(viewHolder);
            }
            // The placeholder background is reset on every call, because a recycled page may have
            // shown another position.
            viewHolder.imageView.setBackgroundResource(R.mipmap.bg_video_default);
            // The page id equals its position. destroyItem finds pages by this id, and the
            // transformer compares it with mCurrentItem.
            view.setId(position);
            container.addView(view);
            return view;
        }

        /**
         * Finds the page by the id set to its position in instantiateItem, removes it, then pools
         * the returned object for reuse.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //回收作废的视图，放回复用池
            container.removeView(container.findViewById(position));
            viewPool.offer((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        class ViewHolder {
            ImageView imageView;
        }
    }

    private void initAVOptions() {
        // The timeout is 10 * 1000 = 10000 ms, i.e. ten seconds.
        options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        // 1 -> live streaming; 0 -> video on demand
        options.setInteger("live-streaming", isLiveStreaming);
        options.setInteger("mediacodec", 0);
    }

    private void generateUrls() {
        // Produces exactly ten URLs. Indices 0, 1 and 2 get three different files, and indices 3
        // to 9 repeat index 0's file, which is also DEFAULT_TEST_URL.
        for (int i = 0; i < 10; i++) {
            if (i == 0) {
                mVideoUrls.add("http://cdn.media-host.example/dafa5e58ded69c73a1561a93fff4a546.mp4");
            } else if (i == 1) {
                mVideoUrls.add("http://cdn.media-host.example/1b6aab5bd8cc037bc113514839186a1d.mp4");
            } else if (i == 2) {
                mVideoUrls.add("http://cdn.media-host.example/471bd9971f12ecf750d3cd385acd5400.mp4");
            } else {
                mVideoUrls.add("http://cdn.media-host.example/dafa5e58ded69c73a1561a93fff4a546.mp4");
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_main_live;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }
}
