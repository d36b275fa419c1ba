/*
 * Shows the sale-data dialog over a bare AppCompatActivity and fills its list with one row
 * straight through the adapter. It then sends the activity through pause, stop, restart, start and
 * resume. The same RecyclerView, fetched before that cycle, must still hold one item and exactly
 * one item decoration, so the spacing is not doubled by the return.
 */
package com.calnelia.dcw.live;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.LiveRecordData;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.live.adapter.LiveAuchorcenterSaleDataAdapter;
import com.calnelia.dcw.live.dialog.LiveAuchorCenterSaleDataDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sheet of a live's sales, as a screen shows it. */
@RunWith(HostRunner.class)
public class SaleDataSheetTest {

    /** Back from the background, the sheet still lists its sales, spaced as before. */
    @Test
    public void sheetKeepsItsListOnReturn() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LiveAuchorCenterSaleDataDialog sheet = new LiveAuchorCenterSaleDataDialog();
        Bundle args = new Bundle();
        args.putString("liveRecordId", "lr1");
        sheet.setArguments(args);
        sheet.show(screen.get().getSupportFragmentManager(), "saleData");
        // DialogFragment.show only commits a fragment transaction, so the dialog exists once that
        // transaction has run; the wait polls until it is showing.
        assertTrue(Phone.until(() -> sheet.getDialog() != null && sheet.getDialog().isShowing(), 5000));
        RecyclerView list = sheet.getDialog().findViewById(R.id.recycler_view);
        LiveRecordData.LiveRecordOrderDTOListEntity row = new LiveRecordData.LiveRecordOrderDTOListEntity();
        // Only the name is set, since the row is only counted, never read.
        row.goodsName = "五常大米";
        ((LiveAuchorcenterSaleDataAdapter) list.getAdapter()).setNewData(Collections.singletonList(row));

        screen.pause().stop().restart().start().resume();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, list.getItemDecorationCount());
    }
}
