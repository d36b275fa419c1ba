/*
 * A bottom-anchored dialog that lists the user's daily task actions, shows their sign-in streak on
 * a progress bar with prize markers, and lets them sign in. On view creation it binds views, sizes
 * the layout from the screen width, sets up the list and starts two independent requests, one for
 * daily quest progress and one for sign-in info. Sign-in info is redrawn whenever it arrives,
 * including after a successful sign-in, which fetches it again. The three request subscriptions
 * are kept in fields so that onDestroyView can cancel them along with the view bindings.
 */
package com.calnelia.dcw.view.main.point.player;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.dcw.api.banner.SignLoader;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.sign.SignDailyTask;
import com.calnelia.dcw.bean.sign.SignInInfo;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public class VideoWatchTaskDialogFragment extends DialogFragment {

    public static final String TAG = VideoWatchTaskDialogFragment.class.getSimpleName();

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_signin_day)
    TextView tvSigninDay;
    @BindView(R.id.tv_signin_desc)
    TextView tvSigninDesc;
    @BindView(R.id.btn_signin)
    Button btnSignin;
    @BindView(R.id.ll_signin_container)
    LinearLayout llSigninContainer;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.btn_gift)
    Button btnGift;
    @BindView(R.id.gift_red_point)
    View giftRedPoint;
    /**
     * Flattened actions shown by the adapter, filled by loadDailyTasks from the rule list.
     */
    private List<SignDailyTask.DailyTaskRuleListEntity.DailyTaskActionRuleListEntity> taskActions = new ArrayList<>();

    private WatchTaskAdapter adapter;
    private Unbinder unbinder;
    /**
     * Activity type sent with the progress request.
     */
    private String dailyQuestType = "DAILY_QUEST";
    private SignDailyTask dailyTask;
    /**
     * screenWidth is read once in onCreate; sidePadding and contentWidth are derived from it in
     * onCreateView and used to place the prize markers.
     */
    private int screenWidth;
    private int sidePadding;
    private int contentWidth;

    private SignLoader taskApi;

    private Subscription taskSubscription, signInSubscription;


    public static final String currencyUnit = "元";
    private SignInInfo signInInfo;
    private Subscription signSubscription;
    /**
     * Markers added to rlContainer by the last showSignInInfo call, kept so they can be removed
     * before the next draw.
     */
    private List<View> markerViews = new ArrayList<>();


    public VideoWatchTaskDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (taskApi == null) {
            taskApi = new SignLoader();
        }

        // The first element of the returned size is used as the width.
        screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Requested before the view is inflated and attached, since window features must be set
        // before content.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);

        View view = inflater.inflate(R.layout.fm_watch_task, container);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Stretches the dialog window across the screen width, sizes it to its content and pins it
        // to the bottom, with the decor padding removed so it reaches the edges.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        unbinder = ButterKnife.bind(this, view);

        // Scales a 35-unit margin from a 375-unit-wide design: for a 1080 pixel screen, 35 * 1080
        // / 375 = 100 in integer math, which leaves a contentWidth of 880.
        sidePadding = 35 * screenWidth / 375;
        contentWidth = screenWidth - (sidePadding * 2);

        setupRecycler();

        // Also starts loadSignInInfo, so both requests run at once and each callback redraws its
        // own part.
        loadDailyTasks();

        return view;
    }

    private void setupRecycler() {
        if (adapter == null) {
            adapter = new WatchTaskAdapter();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
    }

    private void loadDailyTasks() {
        taskSubscription = RxHelper.toSubscribe(taskApi.getActProgress(
                dailyQuestType),
                new LoadingSubscriber<Object>(getActivity()) {

                    @Override
                    protected void _onNext(Object s) {
                        if (s instanceof SignDailyTask) {
                            dailyTask = (SignDailyTask) s;
                            // Flattening: the last rule adds its first action at the front of the
                            // list, and every rule adds its actions after the first, in order, so
                            // the first actions of the other rules are left out. E.g. rules [a0,
                            // a1] and [b0, b1, b2] yield b0, a1, b1, b2.
                            if (dailyTask != null && dailyTask.dailyTaskRuleList != null && dailyTask.dailyTaskRuleList.size() != 0) {
                                for (int i = 0; i < dailyTask.dailyTaskRuleList.size(); i++) {
                                    SignDailyTask.DailyTaskRuleListEntity item = dailyTask.dailyTaskRuleList.get(i);

                                    if (item != null &&
                                            item.dailyTaskActionRuleList != null &&
                                            item.dailyTaskActionRuleList.size() > 0
                                            ) {
                                        if (i == dailyTask.dailyTaskRuleList.size() - 1) {
                                            taskActions.add(0, item.dailyTaskActionRuleList.get(0));
                                        }

                                        if (item.dailyTaskActionRuleList.size() > 1) {
                                            List<SignDailyTask.DailyTaskRuleListEntity.DailyTaskActionRuleListEntity> sub = item.dailyTaskActionRuleList.subList(1, item.dailyTaskActionRuleList.size());
                                            taskActions.addAll(sub);
                                        }
                                    }
                                }
                                // The adapter is updated only when the rule list is non-empty; a
                                // result of another type or an empty list leaves the list as it
                                // was.
                                adapter.setNewData(taskActions);
                            }


                        }
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                    }
                }, false);

        loadSignInInfo();
    }

    private void showSignInInfo() {

        if (signInInfo == null) return;

        // continueDay fills the %d placeholder and also drives the progress bar, whose maximum is
        // 30 days.
        tvSigninDay.setText(String.format("已连续签到%d天", signInInfo.continueDay));
        tvSigninDesc.setText(signInInfo.isSign ? "连续签到可获丰富奖励" : "每日签到领现金红包奖励");
        // Once signed in, the button is hidden and the text centered; before that, the button
        // shows and the text aligns left.
        btnSignin.setVisibility(signInInfo.isSign ? View.GONE : View.VISIBLE);
        llSigninContainer.setGravity(signInInfo.isSign ? Gravity.CENTER : Gravity.LEFT);

        progressBar.setMax(30);
        progressBar.setProgress(signInInfo.continueDay);

        List<SignInInfo.SignDetailEntity> signDetail = signInInfo.signDetail;
        // Markers from the previous draw are removed first, so redrawing after sign-in does not
        // stack duplicates.
        for (View marker : markerViews) {
            rlContainer.removeView(marker);
        }
        markerViews.clear();
        if (signDetail != null && signDetail.size() != 0) {

            for (int i = 0; i < signDetail.size(); i++) {
                SignInInfo.SignDetailEntity entity = signDetail.get(i);

                // The last detail entry never gets a marker.
                if (i == signDetail.size() - 1) break;
                // Only super-prize entries get a red-package marker, placed along the content
                // width in proportion to its index: with 100 side padding, 880 content width and 7
                // entries, entry 3 sits at 100 + 880 * 3 / 7 = 477 pixels.
                if (entity != null && entity.isSuperPrize == 1) {
                    View view = View.inflate(getActivity(), R.layout.item_sv_red_package, null);

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.leftMargin = (int) (sidePadding + (contentWidth * i * 1.0f / signDetail.size()));
                    // The marker's view id is set to its entry index.
                    view.setId(i);
                    view.setLayoutParams(layoutParams);
                    rlContainer.addView(view);
                    markerViews.add(view);
                }

            }
        }
    }

    private void loadSignInInfo() {
        signInSubscription = RxHelper.toSubscribe(taskApi.getSignInInfo(), new LoadingSubscriber<Object>(getActivity()) {


            @Override
            protected void _onNext(Object o) {
                // Only a SignInInfo result is stored and shown; results of other types are
                // ignored.
                if (o instanceof SignInInfo) {
                    signInInfo = (SignInInfo) o;
                    showSignInInfo();
                }
            }
        }, false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling all three subscriptions keeps their callbacks from reaching the view fields
        // that unbind has just cleared.
        unbinder.unbind();
        if (taskSubscription != null) {
            taskSubscription.unsubscribe();
        }

        if (signInSubscription != null) {
            signInSubscription.unsubscribe();
        }
        if (signSubscription != null) {
            signSubscription.unsubscribe();
        }
    }

    @OnClick(R.id.btn_signin)
    public void onViewClicked(View view) {
        // Only the sign-in button is wired to this handler.
        switch (view.getId()) {
            case R.id.btn_signin:
                signIn();
                break;
        }
    }

    private void signIn() {
        // On success the streak is fetched and redrawn again instead of being updated locally.
        signSubscription = RxHelper.toSubscribe(taskApi.signIn(), new LoadingSubscriber<Object>(getActivity()) {


            @Override
            protected void _onNext(Object o) {
                ToastUtils.showNormalShort(getActivity(), "签到成功");
                loadSignInInfo();
            }
        }, true);

    }
}
