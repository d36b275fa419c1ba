/*
 * Supplies region names to a Spinner from an internal list. setRegions replaces the contents and
 * notifies the spinner to redraw. getView inflates the item layout only when no recycled view is
 * passed in, and it caches the name TextView in a tag holder for reuse.
 */
package com.calnelia.dcw.fresh.mine.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.information.Region;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends BaseAdapter {
    /**
     * The adapter holds its own list, and setRegions copies into it. Later changes to the caller's
     * list do not show until setRegions runs again.
     */
    private List<Region> regions = new ArrayList<>();

    private Context context;

    public RegionAdapter(Context pContext) {
        super();
        context = pContext;
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int pPosition) {

        return regions.get(pPosition);
    }

    @Override
    public long getItemId(int pPosition) {
        // The position is used as the id, so ids are only meaningful for the current contents.
        return pPosition;
    }

    @Override
    public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
        ViewHolder holder;

        if (pConvertView == null) {
            holder = new ViewHolder();
            // With a null parent, the inflater ignores the root's layout_ parameters.
            pConvertView = LayoutInflater.from(context).inflate(R.layout.item_fresh_apply_location, null);
            holder.nameView = pConvertView.findViewById(R.id.name);
            pConvertView.setTag(holder);
        } else {
            holder = (ViewHolder) pConvertView.getTag();
        }

        holder.nameView.setText(regions.get(pPosition).regionName);

        return pConvertView;
    }

    public void setRegions(List<Region> pRegions) {
        regions.clear();
        // For example, passing 3 regions leaves getCount at 3 whatever the list held before.
        regions.addAll(pRegions);
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView nameView;
    }

}
