/*
 * Shows the return details of one CrowdDetail project in a themed dialog. The constructor inflates
 * the content view, binds the annotated view fields to it through ButterKnife and fills the rows
 * at once. The content goes into the window only in show(), after the framework dialog has built
 * itself, and a full-width window layout follows. fillDetail picks which rows to make visible, and
 * how to title them, from string codes in appProjectDTO; the close icon and the confirm text both
 * cancel the dialog.
 */
package com.calnelia.dcw.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.CrowdDetail;
import com.calnelia.framework.utils.DateHelper;

public class TipDialog extends AlertDialog implements View.OnClickListener {
    @BindView(R.id.tv_power)
    TextView mTvPower;
    @BindView(R.id.power)
    LinearLayout mPower;
    @BindView(R.id.tv_goods)
    TextView mTvGoods;
    @BindView(R.id.goods)
    LinearLayout mGoods;
    @BindView(R.id.tv_goods_to_money)
    TextView mTvGoodsToMoney;
    @BindView(R.id.goods_to_money)
    LinearLayout mGoodsToMoney;
    @BindView(R.id.tv_landlord)
    TextView mTvLandlord;
    @BindView(R.id.landlord)
    LinearLayout mLandlord;
    @BindView(R.id.content_detail)
    LinearLayout mContentDetail;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.tv_power_title)
    TextView mTvPowerTitle;
    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle;
    @BindView(R.id.tv_goods_to_money_title)
    TextView mTvGoodsToMoneyTitle;
    @BindView(R.id.ttv_landlord_title)
    TextView mTtvLandlordTitle;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Kept from the constructor; fillDetail works on its argument, so a later call with another
     * detail leaves this field unchanged.
     */
    private CrowdDetail crowdDetail;
    private View contentView;
    private Context context;

    public TipDialog(Context mContext, CrowdDetail crowdDetail) {
        super(mContext, R.style.ConfirmOperationDialog);
        this.crowdDetail = crowdDetail;
        this.context = mContext;
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.dialog_round_tip, null);
        // Binding must come after inflation and before fillDetail, which dereferences the bound
        // fields; the views are looked up in contentView, not in the dialog window.
        ButterKnife.bind(this, contentView);
        fillDetail(this.crowdDetail);

    }

    public void fillDetail(CrowdDetail crowdDetail) {

        // Listeners are set on every call; fillDetail only makes rows visible or hides empty value
        // texts inside them, so a second call never hides a row an earlier call showed.
        mIvClose.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

        // LAND_TRANSFER projects get the income and goods wordings, otherwise the return wordings;
        // the row logic is the same in both branches. borrowWay "0" shows the power row, "1" the
        // goods row and "2" both; any other code shows neither.
        if (crowdDetail!=null&&crowdDetail.appProjectDTO!=null&&!TextUtils.isEmpty(crowdDetail.appProjectDTO.isLandTurnAround)&&crowdDetail.appProjectDTO.isLandTurnAround.equals("LAND_TRANSFER")){
            if (crowdDetail.appProjectDTO.borrowWay.equals("0")) {
                mPower.setVisibility(View.VISIBLE);
                mTvPowerTitle.setText("获取收入");
                // An empty rightBack keeps the row and its title but hides the value text.
                // Example: borrowWay "2", rightBack "" and realBack "A" show both rows, the power
                // row with its title only and the goods row with "A".
                if (TextUtils.isEmpty(crowdDetail.appProjectDTO.rightBack)) {
                    mTvPower.setVisibility(View.GONE);
                } else {
                    mTvPower.setVisibility(View.VISIBLE);
                    mTvPower.setText(crowdDetail.appProjectDTO.rightBack);
                }
            }
            if (crowdDetail.appProjectDTO.borrowWay.equals("2")) {
                mPower.setVisibility(View.VISIBLE);
                mTvPowerTitle.setText("获取收入");
                if (TextUtils.isEmpty(crowdDetail.appProjectDTO.rightBack)) {
                    mTvPower.setVisibility(View.GONE);
                } else {
                    mTvPower.setVisibility(View.VISIBLE);
                    mTvPower.setText(crowdDetail.appProjectDTO.rightBack);
                }
            }
            if (crowdDetail.appProjectDTO.borrowWay.equals("1")) {
                mGoods.setVisibility(View.VISIBLE);
                mTvGoodsTitle.setText("获取实物");
                if (TextUtils.isEmpty(crowdDetail.appProjectDTO.realBack)) {
                    mTvGoods.setVisibility(View.GONE);
                } else {
                    mTvGoods.setVisibility(View.VISIBLE);
                    mTvGoods.setText(crowdDetail.appProjectDTO.realBack);
                }
            } else if (crowdDetail.appProjectDTO.borrowWay.equals("2")) {
                mTvGoodsTitle.setText("获取实物");
                if (TextUtils.isEmpty(crowdDetail.appProjectDTO.realBack)) {
                    mTvGoods.setVisibility(View.GONE);
                } else {
                    mTvGoods.setVisibility(View.VISIBLE);
                    mTvGoods.setText(crowdDetail.appProjectDTO.realBack);
                }
                mGoods.setVisibility(View.VISIBLE);
            }

        }else {
            if (crowdDetail.appProjectDTO.borrowWay.equals("0")) {
                mPower.setVisibility(View.VISIBLE);
                mTvPowerTitle.setText("权益回报");
                if (TextUtils.isEmpty(crowdDetail.appProjectDTO.rightBack)) {
                    mTvPower.setVisibility(View.GONE);
                } else {
                    mTvPower.setVisibility(View.VISIBLE);
                    mTvPower.setText(crowdDetail.appProjectDTO.rightBack);
                }
            }
            if (crowdDetail.appProjectDTO.borrowWay.equals("2")) {
                mPower.setVisibility(View.VISIBLE);
                mTvPowerTitle.setText("权益回报");
                if (TextUtils.isEmpty(crowdDetail.appProjectDTO.rightBack)) {
                    mTvPower.setVisibility(View.GONE);
                } else {
                    mTvPower.setVisibility(View.VISIBLE);
                    mTvPower.setText(crowdDetail.appProjectDTO.rightBack);
                }
            }
            if (crowdDetail.appProjectDTO.borrowWay.equals("1")) {
                mGoods.setVisibility(View.VISIBLE);
                mTvGoodsTitle.setText("实物回报");
                if (TextUtils.isEmpty(crowdDetail.appProjectDTO.realBack)) {
                    mTvGoods.setVisibility(View.GONE);
                } else {
                    mTvGoods.setVisibility(View.VISIBLE);
                    mTvGoods.setText(crowdDetail.appProjectDTO.realBack);
                }
            } else if (crowdDetail.appProjectDTO.borrowWay.equals("2")) {
                mGoods.setVisibility(View.VISIBLE);
                mTvGoodsTitle.setText("实物回报");
                if (TextUtils.isEmpty(crowdDetail.appProjectDTO.realBack)) {
                    mTvGoods.setVisibility(View.GONE);
                } else {
                    mTvGoods.setVisibility(View.VISIBLE);
                    mTvGoods.setText(crowdDetail.appProjectDTO.realBack);
                }
            }

        }


        // isFarmer and isBarter, like borrowWay, are read by calling equals on the field itself,
        // so each must be non-null; these two rows are decided independently of borrowWay.
        if (crowdDetail.appProjectDTO.isFarmer.equals("1")) {
            mTtvLandlordTitle.setText("DC预售回报发布时间");
            mTvLandlord.setText(DateHelper.formatDataToYMD(crowdDetail.appProjectDTO.goodsDownTime));
            mLandlord.setVisibility(View.VISIBLE);
        }

        if (crowdDetail.appProjectDTO.isBarter.equals("1")) {
            mGoodsToMoney.setVisibility(View.VISIBLE);
            mTvGoodsToMoneyTitle.setText("组合回报");
            // An empty realToBarter keeps the row and its title but hides the value text.
            if (TextUtils.isEmpty(crowdDetail.appProjectDTO.realToBarter)) {
                mTvGoodsToMoney.setVisibility(View.GONE);
            } else {
                mTvGoodsToMoney.setVisibility(View.VISIBLE);
                mTvGoodsToMoney.setText(crowdDetail.appProjectDTO.realToBarter);
            }
        }


    }


    /**
     * MATCH_PARENT width makes the dialog span the full window width instead of wrapping, and the
     * height follows the content.
     */
    private void applyWindowLayout() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content holds no text editor;
        // clearing it restores normal input-method behaviour for this window.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public void show() {
        super.show();
        // Dialog.show() runs onCreate on the first show, where AlertDialog installs its own
        // layout; setting the content afterwards replaces that layout, whereas content set in the
        // constructor would be overwritten.
        setContentView(contentView);
        // After the content: installing it sets the floating window to wrap.
        applyWindowLayout();
    }

    @Override
    public void onClick(View view) {
        // Both the close icon and the confirm text cancel the dialog; cancel() also notifies any
        // OnCancelListener before dismissing, which dismiss() would not. Other ids do nothing.
        switch (view.getId()) {
            case R.id.tv_confirm:
                cancel();
                break;
            case R.id.iv_close:
                cancel();
                break;
            default:

        }

    }
}
