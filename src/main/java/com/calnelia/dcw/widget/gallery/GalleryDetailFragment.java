/*
 * Shows one VR entry from the gallery pager as an image and a title; a tap on the image opens a
 * web detail page. GalleryPagerAdapter stores the entry in the arguments under DATA_KEY.
 * onViewCreated reads it back and finds the views, then loadContent fills them. If no entry is
 * present, the layout stays unfilled and the image has no click action.
 */
package com.calnelia.dcw.widget.gallery;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.utils.GlideHelper;

public class GalleryDetailFragment extends Fragment {
    /**
     * GalleryPagerAdapter writes the entry under this same key.
     */
    public static String DATA_KEY = "data_key";
    private ImageView backgroundImage;
    private TextView titleView;
    private NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean vrItem;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_image_gallery, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments or no value under the key, vrItem stays null.
        if(getArguments()!=null) {
            vrItem = (NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean) getArguments().getSerializable(DATA_KEY);
        }

        backgroundImage = (ImageView) view.findViewById(R.id.backgroundImage);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        loadContent();
    }

    /**
     * Must run after the views are found in onViewCreated, because it writes into them.
     */
    private void loadContent() {
        if(vrItem==null) {
            return;
        }

        GlideHelper.getInstance().loadImage(this, vrItem.vrImgPath, backgroundImage);
        titleView.setText(vrItem.firstVRTitle);
        backgroundImage.setOnClickListener(v -> {
            openWebDetail(v);
        });
    }

    private void openWebDetail(View v) {
        // The URL joins server_url and queryVrDetail and adds the entry's vrId as the id query
        // parameter. greenChannel makes ARouter skip its interceptors for this navigation.
        ARouter.getInstance().build("/core/WebActivity")
                .withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_url,
                        AppConfig.HttpUrlConfig.queryVrDetail) + "?id=" + vrItem.vrId)
                .withString("type", "share_vrDetail")
                .withInt("id", vrItem.vrId)
                .greenChannel().navigation();
    }
}
