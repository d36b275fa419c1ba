/*
 * Builds a mixed list for an integral shop from two goods lists, a banner image list and a score
 * string. The row order is fixed. First comes the user's score row, then the banner. When virtual
 * goods exist, a heading and those goods follow. Last come a heading and the exchanged goods.
 * getItemViewType, getItemCount, isTitlePosition and the index arithmetic in onBindViewHolder all
 * encode this same layout, so a change to one must be mirrored in the others. The list setters
 * replace or extend their list and refresh every row.
 */
package com.calnelia.dcw.view.integral;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.integral.Integral;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapter extends RecyclerView.Adapter {

    /**
     * Row kinds. Both content kinds share ContentHolder and differ only in which list they read;
     * TYPE_CONTENT_ALT rows read virtual goods.
     */
    private final static int TYPE_TITLE = 0;
    private final static int TYPE_CONTENT = 1;
    private final static int TYPE_CONTENT_ALT = 2;
    private final static int TYPE_MY_INTEGRAL = 3;
    private final static int TYPE_BANNER = 4;
    /**
     * Text for the score row; it stays "0" until setScore supplies another value.
     */
    private String score;

    private List<Integral.RecordListBean> virtualGoods;
    private List<Integral.RecordListBean> exchangedGoods;
    private Context mContext;
    private List<String> bannerImages;

    /**
     * The goods lists are kept by reference, so the set and add methods clear and fill the
     * caller's own list objects.
     */
    public IntegralAdapter(List<Integral.RecordListBean> virtualGoods, List<Integral.RecordListBean> exchangedGoods, Context mContext) {
        this.virtualGoods = virtualGoods;
        this.exchangedGoods = exchangedGoods;
        this.mContext = mContext;
        bannerImages = new ArrayList<>();
        score = "0";

    }

    /**
     * Both content types inflate the same layout into a ContentHolder; each other type has its own
     * layout and holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return new TitleHolder(LayoutInflater.from(mContext).inflate(R.layout.view_integral_title, parent, false));
        } else if (TYPE_BANNER == viewType) {
            return new BannerHolder(LayoutInflater.from(mContext).inflate(R.layout.view_integral_banner, parent, false));
        } else if (TYPE_CONTENT == viewType || TYPE_CONTENT_ALT == viewType) {
            return new ContentHolder(LayoutInflater.from(mContext).inflate(R.layout.view_integral_content, parent, false));
        } else if (TYPE_MY_INTEGRAL == viewType) {
            return new IntegralHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_integral, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder returns null for a type it does not handle, so a null holder is
        // skipped here.
        if (holder == null) {
            return;
        }

        if (holder instanceof TitleHolder) {

            // With no virtual goods, the only heading sits at position 2 and gets the text
            // otherwise used for the second heading. With virtual goods, position 2 takes the
            // virtual-goods heading and position size + 3 takes the second heading.
            if (virtualGoods.size() == 0) {
                ((TitleHolder) holder).title.setText("大家都在换");
            } else if (position == 2) {
                ((TitleHolder) holder).title.setText("虚拟商品");
            } else if (position == virtualGoods.size() + 3) {
                ((TitleHolder) holder).title.setText("大家都在换");
            }

        } else if (holder instanceof IntegralHolder) {
            IntegralHolder mHolder = (IntegralHolder) holder;
            // The listener is reassigned on each bind. A tap opens IntegralHistoryFragment inside
            // SingleFragmentActivity through ARouter.
            mHolder.exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/integral/IntegralHistoryFragment")
                            .navigation();

                }
            });
            mHolder.score.setText(score);

        } else if (holder instanceof BannerHolder) {

            // With no images the banner row is left unconfigured. setBannerImages calls
            // notifyDataSetChanged, so the row binds again once images arrive.
            if (bannerImages.size() <= 0) {
                return;
            } else {
                BannerHolder bannerHolder = (BannerHolder) holder;
                bannerHolder.banner.setBannerAnimation(com.youth.banner.Transformer.Default);
                bannerHolder.banner.setImageLoader(new BannerGlideImageLoader());
                //设置轮播间隔时间
                bannerHolder.banner.setDelayTime(3000);
                // The animation, loader and 3000 ms delay are all set before start, which begins
                // rotating over the current images.
                bannerHolder.banner.setImages(bannerImages);
                bannerHolder.banner.start();
                //设置点击监听
                bannerHolder.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                    }
                });
            }

        } else if (holder instanceof ContentHolder) {

            // Virtual goods fill positions 3 to size + 2, so position - 3 is their index. With 2
            // virtual goods, positions 3 and 4 read indexes 0 and 1.
            if (getItemViewType(position) == TYPE_CONTENT_ALT) {
                bindContentItem(virtualGoods.get(position - 3), (ContentHolder) holder);
            } else {

                if (virtualGoods.size() == 0) {

                    // Without virtual goods, the exchanged goods follow the single heading at
                    // position 2, so position 3 reads index 0.
                    bindContentItem(exchangedGoods.get(position - 3), (ContentHolder) holder);

                } else {
                    // The offset skips the score row, the banner, two headings and every virtual
                    // good. With 2 virtual goods, position 6 reads exchanged index 6 - 2 - 4 = 0.
                    bindContentItem(exchangedGoods.get(position - virtualGoods.size() - 4), (ContentHolder) holder);
                }


            }


        }
    }

    /**
     * Fills one goods row from a record. Each branch sets visibility, text, color and background
     * explicitly, because a recycled holder still carries the previous item's state.
     */
    public void bindContentItem(final Integral.RecordListBean item, ContentHolder holder) {

        GlideHelper.getInstance().loadImage(mContext, item.imgPath, holder.image, R.drawable.bg_crowd);
        holder.name.setText(item.giftName);
        holder.score.setText(SysUtils.goToString(item.integral) + "积分");

        // A price of zero hides the money line. Any other price shows it as a plus-prefixed amount
        // from calculateProfit.
        if (item.price == 0) {
            holder.money.setVisibility(View.GONE);
        } else {
            holder.money.setVisibility(View.VISIBLE);
            holder.money.setText("+" + SysUtils.calculateProfit(item.price) + "元");
        }

        // A stock count of zero or below shows the sold-out label in a muted style; a positive
        // count shows the exchange label and button style.
        if (item.storeCount <= 0) {
            holder.exchange.setText("已售罄");
            holder.exchange.setTextColor(mContext.getResources().getColor(R.color.text_second));
            holder.exchange.setBackgroundResource(R.drawable.integral_btn_none);

        } else {
            holder.exchange.setTextColor(mContext.getResources().getColor(R.color.text_light));
            holder.exchange.setText("立即兑换");
            holder.exchange.setBackgroundResource(R.drawable.integral_btn_exchange);

        }

        // The button and the image run the same stock check at tap time. When sold out, a short
        // toast shows. Otherwise the detail fragment opens with the item's id and IS_DESTORY set
        // to true.
        holder.exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.storeCount <= 0) {
                    ToastUtils.showToast(mContext, "已售罄", Toast.LENGTH_SHORT);
                } else {
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/integral/IntegralDetailFragment")
                            .withInt("integralId", item.id)
                            .withBoolean("IS_DESTORY", true)
                            .navigation();
                }
            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.storeCount <= 0) {
                    ToastUtils.showToast(mContext, "已售罄", Toast.LENGTH_SHORT);
                } else {
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/integral/IntegralDetailFragment")
                            .withInt("integralId", item.id)
                            .withBoolean("IS_DESTORY", true)
                            .navigation();
                }
            }
        });


    }

    /**
     * There is always one row for the score, one for the banner and one for the exchanged-goods
     * heading. A virtual-goods heading is added only when that list is non-empty. So 2 virtual and
     * 3 exchanged goods give 2 + 3 + 4 = 9 rows, while 0 and 3 give 6.
     */
    @Override
    public int getItemCount() {
        if (virtualGoods.size() == 0) {
            return exchangedGoods.size() + virtualGoods.size() + 3;
        }
        return exchangedGoods.size() + virtualGoods.size() + 4;
    }

    /**
     * Under a StaggeredGridLayoutManager, the score row, banner and headings are stretched across
     * all spans, so only goods rows share columns. Layout params of other kinds are left as they
     * are.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {


        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            int position = holder.getLayoutPosition();
            if (isBannerPosition(position) || isTitlePosition(position) || isMyIntegralPosition(position)) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                p.setFullSpan(true);
            }
        }
    }

    /**
     * Maps a position to a row kind by the fixed order. With 2 virtual goods, position 0 is the
     * score row, 1 the banner, 2 a heading, 3 and 4 virtual content, 5 a heading, and 6 onward
     * exchanged content.
     */
    @Override
    public int getItemViewType(int position) {

        if (virtualGoods.size() == 0) {

            if (position == 0) {
                return TYPE_MY_INTEGRAL;
            } else if (1 == position) {

                return TYPE_BANNER;

            } else if ((2 + virtualGoods.size()) == position) {
                return TYPE_TITLE;
            }

            return TYPE_CONTENT;

        } else {

            if (position == 0) {
                return TYPE_MY_INTEGRAL;
            } else if (1 == position) {

                return TYPE_BANNER;

            } else if (2 == position || virtualGoods.size() + 3 == position) {
                return TYPE_TITLE;
            } else if (position > 2 && position < (virtualGoods.size() + 3)) {
                return TYPE_CONTENT_ALT;
            }

            return TYPE_CONTENT;

        }

    }

    /**
     * Appends and then redraws every row, since growing the virtual list shifts the second heading
     * and every exchanged row.
     */
    public void addVirtualGoods(List<Integral.RecordListBean> virtualGoods) {
        this.virtualGoods.addAll(virtualGoods);
        notifyDataSetChanged();
    }

    public void addExchangedGoods(List<Integral.RecordListBean> exchangedGoods) {
        this.exchangedGoods.addAll(exchangedGoods);
        notifyDataSetChanged();
    }

    public void setVirtualGoods(List<Integral.RecordListBean> virtualGoods) {
        this.virtualGoods.clear();
        this.virtualGoods.addAll(virtualGoods);
        notifyDataSetChanged();
    }

    public void setExchangedGoods(List<Integral.RecordListBean> exchangedGoods) {
        this.exchangedGoods.clear();
        this.exchangedGoods.addAll(exchangedGoods);
        notifyDataSetChanged();
    }

    /**
     * Copies the given images into the adapter's own list, so the caller's list object is not
     * kept.
     */
    public void setBannerImages(List<String> bannerImages) {

        this.bannerImages.clear();
        this.bannerImages.addAll(bannerImages);
        notifyDataSetChanged();
    }

    /**
     * Only the score row changes, and it always sits at position 0, so a single-item update is
     * enough.
     */
    public void setScore(String score) {
        this.score = score;
        notifyItemChanged(0);
    }

    /**
     * Must agree with getItemViewType, because it drives the full-span decision in
     * onViewAttachedToWindow.
     */
    public boolean isTitlePosition(int position) {

        if (virtualGoods.size() == 0) {
            return virtualGoods.size() + 2 == position ? true : false;
        }
        return 2 == position || virtualGoods.size() + 3 == position ? true : false;

    }

    public boolean isBannerPosition(int position) {
        return 1 == position ? true : false;
    }

    public boolean isMyIntegralPosition(int position) {
        return position == 0 ? true : false;
    }


    public class IntegralHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.score)
        TextView score;
        @Nullable
        @BindView(R.id.exchange_history)
        TextView exchange;

        public IntegralHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public class TitleHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.title)
        TextView title;

        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public class ContentHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.image)
        ImageView image;
        @Nullable
        @BindView(R.id.none)
        TextView none;
        @Nullable
        @BindView(R.id.name)
        TextView name;
        @Nullable
        @BindView(R.id.integral)
        TextView score;
        @Nullable
        @BindView(R.id.exchange)
        TextView exchange;
        @Nullable
        @BindView(R.id.money)
        TextView money;

        public ContentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Looks up the banner directly with findViewById instead of through ButterKnife, so no binding
     * class is involved.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        Banner banner;

        public BannerHolder(View itemView) {
            super(itemView);
            this.banner = (Banner) itemView.findViewById(R.id.banner);

        }
    }
}
