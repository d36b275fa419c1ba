package com.calnelia.dcw.widget.contrarywind.listener;

/**
 * Called when the wheel settles on an item.
 */
public interface WheelItemSelectedListener {
    void onItemSelected(int index);
}
