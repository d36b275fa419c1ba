/*
 * Renders each customer evaluation as a list row: reviewer name and avatar, star score, time,
 * text, up to three photos, a shop reply and an optional follow-up review with its own photos. For
 * each row, convert hands the bean and its holder to bindEvaluation, which sets visibility for
 * every optional section from the bean's fields. Because holders are recycled, every section is
 * explicitly shown or hidden on each bind. Tapping a photo opens the image viewer through the
 * hosting fragment's activity, with the tapped row's photo list.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppCommodityEvaluationDTO;
import com.calnelia.dcw.view.strict.commodity.ShowImageActivity;
import com.calnelia.dcw.widget.FlowLayout;
import com.calnelia.dcw.widget.RatingBar;
import com.calnelia.framework.photo.PhotoView;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailEvaluateNewAdapter extends
    BaseQuickAdapter<AppCommodityEvaluationDTO.RecordListBean, CommodityDetailEvaluateNewAdapter.EvaluateViewHolder> {

  /**
   * Used only to reach an activity for starting the image viewer, so it must be attached when a
   * photo is tapped.
   */
  private Fragment evaluateFragment;


  public CommodityDetailEvaluateNewAdapter(@Nullable List<AppCommodityEvaluationDTO.RecordListBean> data,
      Fragment evaluateFragment) {
    super(R.layout.item_commodity_evaluation_new, data);
    this.evaluateFragment = evaluateFragment;
  }

  @Override
  protected void convert(EvaluateViewHolder helper, AppCommodityEvaluationDTO.RecordListBean item) {
    // Rows are created as EvaluateViewHolder, the adapter's holder type.
    bindEvaluation(helper, item);
  }

  protected void bindEvaluation(EvaluateViewHolder viewHolder,
      AppCommodityEvaluationDTO.RecordListBean item) {
    // A 4dp gap converted to pixels for the current screen density; it is used for both the
    // horizontal and the vertical spacing in both photo galleries.
    int space = SysUtils.dip2px(mContext, 4.0F);

    // When the anonymous flag is exactly "1", a fixed placeholder name is shown even if a user
    // name exists. Any other value, or no flag at all, falls back to the user name, and the name
    // view is hidden when that is empty too.
    if (!StringUtils.isEmpty(item.getIsNiMing())) {
      if (item.getIsNiMing().equals("1")) {
        viewHolder.mTvUserName.setVisibility(View.VISIBLE);
        viewHolder.mTvUserName.setText("匿名用户");
      } else {
        if (!TextUtils.isEmpty(item.getUserName())) {
          viewHolder.mTvUserName.setVisibility(View.VISIBLE);
          viewHolder.mTvUserName.setText(item.getUserName());
        } else {
          viewHolder.mTvUserName.setVisibility(View.GONE);
        }
      }
    } else {
      if (!TextUtils.isEmpty(item.getUserName())) {
        viewHolder.mTvUserName.setVisibility(View.VISIBLE);
        viewHolder.mTvUserName.setText(item.getUserName());
      } else {
        viewHolder.mTvUserName.setVisibility(View.GONE);
      }
    }

    // The placeholder drawable is passed alongside the URL, so a missing or failing avatar still
    // shows an image.
    GlideHelper.getInstance().loadImageCircle(mContext, item.getHeadImg(), viewHolder.mAvt,
        R.drawable.ic_unlogin);

    // Score parsing and time formatting each have their own try, so a failure in one does not
    // skip the other and binding carries on.
    try {
      if (!StringUtils.isEmpty(item.getScore())) {
        // A score that is not a number throws on parsing; the catch below swallows it and the
        // rating bar is not updated for this row. An empty score sets zero stars.
        viewHolder.mRatingBar.setSelectedNumber(Float.valueOf(item.getScore()));
      } else {
        viewHolder.mRatingBar.setSelectedNumber(0F);
      }
    } catch (Exception ex) {

    }
    try {
      viewHolder.mTvCreateTime.setText(DateHelper.formatDetailTimeData(item.getCreateTime()));
    } catch (Exception ex) {

    }

    if (!TextUtils.isEmpty(item.getContent())) {
      viewHolder.mTvContent.setVisibility(View.VISIBLE);
      viewHolder.mTvContent.setText(item.getContent());
    } else {
      viewHolder.mTvContent.setVisibility(View.GONE);
    }

    // Only non-empty image fields are collected, in img1, img2, img3 order. A row with only img2
    // and img3 set gets a two-element list, so gallery positions do not match the field numbers.
    ArrayList<String> infos = new ArrayList<>();
    if (!TextUtils.isEmpty(item.getImg1()) && !item.getImg1().equals("")) {
      infos.add(item.getImg1());
    }

    if (!TextUtils.isEmpty(item.getImg2()) && !item.getImg2().equals("")) {
      infos.add(item.getImg2());
    }

    if (!TextUtils.isEmpty(item.getImg3()) && !item.getImg3().equals("")) {
      infos.add(item.getImg3());
    }

    // The gallery is hidden when the row has no photos; otherwise it is cleared and refilled
    // below, so photos from a recycled row do not remain.
    int visible1 = infos.size() == 0 ? View.GONE : View.VISIBLE;
    viewHolder.mFlowLayout.setVisibility(visible1);

    if (infos.size() != 0) {
      viewHolder.mFlowLayout.setVisibility(View.VISIBLE);
      viewHolder.mFlowLayout.clearImages();
      viewHolder.mFlowLayout.setHorizontalSpacing(space);
      viewHolder.mFlowLayout.setVerticalSpacing(space);
      // The photo count is given to the layout before any image is added.
      viewHolder.mFlowLayout.setImageSize(infos.size());
      for (int i = 0; i < infos.size(); i++) {
        PhotoView photoView = new PhotoView(mContext);
        viewHolder.mFlowLayout.addImage(photoView, infos.get(i));
      }
      // The listener captures this bind's own list, so a tap opens the viewer with the photos of
      // the row that was tapped.
      viewHolder.mFlowLayout.setOnItemClickListener((view, info, position) -> openImageViewer(infos, viewHolder, view, info, position));
    }

    if (TextUtils.isEmpty(item.getReplyComment())) {
      viewHolder.mLlShopReply.setVisibility(View.GONE);
    } else {
      viewHolder.mLlShopReply.setVisibility(View.VISIBLE);
      viewHolder.mTvShopReply.setText(item.getReplyComment());
    }

    ArrayList<String> appendInfos = new ArrayList<>();

    if (!TextUtils.isEmpty(item.getAppendImg1()) && !item.getAppendImg1().equals("")) {
      appendInfos.add(item.getAppendImg1());
    }

    if (!TextUtils.isEmpty(item.getAppendImg2()) && !item.getAppendImg2().equals("")) {
      appendInfos.add(item.getAppendImg2());
    }

    if (!TextUtils.isEmpty(item.getAppendImg3()) && !item.getAppendImg3().equals("")) {
      appendInfos.add(item.getAppendImg3());
    }

    // The follow-up gallery's visibility depends only on follow-up photos, while the enclosing
    // section below also considers follow-up text.
    int appendFlVis = appendInfos.size() == 0 ? View.GONE : View.VISIBLE;
    viewHolder.mAppendFl.setVisibility(appendFlVis);

    // The follow-up section appears if either text or photos exist. For example, no text and two
    // photos gives a visible section, hidden text and a two-photo gallery.
    if (TextUtils.isEmpty(item.getAdditionalComment()) && appendInfos.size() == 0) {
      viewHolder.mLlAppend.setVisibility(View.GONE);
    } else {
      viewHolder.mLlAppend.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(item.getAdditionalComment())) {
        viewHolder.mTvAppendContent.setVisibility(View.VISIBLE);
        viewHolder.mTvAppendContent.setText(item.getAdditionalComment());
      } else {
        viewHolder.mTvAppendContent.setVisibility(View.GONE);
      }
      // The elapsed time between creation and update, in milliseconds; for example, 0 and
      // 86,400,000 give one day. Math.abs keeps the result positive if the two times are stored in
      // reverse order.
      long diffTime = Math.abs(item.getUpdateTime() - item.getCreateTime());
      // The formatted duration is wrapped in fixed label text on both sides.
      viewHolder.mTvAppendTime.setText("购买" + DateHelper.covertDiffMillisToTimeStr(diffTime) + "后追评");
      if (appendInfos.size() != 0) {
        viewHolder.mAppendFl.clearImages();
        viewHolder.mAppendFl.setHorizontalSpacing(space);
        viewHolder.mAppendFl.setVerticalSpacing(space);
        viewHolder.mAppendFl.setImageSize(appendInfos.size());
        for (int i = 0; i < appendInfos.size(); i++) {
          PhotoView photoView = new PhotoView(mContext);
          viewHolder.mAppendFl.addImage(photoView, appendInfos.get(i));
        }
        viewHolder.mAppendFl.setOnItemClickListener((view, info, position) -> openAppendImageViewer(appendInfos, viewHolder, view, info, position));
      }
    }
  }

  /**
   * The viewer gets the row's URL list, the layout's own infos, the tapped photo's info and its
   * index. Both galleries use request code 1001, so a result handler cannot tell them apart by
   * code.
   */
  private void openImageViewer(ArrayList<String> infos, EvaluateViewHolder viewHolder, PhotoView photoView, String info, int position) {
    ShowImageActivity.startForResult(evaluateFragment.getActivity(), infos,
        viewHolder.mFlowLayout.getInfos(), photoView.getInfo(), position, 1001);
  }

  private void openAppendImageViewer(ArrayList<String> appendInfos, EvaluateViewHolder viewHolder, PhotoView photoView, String info, int position) {
    ShowImageActivity.startForResult(evaluateFragment.getActivity(), appendInfos,
        viewHolder.mAppendFl.getInfos(), photoView.getInfo(), position, 1001);
  }

  /**
   * Inner class, so each holder is tied to an adapter instance; its fields are filled by the
   * generated binding when the constructor runs.
   */
  public class EvaluateViewHolder extends BaseViewHolder {
    @BindView(R.id.avt)
    ImageView mAvt;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.tv_append_content)
    TextView mTvAppendContent;
    @BindView(R.id.append_fl)
    FlowLayout mAppendFl;
    @BindView(R.id.ll_append)
    LinearLayout mLlAppend;
    @BindView(R.id.tv_append)
    TextView mTvAppend;
    @BindView(R.id.tv_shop_reply)
    TextView mTvShopReply;
    @BindView(R.id.ll_shop_reply)
    LinearLayout mLlShopReply;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_append_time)
    TextView mTvAppendTime;

    public EvaluateViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

}
