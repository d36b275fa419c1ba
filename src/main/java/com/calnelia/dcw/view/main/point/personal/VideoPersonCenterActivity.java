/*
 * Shows a video user's profile page: a header with avatar, name, ID, signature and follow, like
 * and fan counts, over a two-page pager of works and liked videos. initView builds placeholder
 * tabs and registers for EventBus, and initData requests the profile with userId. updatePersonInfo
 * then fills the header, picks own-profile or other-user mode from an attentionStatus of "mySelf",
 * and calls setupTabs to attach the pager and, in own mode, fetch the unread message count behind
 * the red dot. EventBus events adjust tab counts and the dot or reload after login, while clicks
 * navigate through ARouter, follow or unfollow, share, or save the signature.
 */
package com.calnelia.dcw.view.main.point.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.video.VideoPersonDetail;
import com.calnelia.dcw.bean.video.VideoUnReadMessageBean;
import com.calnelia.dcw.bean.video.WorkNumEvent;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.utils.PermissionChecker;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.main.point.personal.works.VideoWorksFragment;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/video/personal/VideoPersonCenterActivity")
public class VideoPersonCenterActivity extends BaseActivity {

    /**
     * Request code for the user information screen opened from the avatar; onActivityResult
     * matches it to refresh the description, avatar and name from Hawk.
     */
    public static final int PERSONAL_RESULT = 1003;
    /**
     * Static, so one value is shared by every instance. Whichever profile loaded or resumed last
     * sets it, and the fans and follow navigation reads it.
     */
    public static boolean isMySelf = true;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.rl_avatar)
    FrameLayout mRlAvatar;
    @BindView(R.id.tv_guanzhu)
    TextView mTvGuanzhu;
    @BindView(R.id.rl_msg)
    RelativeLayout mRlMsg;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.rl_guanzhu)
    RelativeLayout mRlGuanzhu;
    @BindView(R.id.iv_heart)
    ImageView mIvHeart;
    @BindView(R.id.tv_guanzhu_num)
    TextView mTvGuanzhuNum;
    @BindView(R.id.ll_heart)
    LinearLayout mLlHeart;
    @BindView(R.id.rl_praise)
    RelativeLayout mRlPraise;
    @BindView(R.id.iv_praise)
    ImageView mIvPraise;
    @BindView(R.id.tv_praise_num)
    TextView mTvPraiseNum;
    @BindView(R.id.ll_praise)
    LinearLayout mLlPraise;
    @BindView(R.id.rl_fans)
    RelativeLayout mRlFans;
    @BindView(R.id.iv_fans)
    ImageView mIvFans;
    @BindView(R.id.tv_fans_num)
    TextView mTvFansNum;
    @BindView(R.id.ll_fans)
    LinearLayout mLlFans;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbarContainer;
    @BindView(R.id.collapsing_toolbarlayout)
    CollapsingToolbarLayout mCollapsingToolbarlayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.bg_avatar)
    ImageView mBgAvatar;
    @BindView(R.id.ic_edit)
    ImageView mIcEdit;
    @BindView(R.id.tv_red_point)
    TextView mTvRedPoint;
    @BindView(R.id.nestedscrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.iv_music)
    ImageView mIvMusic;
    /**
     * An EditText that doubles as the signature: it is enabled and saved on Enter only in
     * own-profile mode, and disabled when viewing someone else.
     */
    @BindView(R.id.tv_sign)
    EditText mTvSign;
    /**
     * Created once in setupTabs with their arguments fixed at that moment; later profile reloads
     * reuse the same instances.
     */
    Fragment worksFragment;
    Fragment likeFragment;

    PersonPagerAdapter pagerAdapter;
    /**
     * Appended to on every setupTabs call; the adapter reads only positions 0 and 1, which always
     * hold the first fragments added.
     */
    List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Replaced with a new instance on every initData; the unread count, follow and signature
     * requests use this field, so they need initData to have run first.
     */
    VideoMusicLoader loader;
    VideoPersonDetail personDetail;
    /**
     * Set from the profile's like count in setupTabs and lowered by FavoriteChangedEvent.
     */
    int likeTotal;//点赞数量
    VideoUnReadMessageBean unReadMessage;
    @Autowired(name = "userId")
    String userId = "";//userId为空,则是查看自己的,反之,查看userId对应的用户
    /**
     * Set by MessageRedEvent, but refreshRedPoint overwrites it from Hawk whenever the red-dot key
     * is stored.
     */
    public boolean isChecked = true;//是否显示小红点

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        super.initView();
        // Fills userId from the launching Intent; the profile, follow and list requests all send
        // this field.
        ARouter.getInstance().inject(this);
        mNestedScrollView.setFillViewport(true);
        mViewPager.setOffscreenPageLimit(2);
        // Placeholder tabs with zero counts; setupTabs later rebuilds the tabs from the pager and
        // writes the real counts.
        TabLayout.Tab tab = mTabLayout.newTab();
        tab.setText("作品 0");
        mTabLayout.addTab(tab);
        TabLayout.Tab tab1 = mTabLayout.newTab();
        tab1.setText("喜欢 0");
        mTabLayout.addTab(tab1);
        // Child 0 of the TabLayout is the strip holding the tab views, so the divider drawable
        // appears between the two tabs, padded 40 pixels at both ends.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_tablayout_divider));
        linearLayout.setDividerPadding(40);
        // EventBus throws if the same subscriber registers twice, hence the check; onDestroy
        // undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.LoginSuccessEvent login) {
        // Keeps the viewed userId when reloading. A missing id is sent as empty, as for the
        // user's own profile.
        if (userId == null) {
            userId = "";
        }
        // Reloads the whole profile, which also runs setupTabs and, for the own profile, the
        // unread count request again.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WorkNumEvent workNumEvent) {
        // Shows the raw number, without the W+ shortening setupTabs uses for counts above 10000.
        mTabLayout.getTabAt(0).setText("作品 " + workNumEvent.getNum());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.WorkCountEvent workCountEvent) {
        // Same effect as the WorkNumEvent handler, from a different event type.
        mTabLayout.getTabAt(0).setText("作品 " + workCountEvent.count);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.FavoriteChangedEvent favoriteChangedEvent) {
        // Each event is taken as one removed like, and the count never drops below 0: a likeTotal
        // of 1 becomes 0 and shows "喜欢 0", while 0 leaves the tab unchanged.
        if (likeTotal >= 1) {
            likeTotal--;
            if (likeTotal > 10000) {
                // Integer division: a likeTotal of 25000 passes 2 to getTwoPoint, which is shown
                // followed by "W+".
                mTabLayout.getTabAt(1).setText("喜欢 " + SysUtils.getTwoPoint(likeTotal / 10000) + "W+");
            } else {
                mTabLayout.getTabAt(1).setText("喜欢 " + likeTotal);
            }

        }


    }

    @Override
    protected void initData() {
        super.initData();
        loader = new VideoMusicLoader();
        // Only a VideoPersonDetail result updates the screen; errors fall through to
        // LoadingSubscriber's default handling.
        RxHelper.toSubscribe(loader.loadPersonDetail(userId), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object t) {
                if (t instanceof VideoPersonDetail) {
                    VideoPersonDetail musics = (VideoPersonDetail) t;
                    updatePersonInfo(musics);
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
        }, false);
    }

    /**
     * Does nothing for a null bean. Otherwise it stores the bean and sets the header in order:
     * mode from attentionStatus, avatar, follow button, name, ID, signature, counts, then
     * setupTabs.
     */
    private void updatePersonInfo(VideoPersonDetail bean) {
        if (bean == null) {
            return;
        }
        personDetail = bean;
        // "mySelf" means the viewer owns this profile: signature editing, music, edit icon and
        // message entry appear and the follow button hides; any other status gives the read-only
        // layout.
        if (!TextUtils.isEmpty(bean.getAttentionStatus()) && bean.getAttentionStatus().equals("mySelf")) {
            mTvSign.setEnabled(true);
            // The cursor shows only if the field can take focus.
            if (mTvSign.isFocusable()) {
                mTvSign.setCursorVisible(true);
            } else {
                mTvSign.setCursorVisible(false);
            }
            isMySelf = true;
            mIvMusic.setVisibility(View.VISIBLE);
            mIcEdit.setVisibility(View.VISIBLE);
            mTvGuanzhu.setVisibility(View.GONE);
            mIvMessage.setVisibility(View.VISIBLE);
            mRlMsg.setVisibility(View.VISIBLE);
            // Avatar and blurred background from the cached signed-in user; the same two views are
            // set again below from the bean's head image or the defaults.
            UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            if (null != userBean && !TextUtils.isEmpty(userBean.userInfoDTO.headImg)) {
                GlideHelper.getInstance().loadImage(this, userBean.userInfoDTO.headImg, mIvAvatar);
                GlideHelper.getInstance().loadImageBlur(this, userBean.userInfoDTO.headImg, mBgAvatar);
            }
            // Listeners are set only in own mode, so the disabled field in other-user mode never
            // saves.
            bindSignListeners();
        } else {
            mIvMusic.setVisibility(View.GONE);
            mTvSign.setEnabled(false);
            isMySelf = false;
            mIcEdit.setVisibility(View.GONE);
            mTvGuanzhu.setVisibility(View.VISIBLE);
            mRlMsg.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.getHeadImg())) {
            mIvAvatar.setImageResource(R.mipmap.ic_man);
            mBgAvatar.setImageResource(R.drawable.bg_avatar);
        } else {
            GlideHelper.getInstance().loadImage(this, bean.getHeadImg(), mIvAvatar, R.mipmap.ic_man);
            GlideHelper.getInstance().loadImageBlur(this, bean.getHeadImg(), mBgAvatar);

        }
        // Only "attention" counts as followed; "mySelf", "cancel" or empty all show "+关注", though
        // in own mode the button is hidden.
        if (!TextUtils.isEmpty(bean.getAttentionStatus()) && bean.getAttentionStatus().equals("attention")) {
            mTvGuanzhu.setText("已关注");
            mTvGuanzhu.setBackground(getResources().getDrawable(R.mipmap.ic_have_guanzhu));
        } else {
            mTvGuanzhu.setText("+关注");
            mTvGuanzhu.setBackground(getResources().getDrawable(R.mipmap.ic_no_guanzhu));
        }
        mTvName.setText(bean.getNickName());
        // A missing ID code shows as "ID:" with nothing after it.
        String id = TextUtils.isEmpty(bean.getIdCode()) ? "" : bean.getIdCode();
        mTvId.setText("ID:" + id);
        if (TextUtils.isEmpty(bean.getDesc())) {
            mTvSign.setText("");
        } else {
            mTvSign.setText(bean.getDesc());
        }
        // Cached so onActivityResult can restore the signature after the info screen closes.
        Hawk.put("dc.framework.utils.Constants_PERSONAL_DESC", TextUtils.isEmpty(bean.getDesc()) ? "" : bean.getDesc());
        int totalGuanZhu = bean.getAttentionCount();//关注数量
        // Counts above 10000 show in tens of thousands plus "W+", using integer division here:
        // 23456 passes 2 to getTwoPoint. Exactly 10000 still prints "10000".
        if (totalGuanZhu > 10000) {
            mTvGuanzhuNum.setText(SysUtils.getTwoPoint(totalGuanZhu / 10000) + "W+");
        } else {
            mTvGuanzhuNum.setText(totalGuanZhu + "");
        }

        int totalPraise = bean.getBeLikeCount();//赞数量
        if (totalPraise > 10000) {
            // Unlike the follow and fan counts, this divides by 10000f, so 23456 passes 2.3456 and
            // the decimals survive.
            mTvPraiseNum.setText(SysUtils.getTwoPoint(totalPraise / 10000f) + "W+");
        } else {
            mTvPraiseNum.setText(totalPraise + "");
        }
        int totalFans = bean.getFansCount();//粉丝数量
        if (totalFans > 10000) {
            mTvFansNum.setText(SysUtils.getTwoPoint(totalFans / 10000) + "W+");
        } else {
            mTvFansNum.setText(totalFans + "");
        }
        // Runs on every successful load, including reloads after login.
        setupTabs();

    }

    /**
     * Fragments are built only on the first call, each with a Bundle of type, userId and isMySelf,
     * and those arguments do not change on later calls. Each call then appends to the lists,
     * installs a new adapter, lets setupWithViewPager rebuild the tabs from the page titles, and
     * overwrites those titles with counts.
     */
    private void setupTabs() {
        if (worksFragment == null) {
            worksFragment = new VideoWorksFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "作品");
            bundle.putString("userId", userId);
            if (personDetail != null && !TextUtils.isEmpty(personDetail.getAttentionStatus()) && personDetail.getAttentionStatus().equals("mySelf")) {
                bundle.putBoolean("isMySelf", true);
            } else {
                bundle.putBoolean("isMySelf", false);
            }
            worksFragment.setArguments(bundle);
        }
        if (likeFragment == null) {
            likeFragment = new VideoWorksFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "喜欢");
            bundle.putString("userId", userId);
            if (personDetail != null && !TextUtils.isEmpty(personDetail.getAttentionStatus()) && personDetail.getAttentionStatus().equals("mySelf")) {
                bundle.putBoolean("isMySelf", true);
            } else {
                bundle.putBoolean("isMySelf", false);
            }
            likeFragment.setArguments(bundle);
        }
        fragments.add(worksFragment);
        fragments.add(likeFragment);
        titles.add("作品");
        titles.add("喜欢");
        pagerAdapter = new PersonPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager replaces the placeholder tabs with ones titled from getPageTitle, so
        // the counts must be set after it.
        mTabLayout.setupWithViewPager(mViewPager);
        // personDetail is non-null here because updatePersonInfo assigns it before calling this
        // method.
        int vedioNum = personDetail.getVideoCount();
        if (vedioNum > 10000) {
            mTabLayout.getTabAt(0).setText("作品 " + SysUtils.getTwoPoint(vedioNum / 10000) + "W+");
        } else {
            mTabLayout.getTabAt(0).setText("作品 " + vedioNum);
        }
        int likeNum = personDetail.getLikeCount();
        if (likeNum > 10000) {
            mTabLayout.getTabAt(1).setText("喜欢 " + SysUtils.getTwoPoint(likeNum / 10000) + "W+");
        } else {
            mTabLayout.getTabAt(1).setText("喜欢 " + likeNum);
        }
        // Resets the running like count that FavoriteChangedEvent lowers.
        likeTotal = personDetail.getLikeCount();
        // Uses the static flag that updatePersonInfo has just set for this profile.
        if (isMySelf) {
            //小红点消息
            loadUnreadMessages();
        }
    }

    private void loadUnreadMessages() {
        // A VideoUnReadMessageBean result is kept and drives the red dot; other result types are
        // ignored.
        RxHelper.toSubscribe(loader.loadUnreadMessageCount(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object t) {
                if (t instanceof VideoUnReadMessageBean) {
                    unReadMessage = (VideoUnReadMessageBean) t;
                    refreshRedPoint();
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // This message is treated as "nothing unread", so the dot is hidden and no error is
                // shown.
                if (TextUtils.equals("detail is null", message)) {
                    mTvRedPoint.setVisibility(View.GONE);
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        }, false);
    }

    /**
     * The dot shows only when there is at least one unread message and isChecked is true. A stored
     * Hawk value takes precedence over isChecked: with the key saved as false, a MessageRedEvent
     * of true still leaves the dot hidden.
     */
    private void refreshRedPoint() {
        if (Hawk.contains("dc.framework.utils.Constants_Message_Red_Key")) {
            isChecked = (boolean) Hawk.get("dc.framework.utils.Constants_Message_Red_Key");
        }
        if (unReadMessage == null || unReadMessage.getCount() == 0) {
            mTvRedPoint.setVisibility(View.GONE);
        } else {
            if (!isChecked) {
                mTvRedPoint.setVisibility(View.GONE);
            } else {
                mTvRedPoint.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMessageRed(EventMessages.MessageRedEvent messageRedEvent) {
        // A null event is ignored; otherwise the flag is applied and the dot re-evaluated, subject
        // to the stored Hawk value.
        if (messageRedEvent == null) {
            return;
        }
        isChecked = messageRedEvent.checked;
        refreshRedPoint();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_dcperson_center3;
    }


    /**
     * Dispatches clicks on the bound header views; greenChannel navigations bypass ARouter
     * interceptors, while the avatar, login and info-screen routes do not.
     */
    @OnClick({R.id.iv_avatar, R.id.iv_back, R.id.iv_message, R.id.iv_music, R.id.iv_share, R.id.rl_fans, R.id.rl_guanzhu, R.id.tv_guanzhu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // Only the owner can open the information screen, and it is started for a result
                // so onActivityResult can refresh the header.
                if (personDetail != null && !TextUtils.isEmpty(personDetail.getAttentionStatus()) && personDetail.getAttentionStatus().equals("mySelf")) {
                    ARouter.getInstance().build("/me/information/UserInformationActivity").navigation(getActivity(),PERSONAL_RESULT);
                }
                break;
            case R.id.iv_back:
                //返回
                onBackPressed();
                break;
            case R.id.iv_message:
                //消息
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/video/person/VideoMessageFragment").greenChannel().navigation();
                break;
            case R.id.iv_music:
                if (checkMusicPermission()) {
                    ARouter.getInstance().build("/view/main/music/MusicMineOperateActivity").greenChannel().navigation();
                }
                break;
            case R.id.iv_share:
                //分享
                if (personDetail != null && !TextUtils.isEmpty(personDetail.getAttentionStatus()) && personDetail.getAttentionStatus().equals("mySelf")) {
                    userId = personDetail.getUserId();
                }
                ShareUtil.getInstance().getInformation(this, "cloud_person_center_video", userId,
                        ComplianceHelper.getInstance().getDefaultShareKeys(), new ShareUtil.OnShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_medi) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_medi) {
                                // Only a completed share is reported back; start, error and cancel
                                // do nothing.
                                ShareUtil.getInstance().ShareSccess(VideoPersonCenterActivity.this, userId, "cloud_person_center_video");

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_medi, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_medi) {

                            }
                        });
                break;
            case R.id.rl_fans:
                //粉丝
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/video/person/GuanZhuFragment").withString("type", "粉丝").withString("userId", userId).withBoolean("mySelf",isMySelf).greenChannel().navigation();
                break;
            case R.id.rl_guanzhu:
                //关注
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/video/person/GuanZhuFragment").withString("type", "关注").withString("userId", userId).withBoolean("mySelf",isMySelf).greenChannel().navigation();
                break;
            case R.id.tv_guanzhu:
                //+关注
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                    return;
                }
                // Toggles: a profile currently followed sends "cancel", and any other status sends
                // "attention".
                String status = "attention";
                if (personDetail != null && !TextUtils.isEmpty(personDetail.getAttentionStatus()) && personDetail.getAttentionStatus().equals("attention")) {
                    status = "cancel";
                }
                toggleAttention(status);
                break;
        }
    }

    /**
     * 检查音乐上传需要的权限
     */
    private boolean checkMusicPermission() {
        // Below Android 6.0 permissions are granted at install, so the check is skipped and the
        // result is true; otherwise a failed check shows a toast and returns false.
        boolean canUpload = true;
        PermissionChecker permissionChecker = new PermissionChecker(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (!permissionChecker.checkPermission(VideoPersonCenterActivity.this)) {
                canUpload = false;

            }
        }
        if (!canUpload) {
            ToastUtils.showNormalShort(this, "权限不足，请授权");
        }
        return canUpload;
    }

    /**
     * Sends the follow change for userId and, on success, flips the button via updateAttentionView
     * with the same status.
     */
    private void toggleAttention(final String status) {
        RxHelper.toSubscribe(loader.updateAttention(userId, status), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object t) {
                // Any result type counts as success.
                updateAttentionView(status);
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // This message counts as success, so the follow button still flips.
                if (message.equals("detail is null")) {
                    updateAttentionView(status);
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }
        }, false);

    }

    /**
     * Anything but "attention" is treated as an unfollow. personDetail is updated too, so the next
     * click on the button sends the opposite status.
     */
    private void updateAttentionView(String status) {
        if (status.equals("attention")) {
            ToastUtils.showNormalShort(this, "关注成功!");
            if (personDetail != null) {
                personDetail.setAttentionStatus("attention");
            }
            mTvGuanzhu.setText("已关注");
            mTvGuanzhu.setBackground(getResources().getDrawable(R.mipmap.ic_have_guanzhu));
        } else {
            ToastUtils.showNormalShort(this, "取消关注成功!");
            if (personDetail != null) {
                personDetail.setAttentionStatus("cancel");
            }
            mTvGuanzhu.setText("+关注");
            mTvGuanzhu.setBackground(getResources().getDrawable(R.mipmap.ic_no_guanzhu));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the header refreshes from Hawk whenever the info
        // screen returns.
        if (requestCode == PERSONAL_RESULT) {
            UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            // The description key is written by updatePersonInfo and saveSign, so after any load
            // it is present, possibly as an empty string.
            if (Hawk.get("dc.framework.utils.Constants_PERSONAL_DESC") != null) {
                mTvSign.setText((CharSequence) Hawk.get("dc.framework.utils.Constants_PERSONAL_DESC"));
            }
            if (null != userBean) {
                if (!TextUtils.isEmpty(userBean.userInfoDTO.headImg)) {
                    GlideHelper.getInstance().loadImage(this, userBean.userInfoDTO.headImg, mIvAvatar);
                    GlideHelper.getInstance().loadImageBlur(this, userBean.userInfoDTO.headImg, mBgAvatar);
                }
                if (!TextUtils.isEmpty(userBean.nickName)) {
                    mTvName.setText(userBean.nickName);
                }

            }

        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the top_view view as the status bar placeholder for the immersion bar.
        mImmersionBar.statusBarView(R.id.top_view)
                .init();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    /**
     * Called on every own-profile load; each call replaces the previous click and key listeners,
     * as a View keeps only one of each.
     */
    private void bindSignListeners() {
        mTvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvSign.setCursorVisible(true);
            }
        });
        mTvSign.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Any key press, including typing, makes the cursor visible.
                mTvSign.setCursorVisible(true);
                // Only the Enter key-down saves: it hides the keyboard, trims the text and returns
                // true so the event is consumed; the matching key-up and other keys return false.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive(view)) {
                        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                    final String text = mTvSign.getText().toString().trim();
                    saveSign(text);
                    return true;

                }
                return false;
            }
        });
    }

    private void saveSign(final String sign) {
        // On success the trimmed text is shown and cached, with an empty string clearing the
        // field.
        RxHelper.toSubscribe(loader.updatePersonDesc(sign), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object t) {
                toast("修改个人说明成功");
                mTvSign.setCursorVisible(false);
                if (TextUtils.isEmpty(sign)) {
                    mTvSign.setText("");
                } else {
                    mTvSign.setText(sign);
                }
                // Keeps the cache in step for onActivityResult.
                Hawk.put("dc.framework.utils.Constants_PERSONAL_DESC", sign);

            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                mTvSign.setCursorVisible(false);
                // A code of "200" on the error path is treated as a save. The text is applied
                // and cached, but no success toast appears.
                if(messageCode.equals("200")){
                    mTvSign.setText(sign);
                    Hawk.put("dc.framework.utils.Constants_PERSONAL_DESC", sign);
                }else{
                    super._onError(message, messageCode,isShow);
                }

            }
        }, true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The shared flag follows the profile that is in front.
        if (personDetail != null) {
            isMySelf = "mySelf".equals(personDetail.getAttentionStatus());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources held for this activity; the EventBus registration
        // from initView is then removed so no events reach a destroyed screen.
        UMShareAPI.get(this).release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Returns this activity; the subscribers and the avatar navigation use it as their context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * Always two pages: getItem returns the works and like fragments from positions 0 and 1, and
     * getPageTitle gives "作品" and "喜欢", which setupWithViewPager uses as tab titles before
     * setupTabs adds the counts.
     */
    public class PersonPagerAdapter extends FragmentPagerAdapter {

        public PersonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return fragments.get(0);
            }
            if (position == 1) {
                return fragments.get(1);
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
