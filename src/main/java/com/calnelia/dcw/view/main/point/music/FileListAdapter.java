/*
 * Adapter that shows rows of file paths with an icon and a checkbox, each row backed by a map
 * holding "path_text", "isvisble", "parent_path" and "ischecked". getView recycles row views
 * through a ViewHolder and syncs each checkbox with the map and with selectedPaths. selectedPaths
 * is shared by all rows and read by other code, and a row click toggles both the map's flag and
 * that list.
 */
package com.calnelia.dcw.view.main.point.music;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcw.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileListAdapter extends BaseAdapter {
    private List<HashMap<String, Object>> items;
    private LayoutInflater inflater;
    /**
     * Parent paths of checked rows; a row whose parent_path is listed here is shown as checked.
     */
    public List<String> selectedPaths = new ArrayList<String>();

    /**
     * Only the activity and items are used; resource, from and to are ignored.
     */
    public FileListAdapter(Activity activity,
                           List<HashMap<String, Object>> items, int resource,
                           String[] from, int[] to) {
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the row's map.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup par) {
        final ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_file_name, null);
            holder.icon = (ImageView) view.findViewById(R.id.item_file_img);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            holder.pathText = (TextView) view.findViewById(R.id.path_text);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        final HashMap<String, Object> item = items.get(position);
        holder.pathText.setText((CharSequence) item.get("path_text"));
        if (!(boolean) (Boolean) item.get("isvisble")) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
        }

        // 记录上次选中的文件
        if (selectedPaths.contains(item.get("parent_path"))) {
            // Writes the flag back into the map, so a later click on this row takes the uncheck
            // branch.
            item.put("ischecked", true);
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked((Boolean) item.get("ischecked"));
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the map's flag rather than the checkbox state, so the two must stay
                // in step.
                if ((Boolean) item.get("ischecked")) {
                    // Removes one matching entry; rows that share a parent_path all show as
                    // checked while any entry for it remains.
                    selectedPaths.remove(item.get("parent_path"));
                    item.put("ischecked", false);
                }
                else {
                    item.put("ischecked", true);
                    selectedPaths.add((String) item.get("parent_path"));
                }

            }
        });
        return view;
    }

    private static class ViewHolder {
        private CheckBox checkBox;
        private TextView pathText;
        private ImageView icon;
    }
}
