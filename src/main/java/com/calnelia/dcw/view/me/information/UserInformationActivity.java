/*
 * Shows the signed-in user's profile from the Hawk cache, opens an editor screen for each row
 * through ARouter, and sends changes to the server. initView reads the cached UserBean to fill the
 * header, phone, name and sex, and requests the personal statement using the JPush registration
 * ID. Edited values come back by request code through onActivityResult, while the chosen region
 * arrives as a SelectedRegions event in onAddress. Sex and region are always sent together by
 * updateSex, which reads the other value from the Hawk keys "sex" and "region". onResume repaints
 * region, sex and birth from those keys. The avatar goes through a permission check, the picker,
 * an upload, and then a head-image update that rewrites the cached user.
 */
package com.calnelia.dcw.view.me.information;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.information.Region;
import com.calnelia.dcw.bean.main.UserDescBean;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.view.me.address.ChooseAddressFragment;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter opens this screen by this path string, and initView injects route arguments into it.
 */
@Route(path = "/me/information/UserInformationActivity")
public class UserInformationActivity extends BaseActivity {

    @BindView(R.id.tv_statement)
    TextView mTvStatement;
    @BindView(R.id.rl_statement)
    RelativeLayout mRlStatement;
    @BindView(R.id.icon)
    RelativeLayout mIcon;
    @BindView(R.id.phone)
    LinearLayout mPhone;
    @BindView(R.id.personal_name)
    LinearLayout mName;
    @BindView(R.id.sex)
    LinearLayout mSex;
    @BindView(R.id.city)
    LinearLayout mCity;
    @BindView(R.id.birth)
    LinearLayout mBirth;
    @BindView(R.id.address)
    LinearLayout mAddress;
    /**
     * All three loaders are created in initView, so any request made before initView runs would
     * hit a null field.
     */
    private ApiRepository pictureUploader;
    private AccountLoader userInfoRepository;
    private VideoMusicLoader userDescRepository;
    @BindView(R.id.phone_num)
    TextView mSetPhone;
    @BindView(R.id.set_name)
    TextView mSetName;
    @BindView(R.id.set_sex)
    TextView mSetSex;
    @BindView(R.id.set_city)
    TextView mSetCity;
    @BindView(R.id.set_birth)
    TextView mSetBirth;
    @BindView(R.id.tv_strict_address)
    TextView mTvStrictAddress;
    @BindView(R.id.tv_fresh_address)
    TextView mTvFreshAddress;
    @BindView(R.id.header)
    ImageView mHeaderIcon;
    /**
     * Request code for the picture picker; it must stay distinct from 1030, 1031 and 1032, which
     * onActivityResult also switches on.
     */
    private static final int REQUEST_CODE_IMAGE=1;

