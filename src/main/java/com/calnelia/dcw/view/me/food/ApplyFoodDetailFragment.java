/*
 * Form for applying for food stamps: it loads the user's name, ID number and phone from the
 * server, lets them pick a region, enter a street address and an SMS code, accept the agreement,
 * and submit. userLoaded gates every button until loadUserInfo succeeds. The region comes back as
 * a ChooseAddressFragment.SelectedRegions event handled by onAddress, which fills province, city
 * and area for submitApplication. Tapping the agreement link runs AgreementSpan, which calls
 * openContract to open a cached PDF or download it first. A successful submit, or an error
 * carrying code "200", opens ApplySuccessFragment.
 */
package com.calnelia.dcw.view.me.food;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.food.FoodUser;
import com.calnelia.dcw.bean.information.Region;
import com.calnelia.dcw.utils.CodeTimeCount;
import com.calnelia.dcw.view.me.address.ChooseAddressFragment;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.OkHttpUtil;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/me/food/ApplyFoodDetailFragment")
public class ApplyFoodDetailFragment extends BaseNoLazyFragment {

    private AccountLoader foodApi;
    private ApiRepository smsApi;
    private CodeTimeCount codeTimer;
    /**
     * False until loadUserInfo's request succeeds. Until then confirm, get-code and region taps
     * are silently ignored, so nothing can be submitted and no SMS requested before the user's
     * data is shown.
     */
    private boolean userLoaded = false;
    /**
     * Starts empty so the first onAddress can call clear on it; afterwards it holds the map from
     * the latest selection event.
     */
    private HashMap<String, Region> regions = new HashMap();
    /**
     * Set by openContract before a download starts and read again inside the download callback to
     * build the file path.
     */
    String contractDir = null;
    /**
     * Each stays null until onAddress gets a map with its key; submitApplication refuses to send
     * while any of the three is null.
     */
    private Region province;
    private Region city;
    private Region area;

