/*
 * Dialog that builds a share poster from a ShareInformation passed under "spell_share_bean" and
 * lets the user send it to WeChat or Moments, save it, copy the link, or close. onCreateView
 * scales margins to the screen height, fills avatar, goods image, name, counts, prices and a QR
 * code of the short or full URL, then arranges for mRlContainer to be drawn into shareBitmap after
 * layout and shown in mIvPic. shareBitmap is shared state: the share and save handlers do nothing
 * until that delayed snapshot has run. After a share reports a result, shareListener opens
 * GroupGoodContinueShareDialog.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.utils.QRCodeUtils;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;

public class GroupGoodsSuperSharePicDialog extends DialogFragment {

	/**
	 * Host activity from onAttach; used for sizing, image loading, permissions, the clipboard and
	 * showing follow-on dialogs.
	 */
	Activity activity;
	ShareInformation shareInfo;
	@BindView(R.id.iv_avatar)
	ImageView mIvAvatar;
	@BindView(R.id.iv_qrcode)
	ImageView mIvQrcode;
	@BindView(R.id.ll_qrcode)
	LinearLayout mLlRrcode;
	@BindView(R.id.ll_bottom)
	LinearLayout mLlBottom;
	@BindView(R.id.ll_content)
	LinearLayout mLlContent;
	@BindView(R.id.ll)
	LinearLayout mLl;
	@BindView(R.id.iv_pic)
	ImageView mIvPic;
	@BindView(R.id.tv_pic)
	TextView mTvPic;
	@BindView(R.id.tv_wechat)
	TextView mTvWechat;
	@BindView(R.id.tv_wechat_circle)
	TextView mTvWechatCircle;
	@BindView(R.id.tv_link)
	TextView mTvLink;
	@BindView(R.id.share_cancle)
	TextView mShareCancle;
	@BindView(R.id.iv_goods_pic)
	ImageView mIvGoodsPic;
	@BindView(R.id.tv_name)
	TextView mTvName;
	@BindView(R.id.tv_spell_num)
	TextView mTvSpellNum;
	@BindView(R.id.tv_spell_money)
	TextView mTvSpellMoney;
	@BindView(R.id.tv_old_price)
	TextView mTvOldPrice;
	@BindView(R.id.tv_conserve)
	TextView mTvConserve;
	@BindView(R.id.tv_free_num)
	TextView mTvFreeNum;
	@BindView(R.id.rl_container)
	RelativeLayout mRlContainer;
	@BindView(R.id.rl_logo)
	RelativeLayout mRlLogo;
	@BindView(R.id.iv_logo)
	ImageView ivLogo;
	@BindView(R.id.share_ll)
	LinearLayout mShareLl;

	/**
	 * Null until the delayed snapshot in captureShareImage runs; the WeChat and save actions check
	 * it.
	 */
	Bitmap shareBitmap;
	Unbinder unbinder;
	ProgressDialog saveProgress;
	ApiRepository tracker;
	/**
	 * Passed under "id" to the continue-share dialog.
	 */
	String groupId;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_super_spell_share_pic_all, container);
		unbinder = ButterKnife.bind(this, view);
		// Without a bundle shareInfo stays null, and bindShareInfo then returns early, leaving the
		// layout's defaults.
		if (getArguments() != null) {
			shareInfo = (ShareInformation) getArguments().getSerializable("spell_share_bean");
		}

		// Sizes are set before content is bound, so the snapshot taken later reflects the adjusted
		// layout.
		adjustLayoutHeights();
		bindShareInfo(shareInfo);

		applyDialogAnimation();
		getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		getDialog().setCanceledOnTouchOutside(false);

		return view;
	}
	/**
	 * 通过屏幕大小调整布局比率，确保页面正常显示。
	 */
	private void adjustLayoutHeights() {
		int height = 0;
		try {
			int[] outHeights = SysUtils.getScreenSize(activity);
			// Index 1 of getScreenSize is taken as the height; for 1920 the content top margin is
			// (int)(1920*0.33854) = 649 and the bottom bar height (int)(1920*0.37) = 710.
			height = outHeights[1];
			// These casts assume the parents' layout types; a mismatch throws into the empty catch
			// and skips the steps after it.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlContent.getLayoutParams();
			params.topMargin = (int) (height * 0.33854);
			mLlContent.setLayoutParams(params);

			RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mLlBottom.getLayoutParams();
			params1.height = (int) (height * 0.37);
			mLlBottom.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mLlRrcode.getLayoutParams();
            params2.topMargin = SysUtils.dip2px(activity, 5);
            mLlRrcode.setLayoutParams(params2);

            mRlLogo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself first makes this run on the first layout pass only.
                    mRlLogo.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    // Measured height is only known after layout, hence the listener; for h = 200
                    // the logo's top margin becomes 52, and a zero height leaves it unchanged.
                    int h = mRlLogo.getMeasuredHeight();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivLogo.getLayoutParams();
                    lp.topMargin = (int) (h * 0.26);
                    if (h != 0) {
                        ivLogo.setLayoutParams(lp);
                    }
                }
            });

		} catch (Exception e) {

		}
	}

	private void applyDialogAnimation() {
		WindowManager.LayoutParams attr = getDialog().getWindow().getAttributes();
		attr.windowAnimations = R.style.dialogAnim;
	}

	@Override
	public void onStart() {
		super.onStart();
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int height = getDialog().getWindow().getAttributes().height;
		getDialog().getWindow().setLayout(dm.widthPixels, height);
	}

	private void bindShareInfo(ShareInformation shareInfo) {
		if (shareInfo == null) {
			return;
		}
		this.shareInfo = shareInfo;
		try{
			// Zero or negative counts hide the line; the try keeps a failure here from stopping
			// the rest of the binding.
			if (this.shareInfo.freeOrderNum <= 0) {
				mTvFreeNum.setVisibility(View.GONE);
			} else {
				mTvFreeNum.setVisibility(View.VISIBLE);
				mTvFreeNum.setText(String.format("已有%s人已收到免单红包", this.shareInfo.freeOrderNum));
			}
		}catch (Exception e){

		}
		// The circular avatar falls back to the default mipmap.
		GlideHelper.getInstance().loadImageCircle(activity, shareInfo.shareUserHeadImg, mIvAvatar, R.mipmap.ic_share_pic_default);
		GlideHelper.getInstance().loadImage(activity, shareInfo.commodityImg, mIvGoodsPic);
		if (!TextUtils.isEmpty(shareInfo.commodityName)) {
			mTvName.setText(shareInfo.commodityName);
		}
		try{
			mTvSpellNum.setText(String.format("已有%s人正在拼团", this.shareInfo.joinPeopleNum));
			double mTvSpellMoneyDouble = 0;
			double saveMoneyDouble = 0;
			if (shareInfo.groupPrice != null) {
				// The group price's absolute value goes through its string form to a double so it
				// can be summed below.
				mTvSpellMoneyDouble = Double.valueOf(shareInfo.groupPrice.abs().toString());
				mTvSpellMoney.setText(SysUtils.getTwoPoint(mTvSpellMoneyDouble));

			} else {
				mTvSpellMoney.setText("0");
			}
			if (shareInfo.saveMoney != null) {
				saveMoneyDouble = Double.valueOf(shareInfo.saveMoney.abs().toString());
				// The saving is appended as a raw double, so 10 shows as "省¥10.0".
				mTvConserve.setText("省¥" + saveMoneyDouble);
			} else {
				mTvConserve.setText("省¥0");
			}
			// The struck-through old price is group price plus saving, e.g. 19.9 + 10 passed to
			// getTwoPoint as 29.9; a null field counts as 0.
			mTvOldPrice.setText("¥" + SysUtils.getTwoPoint(mTvSpellMoneyDouble + saveMoneyDouble));
			mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}catch (Exception e){
		}

		// The short URL is preferred for the QR code; with neither URL set, no code is drawn.
		if (!TextUtils.isEmpty(shareInfo.shortUrl)) {
			showQrCode(shareInfo.shortUrl);
		} else if (!TextUtils.isEmpty(shareInfo.url)) {
			showQrCode(shareInfo.url);
		}
		// Called last so the snapshot includes all the content set above.
		captureShareImage();
	}

	public void showQrCode(String text) {
		Bitmap bitmap = null;
		try {
			BarcodeEncoder writer = new BarcodeEncoder();
			// Re-reading the UTF-8 bytes as ISO-8859-1 gives one char per byte, so the encoder,
			// whose default byte-mode charset is ISO-8859-1, writes the original UTF-8 bytes.
			text = new String(text.getBytes("UTF-8"), "ISO-8859-1");
			// The code is rendered as a 90 dp square.
			bitmap = writer.encodeBitmap(text, BarcodeFormat.QR_CODE, SysUtils.dip2px(activity, 90),
					SysUtils.dip2px(activity, 90));

			mIvQrcode.setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			// Running out of memory while encoding closes the host activity.
			activity.finish();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns whatever shareBitmap holds at call time; the snapshot itself is stored in the field
	 * later by the posted runnable.
	 */
	private Bitmap captureShareImage() {
		if (mRlContainer == null) {
			Toast.makeText(activity, "生成图片失败,请重试!", Toast.LENGTH_SHORT).show();

			return null;
		}

		// The listener stays registered, so each global layout pass posts another snapshot 300 ms
		// later, replacing shareBitmap.
		mRlContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				mRlContainer.postDelayed(new Runnable() {

					@Override
					public void run() {
						// The field is nulled once the view is unbound, so a runnable firing after
						// that stops here.
						if (mRlContainer == null) {
							return;
						}
						// The bitmap matches the container's laid-out size and is filled by
						// drawing the view tree onto its canvas.
						shareBitmap = Bitmap.createBitmap(mRlContainer.getWidth(), mRlContainer.getHeight(),
								Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(shareBitmap);
						mRlContainer.draw(canvas);
						mIvPic.setImageBitmap(shareBitmap);
					}
				}, 300);
			}
		});

		return shareBitmap;
	}

	@OnClick({ R.id.tv_wechat_circle, R.id.tv_wechat, R.id.tv_link, R.id.tv_pic, R.id.share_cancle })
	public void onViewClicked(View v) {
		switch (v.getId()) {
			case R.id.tv_wechat:
				// Until the snapshot exists, the tap is ignored and the dialog stays open.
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
			case R.id.tv_pic:
				//保存图片
				saveSharePic();

				break;
			case R.id.tv_link:
				ClipboardManager copy = (ClipboardManager) activity
						.getSystemService(Activity.CLIPBOARD_SERVICE);
				// The full url is copied, not shortUrl; the dialog closes whether or not anything
				// was copied.
				if (shareInfo != null && !TextUtils.isEmpty(shareInfo.url)) {
					copy.setText(shareInfo.url);
					Toast.makeText(DcjrApplication.getContext(), "链接已复制成功！", Toast.LENGTH_SHORT).show();
				}
				dismiss();
				break;
			case R.id.share_cancle:

				dismiss();
				break;
			default:
				break;
		}
	}

	ShareUtil.OnShareListener shareListener = new ShareUtil.OnShareListener() {
		@Override
		public void onStart(SHARE_MEDIA media) {

		}

		@Override
		public void onResult(SHARE_MEDIA media) {
			// A result arriving after onAttach's activity is gone opens nothing.
			if (activity != null) {
				GroupGoodContinueShareDialog dialog = new GroupGoodContinueShareDialog();
				Bundle bundle = new Bundle();
				bundle.putString("id", groupId);
				// "SHARE_PIC" tells the continue dialog this share was the poster image.
				bundle.putString("SHARE_TYPE", "SHARE_PIC");
				bundle.putSerializable("spell_share_bean", shareInfo);
				dialog.setArguments(bundle);
				if (dialog.isAdded()) {
					dialog.dismiss();
				} else {
					dialog.show(activity.getFragmentManager(), "continueShare");
				}
			}
		}

		@Override
		public void onError(SHARE_MEDIA media, Throwable e) {
		}

		@Override
		public void onCancel(SHARE_MEDIA media) {

		}
	};

	private void saveSharePic() {
		String[] mPermissionList = new String[]{
				Manifest.permission.WRITE_EXTERNAL_STORAGE
		};
		// Saving runs only inside the permission callback; a denial reaches the empty onError and
		// nothing happens.
		PermissionHelper.requesPermission(activity, null,
				"permission_write_external_storage", new CallBack() {
					@Override
					public void onSuccess(Object obj) {
						if (shareBitmap == null) {
							return;
						}
						saveProgress = new LoadingDialog2(activity, "正在保存中...", 0);
						saveProgress.show();
						// The file is named by the current millisecond timestamp plus ".jpg", so
						// each save gets a new name.
						QRCodeUtils.saveImageToGallery(activity, shareBitmap, System.currentTimeMillis() + ".jpg");
						// The save call returns before this check, so the progress dialog closes
						// right after it.
						if (saveProgress != null && saveProgress.isShowing()) {
							saveProgress.dismiss();
						}
					}

					@Override
					public void onError(String msg) {
					}
				}, mPermissionList);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers a dialog destroyed before onCreateView bound its views.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		try {
			FragmentTransaction ft = manager.beginTransaction();
			ft.add(this, tag);
			// Unlike the join-success dialog, no executePendingTransactions follows, so the add
			// runs later; any exception is logged under "TDialog" instead of thrown.
			ft.commitAllowingStateLoss();
		} catch (Exception e) {
			Log.e("TDialog", e.toString());
		}

	}
}
