/*
 * Lists picked picture paths followed by one add tile, which getItemCount and getItemViewType
 * always place after the last path. Tapping the add tile checks a limit chosen by pageType, 6 for
 * "back" and 3 for "evaluation", then requests storage and camera permissions and, once granted,
 * opens the picture-select route for a result with request code 2001. New paths enter through
 * addPath at the front and clear empties the list. Tapping a picture opens ShowBigImageActivity,
 * with a file Uri when that file exists. Any other pageType leaves the add tile doing nothing.
 */
package com.calnelia.dcw.view.me.order.refund;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.ToastUtils;
import com.hyphenate.helpdesk.easeui.ui.ShowBigImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RefundPictureAdapter extends RecyclerView.Adapter {
    /**
     * Newest first, because addPath inserts at index 0; the add tile is never stored here.
     */
    private List<String> paths = new ArrayList<>();
    private Activity activity;
    /**
     * Compared against "back" and "evaluation" on every add tap to pick the picture limit.
     */
    private String pageType;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ADD = 1;

    public RefundPictureAdapter(Activity activity, String pageType) {
        this.activity = activity;
        this.pageType = pageType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields these two types, and onBindViewHolder stops early on a null
        // holder.
        if (TYPE_ADD == viewType) {
            return new AddPictureHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_image_camera_item, parent, false));
        } else if (viewType == TYPE_ITEM) {
            return new PictureHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.view_image_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        // The bind position only picks the type; the click handler reads the list size when the
        // tap happens, so the limit check sees paths added after the bind.
        if (TYPE_ADD == getItemViewType(position)) {
            ((AddPictureHolder) holder).addPicLayout.setVisibility(View.VISIBLE);
            ((AddPictureHolder) holder).addPicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pageType.equals("back")) {
                        // At six paths the add tile is also made invisible, keeping its space in
                        // the layout; the evaluation branch only shows the toast.
                        if (paths.size() >= 6) {
                            ((AddPictureHolder) holder).addPicLayout.setVisibility(View.INVISIBLE);
                            ToastUtils.showToast(activity, "最多上传6张图片", Toast.LENGTH_SHORT);
                        } else {
                            // The selector opens only from onSuccess; onError is empty, so a
                            // refused permission leaves the screen as it was.
                            PermissionHelper.requesPermission(activity, null, "permission_type_image", new CallBack() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            // Started for a result on the activity, which receives
                                            // request code 2001 when the selector returns.
                                            ARouter.getInstance().build("/me/util/CommonPictureSelectActivity")
                                                    .navigation(activity, 2001);
                                        }

                                        @Override
                                        public void onError(String error) {
                                        }
                                    }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                        }
                    } else if (pageType.equals("evaluation")) {
                        if (paths.size() >= 3) {
                            ToastUtils.showToast(activity, "最多上传3张图片", Toast.LENGTH_SHORT);
                        } else {
                            PermissionHelper.requesPermission(activity, null, "permission_type_image", new CallBack() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            ARouter.getInstance().build("/me/util/CommonPictureSelectActivity")
                                                    .navigation(activity, 2001);
                                        }

                                        @Override
                                        public void onError(String error) {
                                        }
                                    }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                        }
                    }
                }
            });
        } else if (getItemViewType(position) == TYPE_ITEM) {
            GlideHelper.getInstance()
                    .loadImageNoCache(activity, getPath(position), ((PictureHolder) holder).image);
            if (paths == null || paths.size() == 0){
                return;
            }
            ((PictureHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(activity, ShowBigImageActivity.class);
                    // The position is read at tap time because addPath shifts earlier items down
                    // with only notifyItemInserted, so a position captured at bind time would
                    // point at the wrong path.
                    File file = new File(paths.get(holder.getLayoutPosition()));
                    // When the file is missing the viewer still opens, only without the "uri"
                    // extra.
                    if (file.exists()) {
                        Uri uri = Uri.fromFile(file);
                        i.putExtra("uri", uri);
                    }
                    activity.startActivity(i);
                }
            });
        }
    }

    private String getPath(int position) {
        // Returns "" for the add tile; onBindViewHolder only calls this for picture items.
        if (getItemViewType(position) == TYPE_ITEM) {
            return paths.get(position);
        }
        return "";
    }

    @Override
    public int getItemCount() {
        // Example: two paths give three items, where positions 0 and 1 are pictures and 2 is the
        // add tile; an empty list gives just the add tile.
        return paths.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With no paths the only position is 0, which the next check would also map to the add
        // tile; this returns the same answer early.
        if (paths.size() == 0) {
            return TYPE_ADD;
        }
        if (position == paths.size()) {
            return TYPE_ADD;
        } else {
            return TYPE_ITEM;
        }
    }

    public void addPath(String path) {
        // Inserting at 0 keeps the add tile last: paths [a, b] plus c become [c, a, b], and the
        // tile moves from position 2 to 3.
        paths.add(0, path);
        notifyItemInserted(0);
    }

    public void clear() {
        paths.clear();
        // Afterwards only the add tile remains, redrawn by the full refresh.
        notifyDataSetChanged();
    }

    public class PictureHolder extends RecyclerView.ViewHolder {
        ImageView image;
        FrameLayout container;

        public PictureHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image);
            container = (FrameLayout) itemView.findViewById(R.id.ll_image);
        }
    }

    public class AddPictureHolder extends RecyclerView.ViewHolder {

        RelativeLayout addPicLayout;

        public AddPictureHolder(View itemView) {
            super(itemView);
            addPicLayout = (RelativeLayout) itemView.findViewById(R.id.ll_add_pic);
        }
    }
}