    @BindView(R.id.confirm)
    Button mConfirm;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.cart)
    TextView mCart;
    @BindView(R.id.phone_num)
    TextView mPhone;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.address)
    EditText mAddress;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.agreement)
    TextView mAgreement;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_apply_food_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        foodApi = new AccountLoader();
        smsApi = new ApiRepository();


        // Indices 8 to 16 mark eight characters, the same count as the title "《粮票服务协议》", so only
        // that stretch of the string resource is clickable. Changing the resource text means
        // moving these indices, and a string shorter than 16 characters makes setSpan throw.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.food_coupon_agreement));
        spannableString.setSpan(
                new AgreementSpan(
                        getActivity(),  // 上下文对象
                        String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.agreementFoodCoupon),
                        "《粮票服务协议》"
                ),
                8,  //起始位置
                16,   //结束位置
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mAgreement.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        mAgreement.setMovementMethod(LinkMovementMethod.getInstance());


        mConfirm.setText("立即申请");
    }

    /**
     * Clickable part of the agreement text: drawn in a fixed colour without underline, and on tap
     * it opens the contract at url unless url is empty.
     */
    class AgreementSpan extends ClickableSpan {

        private String url;
        private String title;
        private Context context;

        public AgreementSpan(Context context, String url, String title) {
            this.context = context;
            this.url = url;
            this.title = title;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#857BFF"));  //设置文字颜色
            ds.setUnderlineText(false);     //不显示下划线
        }

        @Override
        public void onClick(View view) {
            if(!TextUtils.isEmpty(url)){
                // The toast appears even when the PDF is already cached and opens at once.
                toast("加载中，请稍后");
                openContract(url);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The request starts only after initView, because its callback writes straight into the
        // name, ID and phone views.
        loadUserInfo();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.apply_food);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .init();
    }

    public void loadUserInfo() {
        RxHelper.toSubscribe(foodApi.getFoodUser(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // userLoaded is set only on this success path. Nothing in this class retries the
                // request, so a failed load leaves the form locked.
                FoodUser user = (FoodUser)o;
                userLoaded = true;
                mName.setText(user.realName);
                mCart.setText(user.idNo);
                mPhone.setText(user.phoneNo);
            }
        }, true);

    }

    @OnClick({R.id.confirm, R.id.get_code, R.id.location_container})
    public void click(View view) {
        switch (view.getId()) {
            // Checks run in this order: user info first, then the agreement box, then
            // submitApplication's own field checks.
            case R.id.confirm:
                if (userLoaded) {
                    if (checkBox.isChecked()) {
                        submitApplication();
                    } else {
                        toast("请先同意DC粮票服务协议！");
                    }
                }
                break;
            case R.id.get_code:
                if (userLoaded) {
                    sendVerifyCode();
                }
                break;
            // The chosen regions come back later through onAddress, not as a return value.
            case R.id.location_container:
                if (userLoaded) {
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/me/address/ChooseAddressFragment")
                            .navigation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it writes mLocation. A key missing from the new map keeps
     * that field's earlier value, while the text shows only the names present. For example, a map
     * with province "A" and city "B" but no area shows "AB" yet keeps any area from a previous
     * pick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddress(ChooseAddressFragment.SelectedRegions selected) {
        regions.clear();
        regions = selected.regions;
        StringBuilder builder = new StringBuilder();
        if (regions.containsKey("province")) {
            province = regions.get("province");
            builder.append(province.regionName);
        }
        if (regions.containsKey("city")) {
            city = regions.get("city");
            builder.append(city.regionName);
        }
        if (regions.containsKey("area")) {
            area = regions.get("area");
            builder.append(area.regionName);
        }

        mLocation.setText(builder.toString());
    }

    public void submitApplication() {
        // Requires a non-empty trimmed address, a non-empty trimmed code and all three region
        // levels chosen; otherwise only a toast is shown and nothing is sent.
        if (!TextUtils.isEmpty(mAddress.getText().toString().trim())
                && !TextUtils.isEmpty(mCode.getText().toString().trim())
                && province != null
                && city != null
                && area != null) {
            // Sends the trimmed address and code, then the id and name of each region level in
            // province, city, area order.
            RxHelper.toSubscribe(foodApi.submitFoodApply(mAddress.getText().toString().trim(),
                    mCode.getText().toString().trim(),
                    province.regionId,province.regionName,
                    city.regionId,city.regionName,
                    area.regionId,area.regionName), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object o) {
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/me/food/ApplySuccessFragment")
                            .navigation();
                }

                @Override
                protected void _onError(String message, String code, boolean isShow) {
                    // 错误码为 200 时同样视为申请成功
                    if("200".equals(code)){
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/me/food/ApplySuccessFragment")
                                .navigation();
                    }else {
                        // Any other code falls back to LoadingSubscriber's default error handling.
                        super._onError(message, code, isShow);
                    }

                }
            }, true);


        } else {
            toast("请将信息填写完整");
        }
    }

    public void sendVerifyCode() {
        // The phone comes from the server-filled mPhone, so it is empty only if the loaded user
        // had no phone number.
        if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
            toast("未填写手机号");
            return;
        }
        RxHelper.toSubscribe(smsApi.sendSmsCode(mPhone.getText().toString().trim(), "APPLY_FOR_FOOD_STAMPS_SERVICE"),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {

                        // The countdown is created only after the server accepts the send, so a
                        // failed send starts none. Each successful send replaces codeTimer with a
                        // new instance.
                        codeTimer = new CodeTimeCount(60000L, 1000L, mGetCode, getActivity());
                        codeTimer.startTime();
                        toast("验证码已发送");
                    }
                }, true);

    }

    public void openContract(final String url) {
        try {
            // The cache file name is the MD5 of the name taken from the URL, so the same URL
            // always maps to the same file, and a later tap opens the saved copy without
            // downloading.
            contractDir = SysUtils.isExistDir("/dcjr/contract/");
            File file = new File(contractDir, SysUtils.getMD5(SysUtils.getNameFromUrl(url)));
            if (file.exists()) {
                try {
                    // A failure to start the viewer, such as no app able to open a PDF, is
                    // reported by a toast instead of crashing.
                    startActivity(SysUtils.getPdfFileIntent(mActivity, file.getPath()));
                } catch (Exception e) {
                    Toast.makeText(mActivity, "请先下载一个PDF阅读器方可查看", Toast.LENGTH_SHORT).show();
                }
            } else {
                // On failure the callback does nothing, so no message is shown, and the next tap
                // tries the download again.
                OkHttpUtil.getInstance(getActivity()).download(url, new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // An error status brings no contract, so nothing is saved under its name.
                        if (!response.isSuccessful()) {
                            response.close();
                            return;
                        }
                        // len starts at 0 and becomes -1 only when the copy loop reaches the end
                        // of the stream; the catch below uses this to tell an interrupted copy
                        // from a later failure.
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;

                        try {
                            is = response.body().byteStream();
                            response.body().contentLength();

                            // Same path as computed in openContract, rebuilt from contractDir and
                            // url because this callback runs after openContract has returned.
                            File file = new File(contractDir, SysUtils.getMD5(SysUtils.getNameFromUrl(url)));
                            fos = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();

                            //打开文件
                            startActivity(SysUtils.getPdfFileIntent(mActivity, file.getPath()));
                        } catch (Exception e) {
                            // A copy broken off before its end (len not yet -1) leaves no partial
                            // contract under that name, so the next tap downloads it again.
                            if (fos != null && len != -1) {
                                // Example: if the stream fails mid-copy, len still holds the last
                                // read count, such as 2048, and the partial file is deleted. If
                                // the copy completes and only startActivity throws, len is -1 and
                                // the full file stays for the next tap.
                                new File(contractDir, SysUtils.getMD5(SysUtils.getNameFromUrl(url))).delete();
                            }
                        } finally {
                            // Each stream is closed separately and close errors are ignored, so a
                            // failure closing one still lets the other close.
                            if (is != null) try {
                                is.close();
                            } catch (IOException e) {
                            }
                            if (fos != null) try {
                                fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                });
            }

        } catch (IOException e) {
            // Errors from the calls above are only printed; the user sees just the earlier loading
            // toast.
            e.printStackTrace();
        }
    }
}
