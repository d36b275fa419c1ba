/*
 * Runs a two-step bank-card binding screen. A pre-bind request asks the server for a verification
 * code for the card number, card id, holder name and phone. A confirm request then sends that code
 * with the chosen bank, province, city and branch. initView reads the card id, name and phone from
 * the fragment arguments, masks the id and name for display, and wires the code button and the
 * agreement checkbox. sendVerifyCode stores the returned BindBankCode, and submitBinding will not
 * run without it. Province, city and bank come back through onActivityResult from pickers opened
 * with request code 102.
 */
package com.calnelia.dcw.view.me.safe;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.information.Region;
import com.calnelia.dcw.bean.safe.Bank;
import com.calnelia.dcw.bean.safe.BindBankCode;
import com.calnelia.dcw.utils.CodeTimeCount;
import com.calnelia.dcw.view.me.information.ChooseWayActivity;
import com.calnelia.dcw.widget.ProtocolSpan;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.NetworkUtils;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.http.RxResponse;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/me/safe/BankCartFragment")
public class BankCartFragment2 extends BaseNoLazyFragment {
	/**
	 * Values held in status: verify from initView onward, and success once the confirm request
	 * succeeds.
	 */
	private static final String STATUS_VERIFY = "STATUS_VERIFY";
	private static final String STATUS_SUCCESS = "STATUS_SUCCESS";

	@BindView(R.id.phone_num) EditText mPhoneNum;
	@BindView(R.id.cart) TextView mCart;
	@BindView(R.id.get_code) TextView mGetCode;
	@BindView(R.id.code) TextView mCode;
	@BindView(R.id.next) TextView mNext;
	@BindView(R.id.name) TextView mName;
	@BindView(R.id.cart_num) TextView mBankCart;
	@BindView(R.id.bank) TextView mBank;
	@BindView(R.id.province) TextView mProvince;
	@BindView(R.id.city) TextView mCity;
	@BindView(R.id.address) TextView mAddress;
	@BindView(R.id.province_pop) ImageView mProvincePop;
	@BindView(R.id.city_pop) ImageView mCityPop;
	@BindView(R.id.bank_pop) ImageView mBankPop;
	@BindView(R.id.success) FrameLayout mSuccess;
	@BindView(R.id.bank_container) LinearLayout mBankContainer;
	@BindView(R.id.claim_agreement_chckB) CheckBox mCheckBox;
	@BindView(R.id.tv_baofu_agreement) TextView mTvBaoFuAgreement;


	private String status;
	private ApiRepository bankCardApi;
	private UserBean userBean;
	private String cardId;
	private String holderName;
	/**
	 * Decides whether the card-number field stays editable. It is cleared when a pre-bind call
	 * succeeds or asks for a graphic check, which freezes the card number that goes with the code.
	 * It is set again on failure.
	 */
	private boolean bindEnabled = true;
	/**
	 * Result of the pre-bind call. Its unique_code is sent with the confirm request, and
	 * submitBinding refuses to run while it is null.
	 */
	private BindBankCode bindBankCode;
	private ArrayList<String> bankNames = new ArrayList<>();
	private CodeTimeCount codeTimer;

	/**
	 * Id of the chosen province, -1 until one is picked. The city picker is blocked while it is -1
	 * and is opened with this id otherwise.
	 */
	private int regionId = -1;
	private String phone;

