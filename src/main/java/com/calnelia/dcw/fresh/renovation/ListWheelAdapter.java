/*
 * Backs a wheel picker with the list that setData stores by reference, so clearData empties the
 * caller's own list; getItem returns an empty string for an index outside the list.
 */
package com.calnelia.dcw.fresh.renovation;

import com.calnelia.dcw.widget.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * 使用集合形式的Wheel adapter
 */
public class ListWheelAdapter<T> implements WheelAdapter {

    // items list
    private List<T> items;

    public void setData(List<T> items) {
        this.items=items;
    }

    public void clearData() {
        if (items!=null){
            items.clear();
        }
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items != null ? items.get(index) : null;
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        // A list that was never set counts as zero items.
        return items == null ? 0 : items.size();
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}
