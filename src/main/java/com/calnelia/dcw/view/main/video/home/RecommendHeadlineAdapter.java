/*
 * Shows one headline row that scrolls a list of image-and-title items. The list is supplied as
 * bean data through setImageTextData. That method rebuilds the parallel images and titles lists
 * and rebinds. onBindViewHolder hands both lists to the ticker view and starts autoplay.
 * redHeadline only changes which icon is drawn. With no data, the row shows a single placeholder
 * title and does not wire item clicks.
 */
package com.calnelia.dcw.view.main.video.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.widget.VerticalImageTextView;

import java.util.ArrayList;
import java.util.List;

public class RecommendHeadlineAdapter<T> extends DelegateAdapter.Adapter<RecommendHeadlineAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private Context context;
    private boolean redHeadline;
    /**
     * titles and images are filled in the same order as beans, so entry i of each describes the
     * same item.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> images = new ArrayList<>();
    private List<NewHomeRecommendDetailBean.ImageTextDictBean.ImageTextDTOListBean> beans = new ArrayList<>();

    public RecommendHeadlineAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecommendHeadlineAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendHeadlineAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_headline, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecommendHeadlineAdapter.ViewHolder holder, int position) {
        VerticalImageTextView verticalImageTextView = holder.getView(R.id.vertical_img_txt);
        ImageView ivHeadline = holder.getView(R.id.iv_headline);
        // The icon is chosen on every bind, so setRedHeadline takes effect at the next rebind.
        ivHeadline.setImageResource(redHeadline ? R.mipmap.icon_video_red_headline : R.mipmap.icon_video_headline);
        // With no data, one placeholder bean and its title are added while images stays empty.
        // beans is then non-empty, so a later bind without new data takes the else branch.
        if (beans.size()<=0){
            NewHomeRecommendDetailBean.ImageTextDictBean.ImageTextDTOListBean bean = new NewHomeRecommendDetailBean.ImageTextDictBean.ImageTextDTOListBean();
            bean.title = "暂无公告";
            titles.add(bean.title);
            verticalImageTextView.setImages(images);
            verticalImageTextView.setTitles(titles);
            beans.add(bean);
        }else {
            verticalImageTextView.setImages(images);
            verticalImageTextView.setTitles(titles);
            // The tapped index is passed on but not used. Every item opens the same route.
            verticalImageTextView.setOnItemClickListener(index -> openPrefecture(index));
        }
        // Autoplay is started again on every bind, including each rebind caused by
        // notifyDataSetChanged.
        verticalImageTextView.startAutoPlay();
    }

    private static void openPrefecture(int position) {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/information/InformationPrefectureFragment")
                .greenChannel().navigation();
    }


    public void setImageTextData(NewHomeRecommendDetailBean.ImageTextDictBean imageTextDictBean) {
        // A null argument keeps the current data. imageTextDTOList itself must not be null,
        // because addAll rejects a null collection.
        if (imageTextDictBean != null) {
            // All three lists are cleared together so they stay index-aligned, which also removes
            // any placeholder added by an earlier bind.
            beans.clear();
            images.clear();
            titles.clear();
            beans.addAll(imageTextDictBean.imageTextDTOList);
            // Appends one image URL and one title per bean. For example, three beans give three
            // images and three titles in the same order.
            for (NewHomeRecommendDetailBean.ImageTextDictBean.ImageTextDTOListBean videoDetailModel : beans) {
                images.add(videoDetailModel.headImgUrl);
                titles.add(videoDetailModel.title);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed view type, so every instance shares one holder pool.
        return 3;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.vertical_img_txt)
        VerticalImageTextView verticalImgTxt;
        @BindView(R.id.iv_headline)
        ImageView ivHeadline;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set once per holder at creation, not on each bind: each item stays for 3000 ms
            // before the next appears.
            verticalImgTxt.setTextStillTime(3000);//停留3秒
            verticalImgTxt.init();
        }
    }

    public void setRedHeadline(boolean redHeadline) {
        this.redHeadline = redHeadline;
        // Rebinds the row so the icon choice is applied.
        notifyDataSetChanged();
    }
}
