/*
 * Base for the anchor's live screen. It wires up the shared live room, a chat overlay fragment and
 * a text input dialog, counts viewers from custom room messages, and plays a queue of entrance
 * banners. Messages arrive in onRecvRoomCustomMsg and are dispatched by numeric command; join
 * messages feed addNickName, and each banner's end calls removeNickName to chain the next one.
 * removeNickName and the timer only send ENTRY_ROOM and GOTO_SHOP to mHandler, so the chain
 * continues only if the subclass handler answers them with startEntryAnima and gotoShop. A daemon
 * Timer started on push success counts mSecond and flags the shop banner every fifth second.
 */
package com.calnelia.dcw.live.zhibo.anchor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.live.GiftPoin;
import com.calnelia.dcw.bean.live.LiveGotoShopBean;
import com.calnelia.dcw.bean.live.TCSimpleUserInfo;
import com.calnelia.dcw.live.LiveChatFragment;
import com.calnelia.dcw.live.liveroom.IMLVBLiveRoomListener;
import com.calnelia.dcw.live.liveroom.MLVBLiveRoom;
import com.calnelia.dcw.live.zhibo.listener.LiveChatFragmentClickListener;
import com.calnelia.dcw.live.zhibo.liveconstant.LiveConstants.LiveSocketConstant.LiveHandleMsg;
import com.calnelia.dcw.live.zhibo.widget.TCInputTextMsgDialog;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主播直播页的基类: 持有直播间与聊天层, 统计观看/在线/点赞数, 处理直播间的自定义消息
 * (1、7 文字, 5 点赞, 9 进入, 10 退出, 13 去购买), 显示进场横幅, 并为直播计时.
 * 子类在 initHandle 中创建 mHandler: 消息 3 播放下一条进场横幅, 4 显示"正在去买"横幅.
 */