    private UserBean userInfo;
    /**
     * onAddress replaces this reference with the event's own map, so the empty map made here is
     * only used by the first clear().
     */
    private HashMap<String, Region> regionMap = new HashMap<>();
    String draftValue;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_personal;
    }

    @Override
    protected void initView() {
        // The order matters: injection and the loaders come before the statement request, and the
        // cache read comes before the fields are filled.
        super.initView();
        ARouter.getInstance().inject(this);
        pictureUploader=new ApiRepository();
        userInfoRepository=new AccountLoader();
        userDescRepository=new VideoMusicLoader();
        // The cached user as the screen opens. updateIcon reads it again before it edits it and
        // writes it back under the same key.
        userInfo = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());

        // The statement is looked up by the device's push registration ID, not by the cached user.
        RxHelper.toSubscribe(userDescRepository.loadUserDesc(registrationID), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object t) {
                if (t instanceof UserDescBean) {
                    UserDescBean bean = (UserDescBean) t;
                    // The null check matters because the unbind method in the binding sets this
                    // field to null, and the response can arrive after that.
                    if (mTvStatement != null) {
                        mTvStatement.setText(bean==null?"未设置":bean.desc);
                    }
                }
            }

            @Override
            protected void _onError(String message,String code,boolean isShow) {
                // An error with code "103" is dropped silently, and every other code goes to the
                // default error handling.
                if (!code.equals("103")) {
                    super._onError(message,code,isShow);
                }
            }
        }, false);
        //缓存拿出数据
        if (userInfo != null) {


        // When the cached user has no DTO or an empty headImg, the default icon is shown; the
        // phone, name and sex are only written when they are non-empty, so otherwise the layout's
        // text stays.
        if(userInfo!=null&&userInfo.userInfoDTO != null && !TextUtils.isEmpty(userInfo.userInfoDTO.headImg)){
            GlideHelper.getInstance().loadImageCircle(this, userInfo.userInfoDTO.headImg, mHeaderIcon);
        }else{
            mHeaderIcon.setImageResource(R.drawable.ic_unlogin);
        }
        if(userInfo.userInfoDTO != null && !TextUtils.isEmpty(userInfo.userInfoDTO.phoneNo)){
            mSetPhone.setText(userInfo.userInfoDTO.phoneNo);
        }
        if (!TextUtils.isEmpty(userInfo.nickName)){
            mSetName.setText(userInfo.nickName);
        }
        if(userInfo.userInfoDTO != null &&!TextUtils.isEmpty(userInfo.userInfoDTO.sex)){
            mSetSex.setText(userInfo.userInfoDTO.sex);
        }
        }else{
            mHeaderIcon.setImageResource(R.drawable.ic_unlogin);
        }

    }

    @Override
    protected void initData() {
        super.initData();

    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        ((Toolbar) getView(R.id.toolbar_container)).setNavigationIcon(R.drawable.ic_back_white);
        ((Toolbar) getView(R.id.toolbar_container)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) getView(R.id.toolbar_title)).setText("个人信息");
        ((TextView) getView(R.id.menu)).setVisibility(View.VISIBLE);
        ((TextView) getView(R.id.menu)).setText(R.string.quit_account);
        ((TextView) getView(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginOut();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(((Toolbar) getView(R.id.toolbar_container))).init();
    }
    /**
     * Logout runs only after confirmation. It posts LogoutEvent, clears the login keys, resets the
     * unread count to 0 rather than deleting it, opens login, returns result 1003 and finishes.
     */
    public void loginOut() {
        final ConfirmDialogHelper dialog = new ConfirmDialogHelper(this);
        dialog.show("退出登录", "您确定要退出登录吗？", "确定", "取消");
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {

            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                EventBus2.post(new EventMessages.LogoutEvent());
                Hawk.delete("freshSearchAddressBean");
                Hawk.delete("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                Hawk.delete("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
                Hawk.delete("TOKEN_REFRESH_CURRENTTIME");
                Hawk.put("dc.framework.utils.UnReadSysMessageCount",0);
                Hawk.delete("dc.framework.utils.Constants_LOGIN_TYPE");
                Hawk.delete("dc.framework.utils.Constants_WX_OPENID");
                Hawk.delete("dc.framework.utils.Constants_SMS_CODE");
                dialog.dismiss();
                ARouter.getInstance().build("/login/LoginActivity").navigation();
                UserInformationActivity.this.setResult(1003);
                UserInformationActivity.this.finish();
            }
        });
    }

    /**
     * Each tap is dispatched by view id. R.id.address is bound here but matches no case, so
     * tapping it does nothing.
     */
    @OnClick({R.id.icon, R.id.phone, R.id.personal_name, R.id.sex, R.id.city, R.id.birth, R.id.address,R.id.rl_statement,
            R.id.tv_strict_address, R.id.tv_fresh_address, R.id.ll_identity})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.icon:
                openDialog();
                break;
            case R.id.ll_identity:
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/identity/IdentitySwitchFragment").navigation();
                break;

            case R.id.personal_name:
                // The current nickname is passed to the editor, and the new one returns under
                // request code 1030.
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("name", mSetName.getText().toString().trim()).withString("FRAGMENT_NAME", "/me/information/SetNameFragment").withString("type", "昵称").navigation(this,1030);
                //编辑名字
                break;
            case R.id.rl_statement:
                // The same editor fragment is reused with a different type, and its result returns
                // under 1032.
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("name",mTvStatement.getText().toString().trim()).withString("FRAGMENT_NAME", "/me/information/SetNameFragment").withString("type", "个人说明").navigation(this,1032);
                break;
            case R.id.sex:
                // The two options are passed to the chooser, whose pick returns as the "data"
                // extra under 1031.
                ArrayList<String> sex = new ArrayList<String>();
                sex.add("男");
                sex.add("女");
                ARouter.getInstance().build("/me/information/ChooseWayActivity")
                        .withStringArrayList("data",sex).withString("type", "sex").navigation(this,1031);
                break;
            case R.id.phone:
                // Phone binding opens only when the login type is 3 and the cached user has a DTO
                // with an empty phoneNo. For example, type 3 with phoneNo "" opens bindPhone,
                // while type 3 with a stored number does nothing.
                if(Hawk.contains("dc.framework.utils.Constants_LOGIN_TYPE")){
                    int intValue = (int) Hawk.get("dc.framework.utils.Constants_LOGIN_TYPE");
                    if(Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
                        UserBean bean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                        if (intValue == 3 && bean.userInfoDTO != null && TextUtils.isEmpty(bean.userInfoDTO.phoneNo))
                            bindPhone();
                    }
                }
                break;
            case R.id.city: {
                // No request code is used here, because the chosen region comes back through
                // onAddress.
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/address/ChooseAddressFragment").navigation();
            }
            break;
            case R.id.birth:
                // No result is read here; onResume shows whatever the birth screen stored under
                // "birth".
                ARouter.getInstance().build("/me/information/ChooseBirthActivity").navigation();
                break;
            case R.id.tv_strict_address:
                //严选地址
                mTvStrictAddress.setTextColor(getResources().getColor(R.color.color_mine_blue));
                mTvStrictAddress.setBackgroundResource(R.drawable.shape_mine_chooseorder);
                mTvFreshAddress.setTextColor(getResources().getColor(R.color.color_text3));
                mTvFreshAddress.setBackgroundResource(R.drawable.shape_mine_chooseorder_default);
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/information/ManageReceiptAddressFragment").withBoolean("isStrict", true).greenChannel().navigation();
                break;
            case R.id.tv_fresh_address:
                //生鲜地址
                mTvFreshAddress.setTextColor(getResources().getColor(R.color.color_mine_blue));
                mTvFreshAddress.setBackgroundResource(R.drawable.shape_mine_chooseorder);
                mTvStrictAddress.setTextColor(getResources().getColor(R.color.color_text3));
                mTvStrictAddress.setBackgroundResource(R.drawable.shape_mine_chooseorder_default);
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/information/ManageReceiptAddressFragment").withBoolean("isStrict", false).greenChannel().navigation();
                break;

        }
    }

    private void bindPhone() {
        // greenChannel skips ARouter interceptors, and NEW_TASK is added to the launch intent.
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).greenChannel().navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddress(ChooseAddressFragment.SelectedRegions selectedRegions) {
        // The region names are joined with no separator, and any missing level is skipped; for
        // example, province "A" and city "B" with no area give "AB".
        regionMap.clear();
        regionMap = selectedRegions.regions;
        StringBuilder address = new StringBuilder();
        if (regionMap.containsKey("province")) {
            address.append(regionMap.get("province").regionName);
        }
        if (regionMap.containsKey("city")) {
            address.append(regionMap.get("city").regionName);
        }
        if (regionMap.containsKey("area")) {
            address.append(regionMap.get("area").regionName);
        }
        mSetCity.setText(address.toString());
        // Stored under "region" so onResume shows the same text again, and sent with the cached sex.
        Hawk.put("region", address.toString());
        // If "sex" was never cached, null is sent, the sex text stays unchanged, and the success
        // toast still shows.
        updateSex((String) Hawk.get("sex"));
    }

    /**
     * The picker opens only after the storage and camera permissions are granted; a refusal leaves
     * the screen unchanged.
     */
    public void openDialog(){
        PermissionHelper.requesPermission(this, getSupportFragmentManager(), "permission_type_image", new CallBack() {
            @Override
            public void onSuccess(Object result) {
                ARouter.getInstance().build("/me/util/CommonPictureSelectActivity").navigation(getActivity(),REQUEST_CODE_IMAGE);
            }

            @Override
            public void onError(String error) {

            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result carrying data is applied, and a result without
        // data is ignored.
        if (data == null) return;
        switch (requestCode) {
            case 1030:
                // The new nickname is only displayed here; it is neither cached nor sent.
                mSetName.setText(data.getStringExtra("name"));
                break;
            case 1031:
                String sex = data.getStringExtra("data");
                updateSex(sex);
                break;

            case 1032:
                // The statement is cached under "statement" as well as shown.
                Hawk.put("statement", data.getStringExtra("name"));
                mTvStatement.setText(data.getStringExtra("name"));
                break;
            case REQUEST_CODE_IMAGE:
                String checkedFile = data.getStringExtra("filePath");
                getHeadImage(checkedFile);
                break;
        }
    }
    /**
     * Whichever field changed, the request carries both the sex and the cached region. On success,
     * a non-null sex is cached and shown.
     */
    private void updateSex(String sex) {
        RxHelper.toSubscribe(userInfoRepository.updateSexAndLocation(sex,(String) Hawk.get("region")), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object t) {
                if (sex != null) {
                    Hawk.put("sex", sex);
                    mSetSex.setText(sex);
                }
                ToastUtils.showNormalShort(getActivity(), "更新信息成功");
            }
        }, true);
    }
    /**
     * The upload yields the image URL as a String, which feeds updateIcon; a result of any other
     * type is dropped.
     */
    public void getHeadImage(String picPath) {
        RxHelper.toSubscribe(pictureUploader.uploadImage(picPath), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object t) {
                if(t instanceof String){
                    String url = (String) t;
                    updateIcon(url);
                }
            }
        },true);
    }

    /**
     * After the server accepts the URL, the icon is reloaded and the cached user is re-read and
     * rewritten. With no cached user, nothing is stored and no HeadImageEvent is posted.
     */
    public void updateIcon(final String imageUrl) {
        RxHelper.toSubscribe(userInfoRepository.updateHeadImg(imageUrl), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object t) {
                GlideHelper.getInstance().loadImageCircle(UserInformationActivity.this, imageUrl, mHeaderIcon);
                //更新缓存中的头像
                userInfo = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                if(userInfo!=null) {
                    if (userInfo.userInfoDTO != null) {
                        userInfo.userInfoDTO.headImg = imageUrl;
                    }
                    Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", userInfo);
                    EventBus2.post(new EventMessages.HeadImageEvent(imageUrl));
                }
            }
        },true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each key that is absent shows "未设置". When this runs after initView, it replaces the sex
        // text that initView took from the cached user.
        mSetCity.setText(Hawk.get("region", "未设置"));
        mSetSex.setText(Hawk.get("sex", "未设置"));
        mSetBirth.setText(Hawk.get("birth", "未设置"));

    }

    /**
     * This lets the anonymous subscribers and callbacks reach the activity for loading dialogs,
     * toasts and navigation.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