	@Override
	protected void initView() {
		bankCardApi = new ApiRepository();
		// Reads the stored user object from Hawk under a fixed key.
		userBean = (UserBean) Hawk.get
				("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
		status = STATUS_VERIFY;
		// Card id, holder name and phone come from the fragment arguments. The phone prefills the
		// input only when it is non-empty.
		cardId = getArguments().getString("cardId");
		holderName = getArguments().getString("name");
		phone = getArguments().getString("phone");
		if(!TextUtils.isEmpty(phone))
		mPhoneNum.setText(phone);
		mGetCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Checks the trimmed phone. An empty value and a value failing
				// SysUtils.isElevenPhoneNum each get their own toast, and only a passing number
				// reaches sendVerifyCode.
				if(!TextUtils.isEmpty(mPhoneNum.getText().toString().trim())) {
					if(SysUtils.isElevenPhoneNum(mPhoneNum.getText().toString().trim()))
						sendVerifyCode(mPhoneNum.getText().toString().trim());
					else
						toast("手机号格式不对");
				}else {
					toast("手机号不能为空");
				}
			}
		});

		// Shows the first 3 and last 4 characters with eleven asterisks between, so
		// ABCDEFGHIJKLMNOPQR becomes ABC***********OPQR. An id shorter than 4 characters makes
		// substring throw, and the catch then shows the id unmasked.
		try {
			if (!TextUtils.isEmpty(cardId)) {
				String first = cardId.substring(0, 3);
				String last = cardId.substring(cardId.length() - 4, cardId.length());
				mCart.setText(first + "***********" + last);
			}
		}catch (Exception e) {
			if (!TextUtils.isEmpty(cardId)) {
				mCart.setText(cardId);
			}
		}
		// A name longer than one character keeps only its last character, preceded by one asterisk
		// per hidden character. A three-character name therefore shows as two asterisks plus its
		// last character, and a one-character name is shown as is.
		if(!TextUtils.isEmpty(holderName)) {
			if(holderName.length() <= 1)
				mName.setText(holderName);
			else {
				StringBuilder xings = new StringBuilder();
				for (int i = 0; i < holderName.length() - 1; i++) {
					xings.append("*");
				}
				xings.append(holderName.substring(holderName.length() - 1));
				mName.setText(xings.toString());
			}
		}

		// Next starts disabled and from then on follows the checkbox's checked state.
		mNext.setEnabled(false);
		mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				mNext.setEnabled(b);
			}
		});
		//协议链接
		String content = getResources().getString(R.string.baofu_agreement);

		String client_baofu_agreement = AppConfig.HttpUrlConfig.server_H5_url + AppConfig.HttpUrlConfig
				.baofuProtocol;

		SpannableString stringSpan = new SpannableString(content);
		// The link span covers the agreement string from index 7 to its end, so the first seven
		// characters stay plain text. Tapping the span opens the agreement page built from the H5
		// server base URL.
		stringSpan.setSpan(new ProtocolSpan(getContext(), client_baofu_agreement, "#108EE9", false), 7,
				content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		mTvBaoFuAgreement.setText(stringSpan);
		// Without LinkMovementMethod the clickable span would receive no taps.
		mTvBaoFuAgreement.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Validates the card-number field, card id, holder name and phone field before the pre-bind
	 * call. The mobile argument, not the field, is what gets sent. The callback's outcome decides
	 * whether the card-number field stays editable.
	 */
	public void sendVerifyCode(final String mobile) {
		if (TextUtils.isEmpty(mBankCart.getText().toString())) {
			toast("请输入完整的银行卡号");
			return;
		}
		if (TextUtils.isEmpty(cardId)) {
			toast("请输入身份证号");
			return;
		}
		if (TextUtils.isEmpty(holderName)) {
			toast("请输入持卡人姓名");
			return;
		}
		if (TextUtils.isEmpty(mPhoneNum.getText().toString().trim())) {
			toast("请输入手机号");
			return;
		}
		// Retrofit delivers these callbacks on the Android main thread, so the views are updated
		// directly inside them.
		bankCardApi.preBindBankCardAsync(
				mBankCart.getText().toString().trim(), cardId, holderName, mobile)
		.enqueue(new Callback<RxResponse<BindBankCode>>() {
			@Override
			public void onResponse(Call<RxResponse<BindBankCode>> call, Response<RxResponse<BindBankCode>> response) {
				// Three outcomes. If status is true, the code is kept and the countdown starts. If
				// errorCode is "1043", the detail is kept and the graphic verification screen
				// opens with the phone and business type. Anything else re-enables the card field
				// and shows the server message. A non-successful HTTP response only re-applies the
				// current bindEnabled.
				if (response != null && response.isSuccessful()) {
					RxResponse<BindBankCode> body = response.body();
					if (body != null && body.status) {
						bindEnabled = false;
						startCodeCountdown(body.detail);
					} else if(body != null && "1043".equals(body.errorCode)){
						bindEnabled = false;
						bindBankCode = body.detail;
						ARouter.getInstance().build("/login/newlogin/GraphicVerificationCodeAct")
								.withString("busType", "BANK_CARD_BIND").withString("phone",mobile)
								.greenChannel()
								.navigation();
					}else {
						bindEnabled = true;
						if (body != null)
							toast(body.errorMessage);
					}
				}
				mBankCart.setEnabled(bindEnabled);
			}

			@Override
			public void onFailure(Call<RxResponse<BindBankCode>> call, Throwable t) {
				// A failure re-enables the card field. A toast appears only when the device
				// reports no connection, and other failures show nothing.
				bindEnabled = true;
				mBankCart.setEnabled(bindEnabled);
				if (!NetworkUtils.isNetworkConnected(mActivity))
					toast(mActivity.getResources().getString(R.string.net_disable_text));
			}
		});

	}

	/**
	 * Stores the pre-bind result and starts a 60-second countdown on the get-code button, ticking
	 * every 1000 ms. The timer is kept in a field so onDestroy can cancel it.
	 */
	private void startCodeCountdown(BindBankCode body) {
		bindBankCode = body;
		codeTimer = new CodeTimeCount(60000, 1000, mGetCode, getActivity());
		codeTimer.start();
		toast("验证码已发送");
	}


	/**
	 * All three pickers use request code 102, and onActivityResult tells their replies apart by
	 * result code.
	 */
	@OnClick({R.id.next, R.id.province_pop, R.id.city_pop, R.id.bank_pop, R.id.claim_agreement_chckB})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.next:
				submitBinding();
				break;
			case R.id.province_pop: {
				ARouter.getInstance()
						.build("/me/safe/ChooseRegionActivity")
						.withString("type", "province").withInt("id", 1)
						.navigation(getActivity(), 102);
			}
			break;
			case R.id.city_pop: {
				if (regionId == -1) {
					toast("请先选择省份");
					return;
				}
				ARouter.getInstance()
						.build("/me/safe/ChooseRegionActivity")
						.withString("type", "city").withInt("id", regionId)
						.navigation(getActivity(), 102);
			}
			break;
			case R.id.bank_pop: {
				//拉取银行列表
				RxHelper.toSubscribe(bankCardApi.getBankList(),
						new LoadingSubscriber(getActivity()) {
							@Override
							protected void _onNext(Object o) {
								List<Bank> banks = (List<Bank>) o;
								bankNames.clear();
								for (Bank bank : banks) {
									bankNames.add(bank.bankChineseName);
								}
								ARouter.getInstance()
										.build("/me/information/ChooseWayActivity")
										.withStringArrayList("data",
												bankNames)
										.navigation(getActivity(), 102);
							}
						}, true);
			}
			break;
			case R.id.claim_agreement_chckB:
				// Toggles the selected flag, which submitBinding checks. This flag is separate
				// from the checked state that enables Next.
				mCheckBox.setSelected(!mCheckBox.isSelected());
				break;
		}

	}

	/**
	 * Requires a pre-bind result, then a non-empty card, bank, branch, name, province and city,
	 * then the checkbox's selected flag, in that order. The first check that fails is shown as a
	 * toast.
	 */
	public void submitBinding() {
		if (bindBankCode == null) {
			toast("请先获取验证码");
			return;
		}
		if (TextUtils.isEmpty(mBankCart.getText().toString())) {
			toast("请输入完整银行卡号");
			return;
		}
		if (TextUtils.isEmpty(mBank.getText().toString())) {
			toast("请选择银行");
			return;
		}
		if (TextUtils.isEmpty(mAddress.getText().toString())) {
			toast("请输入银行支行");
			return;
		}
		if (TextUtils.isEmpty(holderName)) {
			toast("请输入持卡人姓名");
			return;
		}
		if (TextUtils.isEmpty(mProvince.getText().toString().trim())) {
			toast("请输入省份");
			return;
		}
		if (TextUtils.isEmpty(mCity.getText().toString().trim())) {
			toast("请输入市");
			return;
		}

		if (!mCheckBox.isSelected()) {
			toast("请阅读并确认\'宝付用户认证支付服务协议\'");
			return;
		}

		// The address sent is province, city and branch joined without separators, so province A,
		// city B and branch C give ABC.
		RxHelper.toSubscribe(bankCardApi.confirmBindBankCard(
				bindBankCode.unique_code, mCode.getText().toString().trim(),
				mBankCart.getText().toString().trim(), mBank.getText()
						.toString().trim(),
				mProvince.getText().toString().trim()
						+ mCity.getText().toString().trim()
						+ mAddress.getText().toString().trim(),
				holderName, mPhoneNum.getText().toString().trim())
				, new LoadingSubscriber(getActivity()) {
					@Override
					protected void _onNext(Object o) {
						// On success, posts BankCardEvent for other listeners, then swaps the form
						// for the success panel and hides Next.
						EventBus2.post(new EventMessages.BankCardEvent());
						ToastUtils.showToast(getActivity(),
								"绑定成功！", Toast.LENGTH_SHORT);
						mBankContainer.setVisibility(View.GONE);
						mSuccess.setVisibility(View.VISIBLE);
						status = STATUS_SUCCESS;
						mNext.setVisibility(View.GONE);
					}
				}, true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent is ignored. Under request 102, result 101 carries a province, 103 a city,
		// and ChooseWayActivity.RESULT a bank name.
		if (data == null) return;
		if (requestCode == 102 && resultCode == 101) {
			Region province = (Region) data.getSerializableExtra("province");
			// Picking a province records its id for the city picker. Any city already shown is
			// left in place.
			regionId = province.id;
			mProvince.setText(province.regionName);
		}
		if (requestCode == 102 && resultCode == 103) {
			Region city = (Region) data.getSerializableExtra("city");
			mCity.setText(city.regionName);
		}
		if (requestCode == 102 && resultCode == ChooseWayActivity.RESULT) {
			String autoWay = data.getStringExtra("data");
			mBank.setText(autoWay);
		}
	}

	@Override
	protected void initToolBar() {
		// Sets the title and a back icon whose tap forwards to the activity's back handling.
		super.initToolBar();
		mToolbarTitle.setText(R.string.bind_bank_cart);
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
		// Places the toolbar under the status bar through the immersion bar helper.
		mImmersionBar.titleBar(mToolbar).init();
	}

	@Override
	public void onDestroy() {
		// Cancels the countdown so it stops updating the button once the fragment is destroyed.
		if (codeTimer != null) {
			codeTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected int setLayoutId() {
		return R.layout.fm_bank_cart2;
	}
}
