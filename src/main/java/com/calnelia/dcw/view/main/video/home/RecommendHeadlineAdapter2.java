/*
 * Shows one news headline row: a fixed icon, a scrolling VerticalTextView2 of titles and a source
 * label. setImageTextData rebuilds the parallel beans, images and titles lists and rebinds the
 * row. onBindViewHolder passes the lists to the view and starts scrolling. Item taps and
 * source-label taps both open the same information-prefecture fragment route through ARouter, but
 * only after real data has been set. With no data, a single placeholder title is shown.
 */
package com.calnelia.dcw.view.main.video.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.widget.VerticalTextView2;

import java.util.ArrayList;
import java.util.List;

public class RecommendHeadlineAdapter2<T> extends DelegateAdapter.Adapter<RecommendHeadlineAdapter2.ViewHolder> {

    private LayoutHelper layoutHelper;
    private Context context;
    private boolean highlighted;
    /**
     * titles and images are filled in the same order as beans, so entry i of each describes the
     * same item.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> images = new ArrayList<>();
    private List<NewHomeRecommendDetailBean.ImageTextDictBean.ImageTextDTOListBean> beans = new ArrayList<>();

    public RecommendHeadlineAdapter2(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecommendHeadlineAdapter2.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_headline2, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecommendHeadlineAdapter2.ViewHolder holder, int position) {
        VerticalTextView2 verticalImageTextView = holder.getView(R.id.vertical_img_txt);
        ImageView ivHeadline = holder.getView(R.id.iv_headline);
        ivHeadline.setImageResource(R.mipmap.ic_farm_news);
        // With no data, one placeholder bean and its title are added while images stays empty.
        // beans then has one entry, so the next bind takes the else branch even without new data.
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
            verticalImageTextView.setOnItemClickListener(index -> openPrefecture(index));
            // The source label becomes clickable only in the data branch. In the placeholder case
            // it gets no listener here.
            holder.getView(R.id.tv_source).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPrefectureFromView(v);
                }
            });
        }
        // Scrolling is started again on every bind, including each rebind after
        // notifyDataSetChanged.
        verticalImageTextView.startScroll();
    }

    /**
     * The position is not used: every tapped item builds the same route and fragment name.
     */
    private static void openPrefecture(int position) {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/information/InformationPrefectureFragment")
                .greenChannel().navigation();
    }

    /**
     * The clicked view is ignored, and the route is the same one openPrefecture opens.
     */
    private static void openPrefectureFromView(View v) {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/information/InformationPrefectureFragment")
                .greenChannel().navigation();
    }


    public void setImageTextData(NewHomeRecommendDetailBean.ImageTextDictBean imageTextDictBean) {
        // A null argument keeps the current data. imageTextDTOList must not be null, because
        // addAll rejects a null collection.
        if (imageTextDictBean != null) {
            beans.clear();
            images.clear();
            titles.clear();
            beans.addAll(imageTextDictBean.imageTextDTOList);
            // Appends one image URL and one title per bean in list order, keeping the three lists
            // aligned. For example, two beans give two of each.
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
        // A fixed view type shared by every instance.
        return 3;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.vertical_img_txt)
        VerticalTextView2 verticalImgTxt;
        @BindView(R.id.iv_headline)
        ImageView ivHeadline;
        @BindView(R.id.tv_source)
        TextView tvSource;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Configured once when the holder is created: each title stays for 3000 ms before
            // scrolling on.
            verticalImgTxt.setTextStillTime(3000);//停留3秒
            verticalImgTxt.init();
        }
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        notifyDataSetChanged();
    }
}
