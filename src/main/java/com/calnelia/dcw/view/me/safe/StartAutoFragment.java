/*
 * Screen for automatic identity verification from photos of both sides of an identity card.
 * Tapping either card frame opens a camera screen for a result. The returned image path is
 * uploaded, the returned URL is sent for recognition, and the recognized fields are merged into
 * one shared identityInfo object and shown. Submit sends the merged fields, the argument url and
 * both image URLs, but only once both sides are recognized. Failures of upload, of each side's
 * recognition and of submit are counted separately, and from the third failure in any one category
 * a dialog offers to switch to manual verification.
 */
package com.calnelia.dcw.view.me.safe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.safe.IdentityCardInformation;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DataCleanManager;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.camera.FileUtil;

@Route(path = "/me/safe/StartAutoFragment")
public class StartAutoFragment extends BaseNoLazyFragment {
    @BindView(R.id.front)
    FrameLayout mFront;
    @BindView(R.id.reverse)
    FrameLayout mReverse;
    @BindView(R.id.iv_front)
    ImageView mIvFront;
    @BindView(R.id.iv_reverse)
    ImageView mIvReverse;
    @BindView(R.id.confirm)
    Button mConfirm;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.card)
    TextView mCard;
    private AccountLoader identityApi;
    private ApiRepository uploadApi;
    /**
     * Read from the fragment arguments in initView. Submit is refused while it is empty.
     */
    private String url;
    /**
     * Created by the first successful recognition and then filled side by side. The front adds the
     * personal fields; the reverse adds the issuing authority and the validity period.
     */
    private IdentityCardInformation identityInfo;
    private String frontUrl;
    private String reverseUrl;
    /**
     * Starting sizes only. initView replaces both from the screen width.
     */
    private int card_width = 300;
    private int card_height = 200;
    /**
     * Set true only after recognition of that side succeeds. It is reset to false when a new photo
     * for that side is uploaded, so submit waits for the newer result.
     */
    private boolean frontRecognized = false;
    private boolean reverseRecognized = false;
    /**
     * These counters never reset while the fragment lives. handleFailure compares them against 3.
     */
    private int loadFailCount = 0;
    private int frontFailCount = 0;
    private int reverseFailCount = 0;
    private int loadPicFailCount = 0;

    @Override
    protected void initView() {
        super.initView();
        uploadApi = new ApiRepository();
        identityApi = new AccountLoader();
        url = getArguments().getString("url");
        mConfirm.setText(R.string.submit_audit);
        // The previews span the screen width minus 24dp, with height at 11/16 of the width. For
        // example, a 1080px screen at density 3 gives 1080 - 72 = 1008px wide and 1008 * 11 / 16 =
        // 693px high, using integer division.
        card_width = SysUtils.getScreenSize(getActivity())[0] - SysUtils.dip2px(getActivity(), 24.0F);
        card_height = card_width * 11 / 16;
        // One params object is shared by both previews, so they always have identical size and
        // centring.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(card_width, card_height);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mIvFront.setLayoutParams(params);
        mIvReverse.setLayoutParams(params);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("身份认证");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @OnClick({R.id.front, R.id.reverse, R.id.confirm})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.front:
                // Request codes 103 and 104 come back in onActivityResult and decide which side
                // the captured photo belongs to.
                ARouter.getInstance().build("/me/safe/CameraCardActivity").navigation(getActivity(), 103);
                break;
            case R.id.reverse:
                ARouter.getInstance().build("/me/safe/CameraCardActivity").navigation(getActivity(), 104);
                break;
            case R.id.confirm:
                // Every check must pass: non-empty displayed name and number, both sides
                // recognized, merged info present, and both image URLs and the argument url set.
                if (!TextUtils.isEmpty(mName.getText().toString().trim())
                        && !TextUtils.isEmpty(mCard.getText().toString().trim()) && frontRecognized
                        && reverseRecognized && identityInfo != null && !TextUtils.isEmpty(frontUrl)
                        && !TextUtils.isEmpty(reverseUrl) && !TextUtils.isEmpty(url)) {
                    // Submits the merged recognition fields, not the text shown in the views.
                    RxHelper.toSubscribe(identityApi.submitIdentityVerify(identityInfo.name, identityInfo.idNo,
                            identityInfo.address, identityInfo.birthday, identityInfo.nation, identityInfo.sex,
                            identityInfo.issueAauthority, identityInfo.validPeriod, url, frontUrl, reverseUrl), new LoadingSubscriber<Object>(getActivity()) {
                        @Override
                        protected void _onNext(Object object) {
                            toast("认证成功");
                            // Result code 1031 is handed to the calling screen before the host
                            // activity closes.
                            getActivity().setResult(1031);
                            getActivity().finish();
                        }

                        @Override
                        protected void _onError(String message, String code, boolean isShow) {
                            super._onError(message, code, isShow);
                            // Submit failures use counter index 3.
                            loadFailCount++;
                            handleFailure(message, 3);
                        }
                    }, true);
                } else {
                    toast("身份证信息不完整,请填写完整后重试");
                }
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_start_auto;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without data is ignored. Only result code 1100 is handled, and it reads the
        // local file path from the path extra.
        if (data == null) {
            return;
        }
        if (resultCode == 1100) {
            String path = data.getStringExtra("path");
            try {
                if (!TextUtils.isEmpty(path)) {
                    // Any other request code with a valid path is ignored.
                    if (requestCode == 103) {
                        uploadImage(path, "front");
                    } else if (requestCode == 104) {
                        uploadImage(path, "reverse");
                    }
                } else {
                    toast("图片路径错误");
                }
            } catch (Exception e) {
                toast("上传失败，请重试");
            }
        }
    }

    /**
     * Uploads the local file. On a String response, it stores that response as the side's URL and
     * starts recognition. value must be "front" or "reverse"; any other value discards the result,
     * and a non-String response is ignored without a message.
     */
    public void uploadImage(String path, String value) {
        RxHelper.toSubscribe(uploadApi.uploadImage(path), new LoadingSubscriber<Object>(getActivity()) {
            @Override
            protected void _onNext(Object object) {
                if (object instanceof String) {
                    if (TextUtils.equals(value, "front")) {
                        frontUrl = (String) object;
                        frontRecognized = false;
                        recognizeCard(frontUrl, path, true);
                    } else if (TextUtils.equals(value, "reverse")) {
                        reverseUrl = (String) object;
                        reverseRecognized = false;
                        recognizeCard(reverseUrl, path, false);
                    }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                loadPicFailCount++;
                handleFailure(message, 0);
            }
        }, true);
    }

    /**
     * Sends the uploaded image URL for recognition. path is the local file and is used only to
     * show the preview after success. The response is cast to IdentityCardInformation, so any
     * other type throws.
     */
    public void recognizeCard(String urlFSM, String path, boolean isFront) {
        RxHelper.toSubscribe(identityApi.getIdentityCardInfo(urlFSM), new LoadingSubscriber<Object>(getActivity()) {
            @Override
            protected void _onNext(Object object) {
                IdentityCardInformation informationInfo = (IdentityCardInformation) object;
                if (isFront) {
                    toast("识别成功");
                    // Merging into the existing object keeps the reverse side's fields when the
                    // front is recognized later. If no object exists yet, the response itself
                    // becomes identityInfo, with every field it carries.
                    if (identityInfo != null) {
                        identityInfo.name = informationInfo.name;
                        identityInfo.idNo = informationInfo.idNo;
                        identityInfo.address = informationInfo.address;
                        identityInfo.birthday = informationInfo.birthday;
                        identityInfo.nation = informationInfo.nation;
                        identityInfo.sex = informationInfo.sex;
                    } else {
                        identityInfo = informationInfo;
                    }
                    GlideHelper.getInstance().loadImage(StartAutoFragment.this, path, mIvFront);
                    // Only the front side fills the name and number views, which submit also
                    // checks.
                    showCardInfo(informationInfo.name, informationInfo.idNo);
                    frontRecognized = true;
                } else {
                    toast("识别成功");
                    if (identityInfo != null) {
                        identityInfo.issueAauthority = informationInfo.issueAauthority;
                        identityInfo.validPeriod = informationInfo.validPeriod;
                    } else {
                        identityInfo = informationInfo;
                    }
                    GlideHelper.getInstance().loadImage(StartAutoFragment.this, path, mIvReverse);
                    reverseRecognized = true;
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                // Recognition failures use index 1 for the front and 2 for the reverse.
                if (isFront) {
                    frontFailCount++;
                    handleFailure(message, 1);
                } else {
                    reverseFailCount++;
                    handleFailure(message, 2);
                }
            }
        }, true);
    }

    /**
     * Maps index to its counter: 0 upload, 1 front, 2 reverse, 3 submit; any other index gives 0.
     * Below 3, the message is toasted. At 3 or more, the dialog is shown instead. For example, the
     * third failed front recognition shows the dialog while a first upload failure still toasts.
     * The dialog reappears on every later failure in that category.
     */
    public void handleFailure(String message, int index) {
        int checkNum = 0;
        switch (index) {
            case 0:
                checkNum = loadPicFailCount;
                break;
            case 1:
                checkNum = frontFailCount;
                break;
            case 2:
                checkNum = reverseFailCount;
                break;
            case 3:
                checkNum = loadFailCount;
                break;

            default:
                break;
        }
        if (checkNum >= 3) {
            ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
            dialog.showWithTitleColor("认证失败", "若失败次数过多,建议您更换认证方式",
                    "更换至手动认证", "继续认证", getResources().getColor(R.color.red_select));
            dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
                @Override
                public void onCloseClick() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    // Opens the manual identity card screen through the single-fragment host, then
                    // finishes this screen.
                    dialog.dismiss();
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/me/safe/IdentityCardFragment")
                            .withBoolean("IS_DESTORY", true).navigation();
                    getActivity().finish();
                }
            });
        } else {
            toast(message);
        }
    }

    public void showCardInfo(String name, String idNum) {
        mName.setText(name);
        mCard.setText(idNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache directory returned by FileUtil.initPath() when the fragment is
        // destroyed.
        DataCleanManager.cleanCustomCache(FileUtil.initPath());
    }
}
