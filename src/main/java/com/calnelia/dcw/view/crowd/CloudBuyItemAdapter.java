/*
 * Turns each crowd project item into a card and opens its detail screen when the card is tapped.
 * The sale status is fixed once per adapter at construction, and it decides which status label,
 * time text and progress widgets every row shows. convert casts the item and the holder and passes
 * them to bindItem. onCreateDefViewHolder creates the custom holder, which is what makes that cast
 * hold. Divider visibility depends on the row position and on the size of getData(), so the rows
 * are handled in pairs.
 */
package com.calnelia.dcw.view.crowd;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.CrowdHomeItemBean;
import com.calnelia.dcw.widget.CustomRoundAngleImageView;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class CloudBuyItemAdapter extends BaseQuickAdapter {

    private Context context;
    /**
     * Only the values 0 to 3 have a case in bindItem. Any other value leaves every status, finish
     * and progress view hidden.
     */
    private int saleStatus;

    public CloudBuyItemAdapter(Context context, int saleStatus) {
        // The same layout is inflated again in onCreateDefViewHolder.
        super(R.layout.item_cloud_buy_list_constriantlayout);
        this.context = context;
        this.saleStatus = saleStatus;
    }

    /**
     * Assumes every item is a CrowdHomeItemBean and every holder came from onCreateDefViewHolder.
     * Anything else throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CrowdHomeItemBean crowdHomeItemBean = (CrowdHomeItemBean) item;
        bindItem((CloudBuyItemViewHolder) helper, crowdHomeItemBean);
    }

    /**
     * Holders are reused, so each view this method changes under some condition is first set or
     * reset explicitly. Without that, text or visibility left over from an earlier item would
     * still show.
     */
    protected void bindItem(CloudBuyItemViewHolder helper, CrowdHomeItemBean crowdHomeItemBean) {
        // This pixel width is the span used to place the percentage label. The value is 165dp.
        int dp165 = SysUtils.dip2px(context, 165.0F);

        int loneLastRow = 0;
        // loneLastRow is 1 only for the last row of an odd-sized list, e.g. position 4 of 5 items.
        if (getData().size() % 2 == 1 && helper.getLayoutPosition() == getData().size() - 1) {
            loneLastRow = 1;
        }
        // With 5 items, positions 0 and 2 show mView, positions 1 and 3 hide it, and position 4,
        // the lone last row, hides both dividers.
        helper.mViewHorizontal.setVisibility(View.VISIBLE);
        if (helper.getLayoutPosition() % 2 != 1 && loneLastRow != 1) {
            helper.mView.setVisibility(View.VISIBLE);
        } else {
            helper.mView.setVisibility(View.GONE);
            if (loneLastRow == 1) {
                helper.mViewHorizontal.setVisibility(View.GONE);
            }
        }
        // An empty city hides the label. The placeholder text is set even though the label is
        // hidden.
        if (!TextUtils.isEmpty(crowdHomeItemBean.cityName)) {
            helper.mTvLocation.setText(crowdHomeItemBean.cityName);
            helper.mTvLocation.setVisibility(View.VISIBLE);
        } else {
            helper.mTvLocation.setVisibility(View.GONE);
            helper.mTvLocation.setText("暂无");
        }
        String url = "";
        // Only the first comma-separated entry is used, so "a.jpg,b.jpg" gives "a.jpg". Empty
        // images leaves url as "" and passes it along with the bg_crowd drawable.
        if (!TextUtils.isEmpty(crowdHomeItemBean.images)) {
            if (crowdHomeItemBean.images.contains(",")) {
                url = crowdHomeItemBean.images.split(",")[0];
            } else {
                url = crowdHomeItemBean.images;
            }
        }
        GlideHelper.getInstance().loadImage(context, url, helper.mImage, R.drawable.bg_crowd);
        helper.mTvTitle.setText(crowdHomeItemBean.projectName);
        helper.mTvCopies.setText(crowdHomeItemBean.preSaleNum + "份");
        // An empty value or the literal string "null" is shown as 0 days.
        if (TextUtils.isEmpty(crowdHomeItemBean.produceDays) || crowdHomeItemBean.produceDays.equals("null")) {
            helper.mTvMonth.setText("0" + "天");
        } else {
            helper.mTvMonth.setText(crowdHomeItemBean.produceDays + "天");
        }
        // The price string is shown as it is, after the yuan sign, with no number formatting.
        if (!TextUtils.isEmpty(crowdHomeItemBean.preSalePrice)) {
            helper.mTvMoney.setText("¥" + crowdHomeItemBean.preSalePrice);
        } else {
            helper.mTvMoney.setText("¥0.00");

        }
        // Sets the default for every status view before the switch turns on only the ones its case
        // needs.
        helper.mTvTime.setVisibility(View.VISIBLE);
        helper.mTvTime.setText("");
        helper.mTvFinish.setVisibility(View.GONE);
        helper.mIvCircle.setVisibility(View.GONE);
        helper.mTvStatus.setVisibility(View.GONE);
        helper.mTvProgress.setVisibility(View.GONE);
        helper.mIvProgress.setVisibility(View.GONE);
        helper.mProgress.setVisibility(View.GONE);
        switch (saleStatus) {
            case 3:
                // planRepoTime is parsed with Long.valueOf before it goes to formatDataToYMD. This
                // happens outside any try block, unlike in case 0.
                if (!TextUtils.isEmpty(crowdHomeItemBean.planRepoTime)) {
                    helper.mTvTime.setText("已完成" + "  " + DateHelper.formatDataToYMD(Long.valueOf(crowdHomeItemBean.planRepoTime)));
                }
                helper.mTvFinish.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (!TextUtils.isEmpty(crowdHomeItemBean.planRepoTime)) {
                    helper.mTvTime.setText("距收购" + "  " + DateHelper.formatDataToYMD(Long.valueOf(crowdHomeItemBean.planRepoTime)));
                }
                helper.mIvCircle.setVisibility(View.VISIBLE);
                helper.mTvStatus.setVisibility(View.VISIBLE);
                helper.mTvStatus.setText("售卖中");
                break;
            case 1:
                // INVISIBLE keeps the space the time text takes up, while GONE would remove it.
                helper.mTvTime.setVisibility(View.INVISIBLE);
                helper.mIvCircle.setVisibility(View.VISIBLE);
                helper.mTvStatus.setVisibility(View.VISIBLE);
                helper.mTvStatus.setText("生产中");
                break;
            case 0:
                helper.mTvProgress.setVisibility(View.VISIBLE);
                helper.mIvProgress.setVisibility(View.VISIBLE);
                helper.mProgress.setVisibility(View.VISIBLE);

                // Any exception in this block stops the rest of the progress setup, and the
                // progress views keep whatever state they had reached.
                try {
                    helper.mTvTime.setText("距结束" + "  " + DateHelper.formatDataToYMD(crowdHomeItemBean.endTime));
                    // Sold count, e.g. preSaleNum 200 and leftNum 50 give 150, then soldFraction 0.75 and soldPercent
                    // 75.0.
                    double soldCount =
                            Double.valueOf(Math.abs(crowdHomeItemBean.preSaleNum - crowdHomeItemBean.leftNum));
                    double soldFraction = 0;
                    // With zero pre-sale copies the fraction stays 0, so the bar and the label
                    // show 0 rather than a division by zero.
                    if (crowdHomeItemBean.preSaleNum != 0) {
                        soldFraction = soldCount / crowdHomeItemBean.preSaleNum;
                    }
                    double soldPercent = soldFraction * 100;
                    // The cast drops the decimals, so 75.9 sets the progress to 75.
                    helper.mProgress.setProgress((int) soldPercent);
                    String percentText = "";
                    // Cuts the text to one decimal place without rounding. For example, 33.333...
                    // becomes "33.3" and 75.0 stays "75.0".
                    String progress = String.valueOf(soldPercent);
                    if (progress.contains(".")) {
                        percentText = progress.substring(0, progress.indexOf(".") + 2);
                    } else {
                        percentText = "0.0";
                    }
                    helper.mTvProgress.setText(percentText + "%");
                    //判断 进度条 textVIew 取值点
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) helper.mTvProgress.getLayoutParams();//取控件mTvProgress当前的布局参数
                    // Above 80 percent the label's left margin is fixed at 40% of the span. At a
                    // fraction of 0.9 the margin is dp165*0.4 rather than dp165*0.9, while at 0.5
                    // it is dp165*0.5. A value of 80.5 truncates to 80 and so still uses the
                    // proportional margin.
                    if ((int) soldPercent > 80) {
                        params.leftMargin = (int) (dp165 * 0.4);
                    } else {
                        params.leftMargin = (int) (dp165 * soldFraction);
                    }
                    helper.mTvProgress.setLayoutParams(params);//使设置好的布局参数应用到控件
                } catch (Exception e) {
                    // 忽略
                }
                break;
            default:
                break;
        }
        // A new listener is set on each bind and captures the current bean. A reused holder
        // therefore opens the project it shows now.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // greenChannel skips ARouter's interceptors for this navigation. The id passed is
                // the project's projectId.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/cloud/detail/CloudProDetailFragment")
                        .withString("id", crowdHomeItemBean.projectId)
                        .greenChannel()
                        .navigation();
            }
        });
    }


    /**
     * Returns the custom holder so the cast in convert holds, using the same layout id given to
     * the constructor.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new CloudBuyItemViewHolder(getItemView(R.layout.item_cloud_buy_list_constriantlayout, parent));
    }

    /**
     * Holds the card's views. Its fields are filled when the holder is constructed.
     */
    class CloudBuyItemViewHolder extends BaseViewHolder {

        @BindView(R.id.image)
        CustomRoundAngleImageView mImage;
        @BindView(R.id.tv_location)
        TextView mTvLocation;
        @BindView(R.id.iv_circle)
        ImageView mIvCircle;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.tv_finish)
        TextView mTvFinish;
        @BindView(R.id.progress)
        ProgressBar mProgress;

        @BindView(R.id.tv_progress)
        TextView mTvProgress;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_copies)
        TextView mTvCopies;
        @BindView(R.id.tv_month)
        TextView mTvMonth;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.view_horizontal)
        View mViewHorizontal;
        @BindView(R.id.view)
        View mView;
        @BindView(R.id.iv_progress)
        ImageView mIvProgress;
        @BindView(R.id.linearLayout3)
        ConstraintLayout mLinearLayout3;

        public CloudBuyItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. It must come after super so that itemView
            // is already set on the holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
