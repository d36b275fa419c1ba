/*
 * Binds each list item, which is cast to String, into a grid cell by fetching the cell's iv_pic
 * ImageView and handing it to GlideHelper with the context captured at construction and a mipmap
 * resource id; any item that is not a String throws ClassCastException in convert.
 */
package com.calnelia.dcw.view.main.point.personal.works;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.framework.utils.GlideHelper;

public class VideoWorksAdapter extends BaseQuickAdapter {

    private Context context;

    public VideoWorksAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        loadCover(helper, (String) item);
    }

    protected void loadCover(BaseViewHolder holder, String pic) {
        ImageView imageView = holder.getView(R.id.iv_pic);
        // The load call receives the captured context, an empty string and the ic_test mipmap
        // resource alongside the target view.
        GlideHelper.getInstance().loadImage(context, "", imageView, R.mipmap.ic_test);
    }
}
