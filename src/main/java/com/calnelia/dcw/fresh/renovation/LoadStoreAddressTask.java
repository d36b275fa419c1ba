/*
 * Loads store addresses in the background from a spreadsheet in the app's assets and hands them to
 * a listener on the main thread. The first string passed to execute is the asset path;
 * doInBackground passes it through loadAddresses into readAddressesFromAsset, which reads the
 * first sheet row by row, and onPostExecute forwards the list through deliverResult. The listener
 * is called only when the list is non-empty, so a missing file, a read error or a sheet with no
 * matching rows produces no callback at all.
 */
package com.calnelia.dcw.fresh.renovation;

import android.content.Context;
import android.os.AsyncTask;

import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.address.StoreAddress;

import jxl.Sheet;
import jxl.Workbook;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载门店地址数据
 */

public class LoadStoreAddressTask extends AsyncTask<String, Integer, List<StoreAddress>> {

    private Context context;
    private OnAddressesLoadedListener listener;
    private int storeType;

    public LoadStoreAddressTask(Context context,int storeType, OnAddressesLoadedListener listener) {
        this.context = context;
        this.storeType=storeType;
        this.listener = listener;
    }

    @Override
    protected List<StoreAddress> doInBackground(String... args) {
        return loadAddresses(args);
    }

    @Override
    protected void onPostExecute(List<StoreAddress> addresses) {
        deliverResult(addresses);
    }

    /**
     * Reads args[0], so execute must be given at least one argument; with none this throws
     * ArrayIndexOutOfBoundsException on the worker thread.
     */
    protected List<StoreAddress> loadAddresses(String... args) {
        //读取assets中的地址表格
        return readAddressesFromAsset(args[0],storeType);
    }

    protected void deliverResult(List<StoreAddress> addresses) {
        super.onPostExecute(addresses);
        // A null or empty list is dropped here, so callers never see an empty result; the listener
        // is not null-checked and must be supplied through the constructor.
        if (addresses != null && addresses.size() > 0) {
            listener.onAddressesLoaded(addresses);
        }
    }

    /**
     * 读取Excel门店信息表，只保留营业中的门店
     *
     * @param filePath assets中的文件路径
     * @return
     */
    public List<StoreAddress> readAddressesFromAsset(String filePath, int storeType) {
        List<StoreAddress> addressList = new ArrayList<>();
        InputStream is = null;
        Workbook workbook = null;
        try {
            is = DcjrApplication.getContext().getAssets().open(filePath);
            workbook = Workbook.getWorkbook(is);
            workbook.getNumberOfSheets();
            Sheet sheet = workbook.getSheet(0);

            int rownum = sheet.getRows();
            //取真实有值的行数
            for (int i = 0; i < rownum; i++) {
                StoreAddress storeAddress;
                // Only rows whose getCell(10, i) value is exactly "OPENING" are kept, and the match is
                // case-sensitive. Fields 1, 8, 11 and 12 give name, address, longitude and
                // latitude.
                if (sheet.getCell(10, i).getContents().equals("OPENING")) {
                    storeAddress = new StoreAddress();
                    //门店名称
                    storeAddress.setName(sheet.getCell(1, i).getContents());
                    //门店地址
                    storeAddress.setAddress(sheet.getCell(8, i).getContents());
                    storeAddress.setLongitude(sheet.getCell(11, i).getContents());
                    storeAddress.setLatitude(sheet.getCell(12, i).getContents());
                    addressList.add(storeAddress);
                }
            }
            // Closing here and then nulling the reference keeps the finally block from closing the
            // workbook a second time; if an exception skips these lines, finally still closes it.
            workbook.close();
            workbook = null;

        } catch (Exception e) {
            // Any exception is only logged; rows added before it stay in the returned list, so the
            // result can be partial.
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                workbook.close();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return addressList;
    }


    /**
     * 监听器 返回数据集的接口
     */
    public interface OnAddressesLoadedListener {
        public void onAddressesLoaded(List<StoreAddress> addresses);
    }

}
