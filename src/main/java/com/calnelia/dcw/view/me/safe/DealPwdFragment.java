/*
 * Collects a six-digit trade password from an on-screen keypad and moves it through a small step
 * machine: verify the old password if one exists, enter a new one, then enter it again to confirm.
 * Taps from KeyBroadAdapter append to or trim inputPwd, and refreshDots mirrors the length of
 * inputPwd onto six dot images. The sixth digit hands the entry to onInputChanged, which acts on
 * the current step. Verification and submission go through AccountLoader with MD5 hashes, and
 * their callbacks move step forward or reset it. The adapter listeners and the network callbacks
 * share the fragment fields, so initView must fill dots, keyList and step before any key is
 * pressed.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.widget.recyler.FullyGridLayoutManager;
import com.calnelia.dcw.widget.recyler.GridSpacingDecoration;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * initView reads the boolean "hasPwd" and the string "code" from the arguments, so whoever opens
 * this route must supply an arguments Bundle.
 */
@Route(path = "/me/safe/DealPwdFragment")
public class DealPwdFragment extends BaseNoLazyFragment {

    private static final String TAG = "DealPwdFragment";

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds the twelve keypad labels, and both the adapter's item count and its per-position
     * lookups read from it.
     */
    private List<String> keyList;

    // "" is the blank cell, "-1" the delete key
    private static final String[] KEYS = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "-1"};

    private KeyBroadAdapter keyAdapter;

    @BindView(R.id.one)
    ImageView mOne;
    @BindView(R.id.two)
    ImageView mTwo;
    @BindView(R.id.three)
    ImageView mThree;
    @BindView(R.id.four)
    ImageView mFour;
    @BindView(R.id.five)
    ImageView mFive;
    @BindView(R.id.six)
    ImageView mSix;
    @BindView(R.id.forget_deal_pwd)
    TextView mForPwd;
    @BindView(R.id.title)
    TextView mTitle;

    private AccountLoader api;

    /**
     * These are the values of step. SUCCESS follows a matching confirmation, and in that step
     * onInputChanged ignores any further full entry.
     */
    private static final String STATE_VERIFY = "VERIFY";
    private static final String STATE_FIRST = "FIRST";
    private static final String STATE_SECOND = "SECOND";
    private static final String STATE_SUCCESS = "SUCCESS";

    private String step;
    private Animation shakeAnimation;

    /**
     * Holds the digits typed in the current step, from 0 to 6 characters, and is cleared whenever
     * a step consumes the entry.
     */
    private String inputPwd = "";
    private boolean hasPwd = false;
    /**
     * Holds the six indicator images in display order; index i shows a dot when inputPwd is longer
     * than i.
     */
    private List<ImageView> dots = new ArrayList<>();
    private String firstPwd = "";
    /**
     * Set only after the server accepts the old password, so it stays empty on first-time setup
     * and submitNewPwd then sends an empty string for it.
     */
    private String oldPwd = "";
    private String code;

    @Override
    protected void initView() {
        super.initView();
        keyList = new ArrayList<>();
        // Arrays.asList gives a fixed-size view of the twelve KEYS, which the 3-column grid lays
        // out as 1-9, blank, 0 and delete.
        keyList = Arrays.asList(KEYS);


        hasPwd = getArguments().getBoolean("hasPwd");
        code = getArguments().getString("code");
        api = new AccountLoader();

        dots.add(mOne);
        dots.add(mTwo);
        dots.add(mThree);
        dots.add(mFour);
        dots.add(mFive);
        dots.add(mSix);

        // With an existing password, the flow starts by verifying it and shows the forgot link;
        // otherwise it goes straight to entering a new password.
        if (hasPwd) {
            mForPwd.setVisibility(View.VISIBLE);
            step = STATE_VERIFY;
            mTitle.setText("请输入旧的交易密码");
        } else {
            mForPwd.setVisibility(View.GONE);
            step = STATE_FIRST;
            mTitle.setText("请输入交易密码");
        }

        mForPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens SMS verification with type DEAL_FORGET_PWD in the single-fragment host,
                // then closes this activity so that Back does not return here.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME","/me/safe/SMSVerifyFragment")
                        .withString("type","DEAL_FORGET_PWD")
                        .navigation() ;
                getActivity().finish();


            }
        });


        setupRecycler();

        shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.password_translate);

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.update_deal_pwd);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_deal_pwd;
    }


    // RecyclerView 初始化
    public void setupRecycler() {
        // Three columns over twelve keys give four rows.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(getActivity()));
        keyAdapter = new KeyBroadAdapter();
        mRecyclerView.setAdapter(keyAdapter);
    }


    /**
     * Shows keyList as the keypad. Digit positions get a KeyBroadHolder and positions 9 and 11 get
     * a DeleteHolder; digit clicks go to onKeyClick, and a delete click trims inputPwd.
     */
    public class KeyBroadAdapter extends RecyclerView.Adapter {


        private static final int TYPE_KEY = 0;
        private static final int TYPE_BLANK = 1;
        private static final int TYPE_DELETE = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_KEY) {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_key_broad_item, parent, false);
                return new KeyBroadHolder(root);
            }

            // Blank and delete cells inflate the same layout; onBindViewHolder tells them apart by
            // their key.
            if (viewType == TYPE_BLANK) {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_key_broad_delete_item, parent, false);
                return new DeleteHolder(root);
            }

            if (viewType == TYPE_DELETE) {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_key_broad_delete_item, parent, false);
                return new DeleteHolder(root);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder == null) return;

            // key is effectively final, so the click listeners below can capture this position's
            // value.
            String key = getKey(position);

            if (holder instanceof KeyBroadHolder) {
                KeyBroadHolder key1 = (KeyBroadHolder) holder;
                key1.num.setText(key);
                key1.num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onKeyClick(key);
                    }
                });
            } else if (holder instanceof DeleteHolder) {
                DeleteHolder delete = (DeleteHolder) holder;

                delete.delete.setBackgroundColor(getResources().getColor(R.color.color_f0));
                // Only the "-1" cell gets the delete icon; the "" cell has its image cleared, and
                // its click does nothing because the check below fails.
                if (key.equals("-1")) {
                    delete.deleteIcon.setImageResource(R.drawable.ic_delete);
                } else {
                    delete.deleteIcon.setImageBitmap(null);
                }

                delete.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (key.equals("-1")) {
                            // Delete on empty input does nothing; otherwise it removes one
                            // trailing digit, so "123" becomes "12" and the third dot clears.
                            if (inputPwd.length() > 0) {
                                inputPwd = inputPwd.substring(0, inputPwd.length() - 1);
                                ErrorLogger.e(TAG, "delete click :" + inputPwd.length());
                                refreshDots();
                                ErrorLogger.e(TAG, String.valueOf(inputPwd.length()));
                            }
                        }
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return keyList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The positions follow KEYS: 9 is the "" cell, 11 is the "-1" cell, and every other
            // position is a digit.
            return position == 9 ? TYPE_BLANK : position == 11 ? TYPE_DELETE : TYPE_KEY;
        }

        public String getKey(int position) {
            return keyList.get(position);
        }

        /**
         * Appends a digit while fewer than six are typed, then redraws the dots. Reaching exactly
         * six hands the entry to onInputChanged; for example, the sixth tap on "12345" makes
         * "123456" and runs the step logic.
         */
        public void onKeyClick(String key) {
            if (inputPwd.length() < 6) {
                inputPwd = inputPwd + key;
                ErrorLogger.e(TAG, "key click :" + inputPwd.length());
            }
            refreshDots();
            // Most steps clear inputPwd, so the next tap starts a fresh entry. In SUCCESS the
            // entry stays at six, so each further tap calls onInputChanged again, which does
            // nothing there.
            if (inputPwd.length() == 6) {
                onInputChanged();
            }
        }
    }

    /**
     * ButterKnife.bind fills num from the item view through the matching _ViewBinding.
     */
    public class KeyBroadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.num)
        TextView num;

        public KeyBroadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class DeleteHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delete)
        FrameLayout delete;

        @BindView(R.id.iv_delete)
        ImageView deleteIcon;

        public DeleteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Fills one dot per typed digit and clears the rest; with three digits, dots 0-2 show the
     * selected image and dots 3-5 are emptied.
     */
    public void refreshDots() {
        for (int i = 0; i < dots.size(); i++) {
            if (i < inputPwd.length()) {
                dots.get(i).setImageResource(R.drawable.bg_deal_pwd_select);
                ErrorLogger.e(TAG, "point  :" + i);
            } else {
                dots.get(i).setImageBitmap(null);
            }
        }
    }

    public void onInputChanged() {
        if (step.equals(STATE_VERIFY)){
            // Verification runs asynchronously, so inputPwd is cleared right away, and step moves
            // to FIRST only if the server accepts the password.
            verifyOldPwd(inputPwd);
            inputPwd = "";
            refreshDots();
        } else if (step.equals(STATE_FIRST)){
            // Keeps the first entry and asks for the same digits again.
            firstPwd = inputPwd;
            inputPwd = "";
            step = STATE_SECOND;
            mTitle.setText("请再次输入交易密码");
            refreshDots();
        } else if (step.equals(STATE_SECOND)){
            // On a match, inputPwd still holds the new password and submitNewPwd reads it, so it
            // is not cleared here. On a mismatch, the flow returns to FIRST, where the next entry
            // replaces firstPwd.
            if (firstPwd.equals(inputPwd)){
                submitNewPwd();
                step = STATE_SUCCESS;
            } else {
                mTitle.setText("请重新输入交易密码");
                toast("两次输入密码不同");
                inputPwd = "";
                refreshDots();
                step = STATE_FIRST;
            }
        }
        ErrorLogger.e(TAG, "pwd :" + inputPwd.length());
    }

    public void verifyOldPwd(String pwd) {
        // Checks the MD5 of the entered digits with the type TRADE_PWD; the raw digits are kept in
        // oldPwd only after the check succeeds.
        RxHelper.toSubscribe(api.checkAllPassword(SysUtils.getMD5(pwd), "TRADE_PWD"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                oldPwd = pwd;
                step = STATE_FIRST;
                mTitle.setText("请输入交易密码");
                // Once the old password is verified, the forgot link is hidden and the flow
                // continues as a new-password setup.
                mForPwd.setVisibility(View.GONE);
            }

            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
                // Each error overload shows the retry prompt and leaves step at VERIFY, so the
                // next six digits are checked again.
                showPwdError();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                showPwdError();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                showPwdError();
            }
        }, true);
    }

    public void showPwdError() {
        mTitle.setText(R.string.pwd_error_again);
        mTitle.startAnimation(shakeAnimation);
    }


    public void submitNewPwd() {
        // Sends the new password's hash, the code, and the old password's hash for TRADE_PWD; an
        // empty value goes as an empty string instead of a hash, as with oldPwd on first-time
        // setup.
        RxHelper.toSubscribe(api.updateAllPassword(
                TextUtils.isEmpty(inputPwd) ? "" : SysUtils.getMD5(inputPwd),
                TextUtils.isEmpty(code) ? "" : code,
                TextUtils.isEmpty(oldPwd) ? "" : SysUtils.getMD5(oldPwd),
                "TRADE_PWD"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (hasPwd) {
                    toast("修改交易密码成功");
                } else {
                    toast("设置交易密码成功");
                }
                getActivity().finish();
            }

            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
                onSubmitFailed();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                onSubmitFailed();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                onSubmitFailed();
            }
        }, true);
    }

    private void onSubmitFailed() {
        // Returns to the confirm step with empty input and keeps firstPwd, so a matching re-entry
        // submits again.
        step = STATE_SECOND;
        inputPwd = "";
        refreshDots();
    }

}