public abstract class BaseLiveAnchorActivity extends BaseActivity implements IMLVBLiveRoomListener,
        LiveChatFragmentClickListener, TCInputTextMsgDialog.OnTextSendListener {
    private static final String TAG = "BaseLiveAnchorActivity";

    protected MLVBLiveRoom mLiveRoom;
    protected LiveChatFragment mLiveChatFragment;
    protected TCInputTextMsgDialog mTCInputTextMsgDialog;
    /**
     * Null until initHandle runs; every method here that posts to it checks for null first, so
     * messages are dropped silently if a subclass leaves it unset.
     */
    protected Handler mHandler;
    /**
     * 观看总数 (含虚拟数)、点赞数、当前在线数、真实观众总数
     */
    protected Integer mWatchCount = 0;
    protected Integer mHeartCount = 0;
    /**
     * Lowered on quit but never below zero, while mTotalMemberCount only grows.
     */
    protected Integer mCurrentMemberCount = 0;
    protected Integer mTotalMemberCount = 0;
    /**
     * 点赞飘心的起点与终点, 首次点赞时按聊天层的位置算出
     */
    protected GiftPoin startPoint;
    protected GiftPoin endPoint;
    /**
     * 直播时长, 秒
     */
    protected long mSecond = 0;

    /**
     * Non-null only between startTimer and stopTimer, so it doubles as the timer-running flag.
     */
    private Timer mBroadcastTimer;
    private TimerTask mBroadcastTimerTask;
    /**
     * Backing list for the chat adapter; it is touched only inside the runnable that notifyMsg
     * posts, so only on mHandler's thread.
     */
    private ArrayList<TCSimpleUserInfo> mArrayListChatEntity = new ArrayList<>();
    /**
     * Waiting entrance names, capped at 30; all access goes through synchronized methods on the
     * activity.
     */
    private List<String> nickNameList = new ArrayList<>();
    /**
     * True from enterLive until removeNickName finds nothing left to show; while true, addNickName
     * queues instead of playing.
     */
    private boolean isAnimation = false;
    /**
     * Set by the timer when a shop banner is due; cleared by gotoShop or when the banner chain
     * ends.
     */
    private boolean isShowGotoShop = false;
    /**
     * Created on the first command 13 message; gotoShop shows its data and resets it.
     */
    private LiveGotoShopBean mLiveGotoShopBean;
    /**
     * Built on the first banner and reused for every later one.
     */
    private FrameLayout.LayoutParams mLayoutParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and the no-title feature are set before super.onCreate, because
        // requestWindowFeature must come before content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 子类的 initView 要用到直播间与 mHandler, 所以在 super.onCreate 之前准备好
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        initHandle();
        super.onCreate(savedInstanceState);
        mTCInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);
        mTCInputTextMsgDialog.messageTextView.setHint("和粉丝聊几句吧~");
        // The activity itself receives onTextSend, which concrete subclasses must implement.
        mTCInputTextMsgDialog.setmOnTextSendListener(this);
        // A fragment that a subclass already assigned during super.onCreate is kept; only
        // otherwise is a new one added to R.id.fragment_container.
        if (mLiveChatFragment == null) {
            mLiveChatFragment = new LiveChatFragment();
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of losing it on restore.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mLiveChatFragment).commitAllowingStateLoss();
        }
    }

    /**
     * 创建 mHandler
     */
    protected abstract void initHandle();

    /**
     * Invoked for command 5 messages; nothing in this class increments mHeartCount, so subclasses
     * decide how likes are counted and shown.
     */
    public abstract void handlePraiseMsg(TCSimpleUserInfo msg);

    /**
     * 推流成功: 开始直播计时
     */
    protected void pushStreamSuccess() {
        // startTimer ignores repeat calls, so repeated push-success callbacks keep one timer and
        // mSecond keeps running.
        startTimer();
    }

    /**
     * 直播结束, 显示结果页前: 停止计时, 收起输入框
     */
    protected void showPublishFinishDetailsDialog() {
        // stopTimer leaves mSecond untouched, so the elapsed time stays readable for the result
        // page.
        stopTimer();
        if (mTCInputTextMsgDialog != null && mTCInputTextMsgDialog.isShowing()) {
            mTCInputTextMsgDialog.dismiss();
        }
    }

    protected void handleMemberJoinMsg(TCSimpleUserInfo msg) {
        // One join raises the online count, the real total and the displayed watch count by one
        // each.
        mCurrentMemberCount++;
        mTotalMemberCount++;
        mWatchCount++;
        // addNickName either plays the banner at once or queues it.
        addNickName(msg.msg);
    }

    protected void handleMemberQuitMsg(TCSimpleUserInfo msg) {
        // 当前在线数不会小于 0
        if (mCurrentMemberCount > 0) {
            mCurrentMemberCount--;
        }
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userId, String userName, String level, String levelName,
                                    String cmd, String message) {
        // A cmd that is not a number drops the message silently.
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userId, userName, level, levelName, message, cmd);
        int command;
        try {
            command = Integer.parseInt(cmd);
        } catch (NumberFormatException e) {
            return;
        }
        switch (command) {
            // Commands 1 and 7 both go to the chat list.
            case 1:
            case 7:
                notifyMsg(userInfo);
                break;
            case 5:
                handlePraiseMsg(userInfo);
                break;
            case 9:
                handleMemberJoinMsg(userInfo);
                break;
            case 10:
                handleMemberQuitMsg(userInfo);
                break;
            case 13:
                if (mLiveGotoShopBean == null) {
                    mLiveGotoShopBean = new LiveGotoShopBean();
                }
                // 下一次计时到 5 秒整时显示
                mLiveGotoShopBean.saveData(userName);
                break;
            default:
                break;
        }
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
        Log.w(TAG, "onWarning " + warningCode + " " + warningMsg);
    }

    @Override
    public void onDebugLog(String log) {
        Log.d(TAG, log);
    }

    @Override
    public void onRoomDestroy(String roomID) {
        Log.i(TAG, "onRoomDestroy " + roomID);
    }

    @Override
    public void clickSendText() {
        // Before each show, the dialog is stretched to full width and pinned to the bottom, and
        // the soft-input mode asks for the keyboard to open with it.
        WindowManager.LayoutParams lp = mTCInputTextMsgDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        mTCInputTextMsgDialog.getWindow().setAttributes(lp);
        mTCInputTextMsgDialog.setCancelable(true);
        mTCInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mTCInputTextMsgDialog.show();
    }

    /**
     * 聊天列表加一条消息, 超过 600 条时删到 500 条
     */
    protected void notifyMsg(final TCSimpleUserInfo entity) {
        // Messages that arrive before initHandle has run are dropped, not queued.
        if (mHandler == null) {
            return;
        }
        // Posting moves all list and adapter work onto mHandler's thread, so callers on other
        // threads never touch the list directly.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Trimming waits until the list passes 600 and then cuts it back to 500, so it
                // runs in batches: at 601 entries the 101 oldest are removed and the new entry
                // makes 501.
                if (mArrayListChatEntity.size() > 600) {
                    while (mArrayListChatEntity.size() > 500) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);
                // The same list instance is handed to the adapter on every update.
                mLiveChatFragment.mLiveMsgAdapter.setNewData(mArrayListChatEntity);
                // Scrolls so that the newest message is in view.
                if (mLiveChatFragment.mLiveMsgAdapter.getData().size() > 0) {
                    mLiveChatFragment.myLayoutManager.scrollToPositionWithOffset(mLiveChatFragment.mLiveMsgAdapter.getData().size() - 1, 0);
                }
            }
        });
    }

    public void setHeartCount() {
        if (mLiveChatFragment != null && mLiveChatFragment.mLiveZanNumb != null) {
            // Both count setters do nothing until the chat fragment and its views exist.
            mLiveChatFragment.mLiveZanNumb.setText(SysUtils.getCensusOnePoint(mHeartCount));
        }
    }

    public void setAudienceNumb() {
        if (mLiveChatFragment != null && mLiveChatFragment.mLiveAudienceNumb != null) {
            mLiveChatFragment.mLiveAudienceNumb.setText(String.format(Locale.CHINA, "%s观看", SysUtils.getCensusOnePoint(mWatchCount)));
        }
    }

    /**
     * 进场横幅: 正在播放或有待播放时排队 (最多 30 条), 否则立即播放
     */
    public synchronized void addNickName(String nameText) {
        // While a banner plays, a shop banner is due or names are already waiting, a new name
        // queues so arrival order is kept; names that arrive while 30 are waiting are dropped.
        if (isAnimation || isShowGotoShop || nickNameList.size() > 0) {
            if (nickNameList.size() < 30) {
                nickNameList.add(nameText);
            }
        } else {
            enterLive(nameText);
        }
    }

    /**
     * 一条横幅结束: 先显示待显示的"正在去买", 再播放下一条进场名字
     */
    private synchronized void removeNickName() {
        // A due shop banner goes first, but only while isShowGotoShop is still set and the bean's
        // count is positive.
        if (mLiveGotoShopBean != null && mLiveGotoShopBean.count > 0 && isShowGotoShop && mHandler != null) {
            mHandler.sendEmptyMessage(LiveHandleMsg.GOTO_SHOP);
        } else if (nickNameList.size() > 0 && mHandler != null) {
            // A 100 ms gap comes before the next name; isAnimation stays true, so addNickName
            // keeps queueing during the gap.
            mHandler.sendEmptyMessageDelayed(LiveHandleMsg.ENTRY_ROOM, 100);
        } else {
            // Nothing is pending, so both flags are cleared and the next addNickName plays at
            // once.
            isAnimation = false;
            isShowGotoShop = false;
        }
    }

    /**
     * Plays the oldest waiting name; with an empty queue it does nothing.
     */
    public synchronized void startEntryAnima() {
        if (nickNameList.size() > 0) {
            enterLive(nickNameList.remove(0));
        }
    }

    public synchronized void gotoShop() {
        if (mLiveGotoShopBean == null) {
            return;
        }
        // Shows the collected shop text as a banner, then clears the due flag and resets the bean
        // for the next round of command 13 messages.
        enterLive(mLiveGotoShopBean.getData());
        isShowGotoShop = false;
        mLiveGotoShopBean.resetData();
    }

    /**
     * 横幅从左滑入 300ms, 停留 1000ms, 淡出 300ms
     */
    private void enterLive(String text) {
        // Without the fragment's banner view nothing is shown and isAnimation is left unchanged.
        if (mLiveChatFragment == null || mLiveChatFragment.mLiveEnterText == null) {
            return;
        }
        // Set before animating so that addNickName queues new names in the meantime.
        isAnimation = true;
        // The watch count on screen is refreshed with each banner.
        setAudienceNumb();
        final View enterText = mLiveChatFragment.mLiveEnterText;
        mLiveChatFragment.mLiveEnterText.setVisibility(View.VISIBLE);
        mLiveChatFragment.mLiveEnterText.setText(text);
        // -2 is WRAP_CONTENT on both axes; the 16dp side margins and 8dp bottom margin are
        // converted to pixels once.
        if (mLayoutParams == null) {
            mLayoutParams = new FrameLayout.LayoutParams(-2, -2);
            mLayoutParams.setMargins(SysUtils.dip2px(this, 16), 0, SysUtils.dip2px(this, 16), SysUtils.dip2px(this, 8));
        }
        // Alpha is reset because the previous fade-out left the view at 0.
        enterText.setAlpha(1f);
        enterText.setLayoutParams(mLayoutParams);
        // Starts off-screen to the left by the view's last laid-out width plus 40dp, then slides
        // to 0.
        ValueAnimator inAnim = ObjectAnimator.ofFloat(enterText, "translationX", -(enterText.getWidth() + SysUtils.dip2px(this, 40)), 0);
        final ValueAnimator outAnim = ObjectAnimator.ofFloat(enterText, "alpha", 1f, 0f);
        inAnim.setDuration(300);
        inAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The fade-out starts 1000 ms after the slide-in ends, so a banner takes about 300
                // + 1000 + 300 = 1600 ms.
                outAnim.setStartDelay(1000);
                outAnim.start();
            }
        });
        outAnim.setDuration(300);
        outAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                enterText.setVisibility(View.GONE);
                // The view is hidden first; removeNickName then chains the next banner or ends the
                // sequence.
                removeNickName();
            }
        });
        inAnim.start();
    }

    /**
     * Drops every pending handler message and runnable, including queued chat updates and banner
     * steps.
     */
    public void cancleHandle() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 每秒一次: 累计直播时长; 每 5 秒显示一次"正在去买"
     */
    private class BroadcastTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread; each tick adds one, so the fifth tick makes mSecond 5 and
            // triggers the shop check.
            mSecond++;
            // Locks the activity so the flags stay consistent with the synchronized banner
            // methods.
            synchronized (BaseLiveAnchorActivity.this) {
                if (mSecond % 5 == 0 && mLiveGotoShopBean != null && mLiveGotoShopBean.count > 0 && mHandler != null) {
                    isShowGotoShop = true;
                    // If a banner is playing, only the flag is set, and removeNickName sends
                    // GOTO_SHOP when that banner ends.
                    if (!isAnimation) {
                        mHandler.sendEmptyMessage(LiveHandleMsg.GOTO_SHOP);
                    }
                }
            }
        }
    }

    private void startTimer() {
        if (mBroadcastTimer == null) {
            // true makes the timer thread a daemon, so it does not keep the process alive.
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
            // The first tick comes after 1 s and later ticks follow every second with fixed-delay
            // scheduling.
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }
    }

    public void stopTimer() {
        // The field is set to null after cancel because a cancelled Timer cannot schedule again,
        // so a later startTimer builds a fresh one.
        if (mBroadcastTimer != null) {
            mBroadcastTimerTask.cancel();
            mBroadcastTimer.cancel();
            mBroadcastTimer = null;
        }
    }
}
