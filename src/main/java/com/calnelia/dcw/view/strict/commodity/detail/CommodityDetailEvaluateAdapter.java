/*
 * Renders evaluation records as rows of item_commodity_evaluation. For each row, convert hands the
 * record and its holder to bindItem, which writes the rating and time, the text, the name and
 * avatar, the shop reply, the optional follow-up with up to three images, and up to three main
 * images. Tapping an image opens ShowImageActivity from the host fragment's activity with request
 * code 1001. The holder binds its views through ButterKnife in its own constructor.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppCommodityEvaluationDTO;
import com.calnelia.dcw.view.strict.commodity.ShowImageActivity;
import com.calnelia.dcw.widget.FlowLayout;
import com.calnelia.framework.photo.PhotoView;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailEvaluateAdapter extends BaseQuickAdapter<AppCommodityEvaluationDTO.RecordListBean, CommodityDetailEvaluateAdapter.EvaluateViewHolder> {

    /**
     * Used only to reach the host activity when an image viewer is launched.
     */
    private Fragment fragment;

    public CommodityDetailEvaluateAdapter(@Nullable List<AppCommodityEvaluationDTO.RecordListBean> data, Fragment fragment) {
        // Every row uses this one layout; the holder's optional bindings expect its ids.
        super(R.layout.item_commodity_evaluation, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(EvaluateViewHolder holder, AppCommodityEvaluationDTO.RecordListBean entity) {
        bindItem(holder, entity);
    }

    /**
     * Rows are recycled, so a field that is not rewritten on every path keeps the previous
     * record's value.
     */
    protected void bindItem(EvaluateViewHolder holder, AppCommodityEvaluationDTO.RecordListBean entity) {
        // A non-numeric score or a time that fails to format is swallowed here. The rating and
        // time are cleared first, so they then stay empty.
        holder.ratingBar.setRating(0);
        holder.tvCreateTime.setText("");
        try {
            if (!StringUtils.isEmpty(entity.getScore())) {
                // For example, a score of "4.5" gives 4.5 stars; "abc" throws
                // NumberFormatException, which the catch below absorbs.
                holder.ratingBar.setRating(Float.valueOf(entity.getScore()));
            }
            holder.tvCreateTime.setText(DateHelper.formatDetailTimeData(entity.getCreateTime()));
        } catch (Exception e) {
        }
        holder.tvContent.setText(entity.getContent());
        // "1" shows a fixed anonymous label and the default avatar. A null or empty flag leaves both
        // name and avatar as they were.
        if (!StringUtils.isEmpty(entity.getIsNiMing())) {
            if (entity.getIsNiMing().equals("1")) {
                holder.tvUserName.setText("匿名用户");
                GlideHelper.getInstance().loadRoundImage(mContext,null,holder.ivImg,6,R.drawable.ic_unlogin);
            } else {
                holder.tvUserName.setText(entity.getUserName());
                GlideHelper.getInstance().loadRoundImage(mContext,entity.getHeadImg(),holder.ivImg,6,R.drawable.ic_unlogin);
            }
        }

        // An empty or null reply hides the line; otherwise the reply text is shown after a fixed
        // prefix.
        if (TextUtils.isEmpty(entity.getReplyComment())) {
            holder.tvShopReply.setVisibility(View.GONE);
        } else {
            holder.tvShopReply.setVisibility(View.VISIBLE);
            holder.tvShopReply.setText("农场主回复:" + entity.getReplyComment());
        }


        // With no follow-up comment, all three follow-up views are hidden, including any images
        // left over from a recycled row.
        if (TextUtils.isEmpty(entity.getAdditionalComment())) {
            holder.appendFl.setVisibility(View.GONE);
            holder.tvAppendContent.setVisibility(View.GONE);
            holder.tvAppendCreateTime.setVisibility(View.GONE);
        } else {
            holder.tvAppendContent.setVisibility(View.VISIBLE);
            holder.tvAppendContent.setText(entity.getAdditionalComment());
            // The follow-up line shows the record's update time, not its create time.
            holder.tvAppendCreateTime.setText("该用户于" + DateHelper.formatDetailTimeData(entity.getUpdateTime()) + "再次评论");
            holder.tvAppendCreateTime.setVisibility(View.VISIBLE);

            // Declared final so the click lambda below can capture this row's own list.
            final ArrayList<String> appendPicUrls = new ArrayList<>();
            // Null or empty slots are skipped and the order is kept: with img1 empty, img2 "a" and
            // img3 "b", the list is ["a","b"] and the taps report positions 0 and 1.
            if (!TextUtils.isEmpty(entity.getAppendImg1()) && !entity.getAppendImg1().equals("")) {
                appendPicUrls.add(entity.getAppendImg1());
            }
            if (!TextUtils.isEmpty(entity.getAppendImg2()) && !entity.getAppendImg2().equals("")) {
                appendPicUrls.add(entity.getAppendImg2());
            }
            if (!TextUtils.isEmpty(entity.getAppendImg3()) && !entity.getAppendImg3().equals("")) {
                appendPicUrls.add(entity.getAppendImg3());
            }

            holder.appendFl.setVisibility(appendPicUrls.size() == 0 ? View.GONE : View.VISIBLE);
            if (appendPicUrls.size() != 0) {
                // Reset before adding, so a recycled row does not keep the previous record's
                // images next to the new ones.
                holder.appendFl.reset();
                holder.appendFl.setHorizontalSpacing(20);
                holder.appendFl.setVerticalSpacing(20);
                // The image count is set before the images are added.
                holder.appendFl.setImageSize(appendPicUrls.size());
                for (int i = 0; i < appendPicUrls.size(); i++) {
                    PhotoView view = new PhotoView(mContext);
                    holder.appendFl.addImage(view, appendPicUrls.get(i));
                }
                // The listener is replaced on every bind, so a tap always uses the list of the
                // record now shown.
                holder.appendFl.setOnItemClickListener((innerView, imgUrl, position) ->
                        onAppendImageClick(appendPicUrls, holder, innerView, imgUrl, position));

            }

        }

        // The main images go through the same filtering as the follow-up images, from up to three
        // slots.
        final ArrayList<String> picUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(entity.getImg1()) && !entity.getImg1().equals("")) {
            picUrls.add(entity.getImg1());
        }
        if (!TextUtils.isEmpty(entity.getImg2()) && !entity.getImg2().equals("")) {
            picUrls.add(entity.getImg2());
        }
        if (!TextUtils.isEmpty(entity.getImg3()) && !entity.getImg3().equals("")) {
            picUrls.add(entity.getImg3());
        }

        holder.flowLayout.setVisibility(picUrls.size() == 0 ? View.GONE : View.VISIBLE);
        if (picUrls.size() != 0) {
            holder.flowLayout.setVisibility(View.VISIBLE);
            holder.flowLayout.reset();
            holder.flowLayout.setHorizontalSpacing(20);
            holder.flowLayout.setVerticalSpacing(20);
            holder.flowLayout.setImageSize(picUrls.size());
            for (int i = 0; i < picUrls.size(); i++) {
                PhotoView view = new PhotoView(mContext);
                holder.flowLayout.addImage(view, picUrls.get(i));
            }
            // The tap passes this row's URL list, so the viewer opens at the tapped image's
            // position within it.
            holder.flowLayout.setOnItemClickListener((innerView, imgUrl, position) ->
                    onImageClick(picUrls, holder, innerView, imgUrl, position));

        }
    }

    private void onAppendImageClick(ArrayList<String> picUrls, EvaluateViewHolder holder, PhotoView view, String imgUrl, int index) {
        // Sends the full URL list, the follow-up flow layout's image infos, the tapped view's info
        // and its index, so the viewer can start on that image.
        ShowImageActivity.startForResult(fragment.getActivity(), picUrls, holder.appendFl.getInfos(), view.getInfo(), index, 1001);
    }

    private void onImageClick(ArrayList<String> picUrls, EvaluateViewHolder holder, PhotoView view, String imgUrl, int index) {
        // Same as the follow-up case, but uses the main flow layout's infos.
        ShowImageActivity.startForResult(fragment.getActivity(), picUrls, holder.flowLayout.getInfos(), view.getInfo(), index, 1001);
    }

    /**
     * An inner class, so each holder is tied to an adapter instance; ButterKnife fills its fields
     * through the generated binding, and an absent id leaves a field null.
     */
    public class EvaluateViewHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.avt)
        ImageView ivImg;
        @Nullable
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @Nullable
        @BindView(R.id.rating_bar)
        RatingBar ratingBar;
        @Nullable
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @Nullable
        @BindView(R.id.flow_layout)
        FlowLayout flowLayout;
        @Nullable
        @BindView(R.id.tv_content)
        TextView tvContent;
        @Nullable
        @BindView(R.id.tv_append)
        TextView tvAppendCreateTime;
        @Nullable
        @BindView(R.id.tv_append_content)
        TextView tvAppendContent;
        @Nullable
        @BindView(R.id.tv_shop_reply)
        TextView tvShopReply;
        @Nullable
        @BindView(R.id.append_fl)
        FlowLayout appendFl;

        public EvaluateViewHolder(View view) {
            super(view);

            // Binding runs as soon as the holder is created, before convert first uses its fields.
            ButterKnife.bind(this, view);
        }
    }
}
