/*
 * Shows a full-screen popup that turns a group-buy's share data into a share image and offers to
 * send it, copy its link or save it. show2 stores the group id and, if no image exists yet,
 * fetches the share information; bindShareInfo then fills the labels, draws a QR code from the
 * returned url and schedules captureContainer, which renders the container view into shareBitmap
 * and shows it in mIvPic. The click handler reads shareBitmap and shareInfo, so sharing and saving
 * do nothing until a capture has run. The activity window is dimmed while the popup is built or
 * prepared and restored on every dismissal.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.utils.QRCodeUtils;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;

/**
 * 拼团  分享到群
 */
public class GroupGoodsSharePop extends PopupWindow {
    @BindView(R.id.iv_pic)
    ImageView mIvPic;//分享的图片
    @BindView(R.id.iv_goods_pic)
    ImageView mIvGoodsPic;//商品图片
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.tv_wechat_circle)
    TextView mTvWechatCircle;
    @BindView(R.id.tv_sub_num)
    TextView tvSubNum;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_sub_group)
    TextView tvSubGroup;
    @BindView(R.id.tv_business_type)
    TextView tvBusinessType;
    @BindView(R.id.tv_link)
    TextView mTvLink;
    @BindView(R.id.tv_pic)
    TextView mTvPic;
    @BindView(R.id.share_ll)
    LinearLayout mShareLl;
    @BindView(R.id.share_cancle)
    TextView mShareCancle;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.tv_spelling)
    ImageView mTvSpelling;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_spell_money)
    TextView mTvSpellMoney;
    @BindView(R.id.tv_share_reward)
    TextView mTvShareReward;
    @BindView(R.id.tv_conserve)
    TextView mTvConserve;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_reward_des)
    TextView mTvRewardDes;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;


    private View contentView;
    Activity activity;
    /**
     * Created lazily in show2, which must run before loadDetail uses it.
     */
    ApiRepository shareApi;
    LayoutInflater inflater;
    String shareTitle = "";
    String shareContent = "";
    String sharePic = "";
    ProgressDialog progressDialog;

    /**
     * Null until the first capture finishes; once set, later show2 calls show it again without
     * fetching.
     */
    Bitmap shareBitmap;
    /**
     * Set by show2; also passed as the "id" argument to the continue-share dialog after a share
     * result.
     */
    String groupId;
    /**
     * Last bound share information; the copy-link action reads its url.
     */
    ShareInformation shareInfo;

    /**
     * The content is built at once, so the window is already dimmed from construction, before
     * show2 runs.
     */
    public GroupGoodsSharePop(Activity context) {
        super(context);
        this.activity = context;
        initView(activity);
    }

    /**
     * Inflates and binds the layout and makes the popup fill the screen with a transparent
     * background.
     */
    private void initView(Activity context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_group_goods_share, null);
        // Binding must come before any view field is read; the views are bound to this popup, not
        // to an activity.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable, even a fully transparent one, lets a PopupWindow dismiss on
        // outside touches on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.anim_menu_bottombar);
        setWindowAlpha(context, 0.4f);
        // Every dismissal (cancel, share, copy link, outside touch) lifts the dimming again.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1f);
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    /**
     * 加载分享信息
     */
    private void loadDetail() {

        // Without a group id no request is made, so no bitmap is produced and the share buttons
        // stay inert.
        if (TextUtils.isEmpty(groupId)) return;
        // _onNext receives the response and binds it; failures are left to LoadingSubscriber's own
        // handling.
        LoadingSubscriber subscriber = new LoadingSubscriber(activity) {

            @Override
            protected void _onNext(Object result) {
                ShareInformation shareInformation = (ShareInformation) result;
                bindShareInfo(shareInformation);
            }
        };
        // Requests share data of type share_shop_group_detail for this group, sending the device's
        // JPush registration id with it.
        RxHelper.toSubscribe(shareApi.getShareInformation("share_shop_group_detail", groupId, JPushInterface.getRegistrationID(activity)), subscriber, true);

    }

    /**
     * 加载拼团分享信息
     *
     * @param groupId 拼团id
     */
    public void show2(String groupId) {
        // Dims the window again, since the dismiss listener restored full opacity after the last
        // showing. The popup itself is not shown here; only its content is prepared.
        setWindowAlpha(activity, 0.4f);
        this.groupId = groupId;
        if (shareApi == null) {
            shareApi = new ApiRepository();
        }
        if (shareBitmap == null) {
            loadDetail();
        } else {
            mIvPic.setImageBitmap(shareBitmap);
        }

    }

    /**
     * 绑定分享信息
     *
     * @param shareInformation 分享信息
     */
    private void bindShareInfo(ShareInformation shareInformation) {
        // A null response leaves every label and the cached bitmap as they were.
        if (shareInformation == null) return;
        shareInfo = shareInformation;
        if (shareInfo != null) {
            shareTitle = shareInfo.title;
            shareContent = shareInfo.content;
            sharePic = shareInfo.pic;
        }
        GlideHelper.getInstance().loadImageCircle(activity, shareInformation.shareUserHeadImg, mIvAvatar);
        String businessType = "";
        // Reset on each bind, so the shorter wording set for type 13 does not carry over to
        // another type.
        mTvRewardDes.setText("分享还可以赚奖励呢,快呼唤小伙伴参加吧!");
        // Codes 4, 5, 12 and 13 each choose a label; any other non-empty code sets an empty label.
        // Type 13 with remindPeople 0 hides the count and its suffix and shows a completed
        // message; with 2 it shows "还需", then "2人", then the suffix.
        if (!TextUtils.isEmpty(shareInformation.businessType)) {
            if (shareInformation.businessType.equals("4")) {
                businessType = "常规团";
            } else if (shareInformation.businessType.equals("5")) {
                businessType = "升团";
                if (shareInformation.remindPeople == 0) {
                    tvSubGroup.setText("即可升团");
                }
            } else if (shareInformation.businessType.equals("12")) {
                businessType = "优享团";
            } else if (shareInformation.businessType.equals("13")) {
                businessType = "超级团";
                mTvRewardDes.setText("快呼唤小伙伴参加吧!");
                if (shareInformation.remindPeople == 0) {
                    tvSub.setText("已成团!继续邀请无上限!");
                    tvSubNum.setVisibility(View.GONE);
                    tvSubGroup.setVisibility(View.GONE);

                } else {
                    tvSub.setText("还需");
                    tvSubNum.setVisibility(View.VISIBLE);
                    tvSubGroup.setVisibility(View.VISIBLE);
                }
            }
            tvBusinessType.setText(businessType);
        }
        // Set even when hidden, so the count is current if a later bind shows it again.
        tvSubNum.setText(shareInformation.remindPeople + "人");
        GlideHelper.getInstance().loadImage(activity, shareInformation.commodityImg, mIvGoodsPic);
        mTvName.setText(shareInformation.commodityName);
        if (shareInformation.groupPrice != null) {
            // The absolute value follows the ¥ sign; a null price shows ¥0.
            mTvSpellMoney.setText("\u00a5" + shareInformation.groupPrice.abs().toString());
        } else {
            mTvSpellMoney.setText("\u00a5" + "0");
        }

        if (shareInformation.saveMoney != null) {
            mTvConserve.setText(shareInformation.saveMoney.abs().toString());
        } else {
            mTvConserve.setText("0");
        }
        // endTime is parsed as a long, so a non-numeric value throws NumberFormatException here;
        // an empty one leaves the previous date text.
        if (!TextUtils.isEmpty(shareInformation.endTime)) {
            mTvDate.setText(DateHelper.formatRealTimeData(Long.valueOf(shareInformation.endTime)) + "结束");
        }

        // The QR code is set before the capture is scheduled, so the drawn image includes it.
        generateQrCode(shareInformation.url);
        captureContainer();
    }


    /**
     * 设置窗口随着背景变暗
     *
     * @param alpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setWindowAlpha(Activity context, float alpha) {
        // alpha applies to the activity's whole window, so 0.4 leaves it 40% opaque.
        // FLAG_DIM_BEHIND is added on each call and is cleared only when the popup is dismissed.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // setAttributes is what applies the changed alpha; editing lp alone does not update the
        // window.
        context.getWindow().setAttributes(lp);
    }

    /**
     * 弹窗内容绘图生成Bitmap
     */
    private Bitmap captureContainer() {
        // Capture waits for a layout pass and then another 300 ms, so the container has a size.
        // createBitmap throws on a zero width or height. The listener is removed at its first
        // call, so each bind captures once.
        mRlContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRlContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mRlContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1600 px container needs
                        // about 6.9 MB.
                        shareBitmap = Bitmap.createBitmap(mRlContainer.getWidth(), mRlContainer.getHeight(), Bitmap.Config.ARGB_8888);
                        final Canvas canvas = new Canvas(shareBitmap);
                        // Draws the container as it looks at that moment, with its texts, avatar,
                        // goods image and QR code.
                        mRlContainer.draw(canvas);
                        mIvPic.setImageBitmap(shareBitmap);
                    }
                }, 300);

            }
        });
        return shareBitmap;
    }


    /**
     * Encodes the url as a 128 dp square QR code. The UTF-8 bytes are re-read as ISO-8859-1 so
     * each byte becomes one character, which the encoder's Latin-1 output writes back as the same
     * bytes. A null url throws NullPointerException, which is not caught.
     */
    public void generateQrCode(String url) {

        try {
            Bitmap qrCodeBitmap = new BarcodeEncoder().encodeBitmap(new String(url.getBytes("UTF-8"), "ISO-8859-1"), BarcodeFormat.QR_CODE,
                    SysUtils.dip2px(activity, 128), SysUtils.dip2px(activity, 128));
            mIvQrcode.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            activity.finish();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Called through the ViewBinding class, which forwards clicks on these five views here.
     */
    @OnClick({R.id.tv_wechat_circle, R.id.tv_link, R.id.tv_pic, R.id.share_cancle, R.id.tv_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both share actions need the captured image; before it exists a tap does nothing and
            // the popup stays open.
            case R.id.tv_wechat:
                if (shareBitmap == null) {
                    return;
                }
                ShareUtil.getInstance().shareGroupGoods(activity, shareBitmap, SHARE_MEDIA.WEIXIN, shareListener);
                dismiss();
                break;
            case R.id.tv_wechat_circle:
                if (shareBitmap == null) {
                    return;
                }
                ShareUtil.getInstance().shareGroupGoods(activity, shareBitmap, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                dismiss();
                break;
            // The popup closes even when there is no link to copy.
            case R.id.tv_link:
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (shareInfo != null && !TextUtils.isEmpty(shareInfo.url)) {
                    cm.setText(shareInfo.url);
                    Toast.makeText(DcjrApplication.getContext(), "链接已复制成功！", Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;
            // Saving keeps the popup open.
            case R.id.tv_pic:
                saveImage();
                break;
            case R.id.share_cancle:
                dismiss();
                break;
        }
    }

    /**
     * 保存图片到手机相册
     */
    private void saveImage() {
        // Saving happens only in onSuccess, after the write-storage permission request succeeds;
        // onError does nothing.
        PermissionHelper.requesPermission(activity, null, "permission_write_external_storage", new CallBack() {
            @Override
            public void onSuccess(Object object) {
                if (shareBitmap == null) {
                    return;
                }
                progressDialog = new LoadingDialog2(activity, "正在保存中...", 0);
                progressDialog.show();
                // The file is named after the current time in milliseconds, so each save gets a
                // new name.
                QRCodeUtils.saveImageToGallery(activity, shareBitmap, System.currentTimeMillis() + ".jpg");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String s) {

            }
        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    /**
     * Passed to both share calls; only onResult acts, opening a continue-share dialog that gets
     * the group id under the key "id".
     */
    ShareUtil.OnShareListener shareListener = new ShareUtil.OnShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            GroupGoodContinueShareDialog continusDialog = new GroupGoodContinueShareDialog();
            Bundle bundle = new Bundle();
            bundle.putString("id", groupId);
            continusDialog.setArguments(bundle);
            if (continusDialog.isAdded()) {
                continusDialog.dismiss();
            } else {
                continusDialog.show(activity.getFragmentManager(), "continueShare");
            }


        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

}
