/*
 * Loads a local image file and shows it in a CropImageView. initView reads the path from the
 * "filePath" argument, decodes it to a Bitmap and hands it to the crop view.
 */
package com.calnelia.dcw.live;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.widget.CropImageView;

@Route(path = "/dcw/live/LiveCropImageViveFm")
public class LiveCropImageViveFm extends BaseNoLazyFragment {
    @BindView(R.id.crop_view)
    CropImageView mCropView;
    @BindView(R.id.qure)
    Button mQure;
    private String filePath;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_crop_image;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments, filePath stays null and that value is passed on to the decoder
        // unchanged.
        if (getArguments() != null) {
            filePath = getArguments().getString("filePath");
        }
        mCropView.setBitmap(GetLocalOrNetBitmap(filePath));
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @OnClick({R.id.qure})
    public void onViewClicked() {

    }

    /**
     * 根据 文件路径 解析成 Bitmap 对象
     *
     * @return 　bitmap
     */
    public Bitmap GetLocalOrNetBitmap(String url) {
        // BitmapFactory.decodeFile decodes the file at full size and returns null when the path
        // cannot be decoded, so the crop view may receive null.
        return BitmapFactory.decodeFile(url);
    }

    @Override
    protected boolean isToolBarEnabled() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }
}
