/*
 * Activity screen that asks for an optional referrer phone number during login and closes itself
 * if the user ignores it. A Handler reposts `task` once a second to count down on the confirm
 * button, and the count stops once `phoneEntered` turns true, which happens when the user touches
 * the field or types an 11-digit number. The number can be typed or picked from the contacts app
 * after the READ_CONTACTS permission is granted. Confirming strips spaces, requires 11 characters
 * and hands the number to the presenter, whose `suc()` callback closes the screen. Skip, back,
 * success and the end of the countdown all close through `finishInvitation`, which cancels pending
 * ticks, sets RESULT_OK and posts an OrderReceivedEvent.
 */
package com.calnelia.dcw.login.newlogin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.ToastUtils;

@Route(path = "/login/newlogin/NewLoginInvitationFragment")
public class NewLoginInvitationAct extends BaseActivity implements VerifyCodeContract.VerifyCodeView2 {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_CONTACTS = 111;
    @BindView(R.id.et_invite_phone)
    EditText etInvitePhone;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.iv_contact)
    ImageView mIvContact;
    private VerifyCodeContract.VerifyCodePresenter presenter;
    private String invitePhone;
    /**
     * Turns true when the user touches the field or an 11-digit number appears. From then on
     * `task` stops ticking and the confirm button submits instead of skipping.
     */
    private boolean phoneEntered = false;
    /**
     * Cleared by finishInvitation and onDestroy, so a tick that is already queued does nothing.
     */
    private boolean countdownActive = true;
    private Handler handler;

    /**
     * Each run takes one second off `count` and reposts itself until the count is spent, then
     * closes the screen. Example: `count` starts at 5, so the label reads 4, 3, 2, 1 and 0
     * seconds, and the sixth run closes the screen about six seconds after startCountdown.
     */
    public Runnable task = new Runnable() {
        @Override
        public void run() {
            if (!phoneEntered && countdownActive) {
                if (count > 0) {
                    count--;
                    tvConfirm.setText("跳过(" + count + "秒)");
                    tvSkip.setVisibility(View.GONE);
                    // Removing the callback before reposting it keeps at most one copy of `task`
                    // pending.
                    handler.removeCallbacks(task);
                    handler.postDelayed(task, 1000);
                } else {
                    finishInvitation();
                }
            }
        }
    };

    /**
     * Seconds left in the countdown. It starts at 5 and only `task` lowers it.
     */
    public int count = 5;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_login_invitation;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setVisibility(View.GONE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        // The toolbar back arrow closes the screen the same way skip does.
        mToolbar.setNavigationOnClickListener(view ->{
            onNavBackClicked(view);
        });
    }
    private void onNavBackClicked(View view) {
        finishInvitation();
    }
    @Override
    protected void initView() {
        super.initView();
        // The presenter exists before the countdown starts, so a submit made during the countdown
        // has a presenter to call.
        setupPhoneInput();
        startCountdown();
        setupPhoneTextWatcher();
    }

    private void setupPhoneInput() {
        if (presenter == null) {
            presenter = new VerifyCodePresenterImpl(this);
        }
        // Added before the watcher in setupPhoneTextWatcher, so it handles each edit first.
        etInvitePhone.addTextChangedListener(new PhoneNumberTextWatcher(etInvitePhone) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        });

        // A touch counts as starting entry. Setting `phoneEntered` stops the countdown, the label
        // becomes a confirm label and skip is shown. Returning false lets the EditText still take
        // focus and place the cursor.
        etInvitePhone.setOnTouchListener((v, event) -> {
            phoneEntered = true;
            countdownActive = true;
            tvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_bg_login_next));
            tvSkip.setVisibility(View.VISIBLE);
            tvConfirm.setText("确定");
            return false;
        });
    }

    private void startCountdown() {
        // The no-argument Handler binds to the looper of the thread that runs initView, so `task`
        // runs on that thread.
        handler = new Handler();
        handler.postDelayed(task, 1000);
    }

    private void setupPhoneTextWatcher() {
        etInvitePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed before counting, so "123 4567 8901" counts as 11 characters
                // and enables confirm.
                String phone = etInvitePhone.getText().toString().replaceAll(" ", "");
                if (!StringUtils.isEmpty(phone) && phone.length() == 11) {
                    phoneEntered = true;
                    tvConfirm.setEnabled(true);
                    tvConfirm.setClickable(true);
                    tvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_bg_login_next));
                    tvConfirm.setText("确定");
                }
            }
        });
    }

    @Override
    public void suc() {
        Toast toast = Toast.makeText(this, "推荐人手机号码填写成功", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
        finishInvitation();
    }

    @OnClick({R.id.tv_confirm, R.id.tv_skip, R.id.iv_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                submitInvitation();
                break;
            case R.id.tv_skip:
                finishInvitation();
                break;
            case R.id.iv_contact:
                // If the permission is already granted the picker opens straight away. Otherwise
                // the request goes through the rationale dialog or directly, and the answer
                // arrives in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    pickContact();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                        new AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("请求读取联系人权限")
                                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActivityCompat.requestPermissions(NewLoginInvitationAct.this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
                                    }
                                }).show();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_CONTACTS:
                // An empty result array counts as denied, and denial only shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickContact();
                } else {
                    toast("要打开读取联系人权限才可用");
                }
                break;
        }
    }

    /**
     * Opens a picker limited to phone-number entries. The chosen row comes back to
     * onActivityResult with request code 1.
     */
    private void pickContact() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String phone = null;
        // Only OK results are read, so cancelling the picker leaves the field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            ContentResolver reContentResolverol = getContentResolver();
            Uri contactData = data.getData();
            // The first query reads the picked row's Phone._ID. The second query selects on that
            // same Phone._ID to fetch the number.
            @SuppressWarnings("deprecation") Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
            cursor.moveToFirst();
            // 获得联系人名称
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            // 获得联系人的ID
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            cursor.close();
            // 获得联系人电话的cursor
            @SuppressWarnings("deprecation") Cursor phones = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone._ID + " = " + contactId, null, null, null);
            // If several rows match, `phone` keeps the number from the last one.
            while (phones.moveToNext()) {
                // 遍历所有电话号码
                phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            phones.close();
            if (!TextUtils.isEmpty(phone)) {
                // Setting the text fires both watchers, so an 11-digit contact number also enables
                // confirm. The cursor then moves to the end.
                etInvitePhone.setText(phone);
                etInvitePhone.setSelection(etInvitePhone.getText().toString().length());
            } else {
                toast("读取联系人失败,请重试!");
            }
        }
    }

    // 提交邀请信息
    private void submitInvitation() {
        // With nothing entered, confirm behaves like skip.
        if (!phoneEntered) {
            finishInvitation();
            return;
        }

        // Spaces are stripped the same way as in the text watcher before the empty and length
        // checks.
        invitePhone = etInvitePhone.getText().toString().replaceAll(" ", "");
        if (StringUtils.isEmpty(invitePhone)) {
            ToastUtils.showNormalShort(this, "推荐人手机号码不可为空");
            return;
        }
        if (invitePhone.length() != 11) {
            toast("请输入11位手机号！");
            return;
        }
        presenter.verify(invitePhone);
    }

    // 结束当前Activity并返回
    private void finishInvitation() {
        // The flag is cleared first so a tick already running stops. The handler is then nulled so
        // onDestroy skips it.
        countdownActive = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        setResult(RESULT_OK);
        // Posted on every close, whether the user skipped or submitted.
        EventBus2.post(new EventMessages.OrderReceivedEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so back also sets the result and posts the event.
        finishInvitation();
    }

    @Override
    protected void onDestroy() {
        // Covers destruction that did not pass through finishInvitation. Removing all callbacks
        // and messages stops further ticks.
        countdownActive = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        // Gives the view contract access to this activity as its context.
        return this;
    }
}
