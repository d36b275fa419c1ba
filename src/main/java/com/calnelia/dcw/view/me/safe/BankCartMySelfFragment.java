/*
 * Shows the user's bound bank card, or an entry point for adding one. initView reads cardId, name
 * and phone from the fragment arguments, wires the add and update buttons, and then requests the
 * card list straight away. The response either fills the card summary from the first record or
 * reveals the add button, and an error with code "101" reveals the add button as well. Tapping add
 * opens the card-binding form in a single-fragment host, and it forwards the three arguments when
 * a card id is present.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.safe.BankList;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;

@Route(path = "/me/safe/BankCartMySelfFragment")
public class BankCartMySelfFragment extends BaseNoLazyFragment {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.add_bank)
    LinearLayout mAddBankCart;
    @BindView(R.id.bang_icon)
    ImageView mBankIcon;
    @BindView(R.id.bank)
    TextView mCartName;
    @BindView(R.id.address)
    TextView mBankAddress;
    @BindView(R.id.update)
    TextView mUpdateBank;

    @BindView(R.id.bank_container)
    LinearLayout mBankContainer;

    /**
     * Created in initView before loadBankList runs; loadBankList depends on it, so it must not be
     * called any earlier.
     */
    private ApiRepository bankApi;

    private String cardId;
    private String name;
    private String phone;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_bank_myself;
    }

    @Override
    protected void initView() {
        super.initView();
        // getArguments() must be non-null here; a missing key leaves the field null, which the add
        // handler treats the same as an empty id.
        cardId = getArguments().getString("cardId");
        name = getArguments().getString("name");
        phone = getArguments().getString("phone");

        bankApi = new ApiRepository();
        mAddBankCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty is true for both null and an empty string, so only a real card
                // id forwards name, cardId and phone to the form; otherwise the form opens without
                // extras.
                if (!TextUtils.isEmpty(cardId)) {
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/me/safe/BankCartFragment")
                            .withString("name",name)
                            .withString("cardId",cardId)
                            .withString("phone",phone)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/me/safe/BankCartFragment")
                            .navigation();
                }
            }
        });

        mUpdateBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The update button only shows a toast; it starts no navigation and no request.
                toast("请联系客服");
            }
        });

        loadBankList();
    }

    @Override
    protected void initData() {
        super.initData();

    }


    public void loadBankList() {
        // The result arrives as a plain Object, so _onNext casts it to BankList before reading
        // recordList.
        RxHelper.toSubscribe(bankApi.getBankCardList(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object object) {
                BankList mBankList = (BankList) object;
                // Only the first record is displayed and later ones are ignored. Neither branch
                // hides the other view, so each view keeps the visibility the layout gave it.
                if (mBankList.recordList.size() > 0) {
                    mBankContainer.setVisibility(View.VISIBLE);
                    BankList.RecordListBean mBank = mBankList.recordList.get(0);
                    // The label is the bank name plus the last four characters of the card number;
                    // for a 16-digit number substring(12, 16) takes the final four digits, for
                    // example 5678.
                    mCartName.setText(mBank.bankName + "(尾号" + mBankList.recordList.get(0).bankCardNumber.substring(mBankList.recordList.get(0).bankCardNumber.length() - 4, mBankList.recordList.get(0).bankCardNumber.length()) + ")");
                    mBankAddress.setText(mBank.bankBranch);
                    GlideHelper.getInstance().loadImage(BankCartMySelfFragment.this, mBank.bankIcon,
                            mBankIcon, R.mipmap.bg_default_home_order);
                } else {
                    mAddBankCart.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void _onError(String message, String code) {
                // Calls super first so the base error handling still runs, then treats code "101"
                // like an empty list by showing the add button; code must be non-null for equals.
                super._onError(message, code);
                if(code.equals("101")){
                    mAddBankCart.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                if(code.equals("101")){
                    mAddBankCart.setVisibility(View.VISIBLE);
                }
            }
        }, true);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.my_bank_cart);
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


}
