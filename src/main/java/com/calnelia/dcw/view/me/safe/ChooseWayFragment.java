/*
 * Offers real-name verification methods once camera permission is granted; if the permission is
 * denied, the host activity is closed. The hand option routes to IdentityCardFragment.
 * onActivityResult handles two request codes. A REQUEST_CODE_SCAN result with RESULT_OK and
 * detectResultCode 1 uploads the image through startFaceAuth. On a String response, startFaceAuth
 * opens StartAutoFragment with that URL under request code 1030. Any result for 1030 then closes
 * this screen.
 */
package com.calnelia.dcw.view.me.safe;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

@Route(path = "/me/safe/ChooseWayFragment")
public class ChooseWayFragment extends BaseNoLazyFragment {
    private static final String TAG = "ChooseWayFragment";
    @BindView(R.id.face)
    LinearLayout mFace;
    @BindView(R.id.hand)
    LinearLayout mHand;
    private ApiRepository api;

    /**
     * Request code matched in onActivityResult for a scan result carrying detectResultCode and
     * imagePath.
     */
    private static final int REQUEST_CODE_SCAN = 99;

    @Override
    protected void initView() {
        super.initView();
        api = new ApiRepository();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("实名认证");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);//返回键图标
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
        return R.layout.fm_choose_way;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requested on each view creation; a false result finishes the host activity, and a grant
        // changes nothing else.
        RxPermissions.getInstance(getActivity()).request(Manifest.permission.CAMERA).subscribe(
                new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        onPermissionResult(aBoolean);
                    }

                    public void onPermissionResult(Boolean bt) {
                        if (!bt) {
                            getActivity().finish();
                        }
                    }
                }
        );

    }

    @OnClick({R.id.face, R.id.hand})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.face:
                break;
            case R.id.hand:
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/IdentityCardFragment")
                        .withBoolean("IS_DESTORY", true)
                        .navigation();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            // A missing extra reads as 0, which takes the fake-face branch and shows that toast.
            int detectResultCode = data.getIntExtra("detectResultCode", 0);
            String imagePath = data.getStringExtra("imagePath"); // 图片路径
            // 验证结果判断
            if (detectResultCode == 1) {
                // 识别为真脸，上传图片
                startFaceAuth(imagePath);
            } else if (detectResultCode == 0) { // 识别为假脸
                Toast.makeText(getActivity(), "识别为假脸.", Toast.LENGTH_SHORT).show();
            }

        }
        // Checked regardless of the result code, so returning from the 1030 route in any way
        // closes this screen.
        if (requestCode == 1030) {
            getActivity().finish();
        }
    }

    public void startFaceAuth(String path) {

        // Only a String payload, used as the URL, leads onward; any other response type is ignored
        // without a message.
        RxHelper.toSubscribe(api.uploadImage(path), new LoadingSubscriber<Object>(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                //获取后台返回的url
                if (o instanceof String) {
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/me/safe/StartAutoFragment")
                            .withBoolean("IS_DESTORY", true)
                            .withString("url", (String) o)
                            .navigation(ChooseWayFragment.this.getActivity(), 1030);
                }
            }
        }, true);
    }
}
