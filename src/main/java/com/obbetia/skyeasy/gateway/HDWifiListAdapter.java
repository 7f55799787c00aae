/*
 * Lists Wi-Fi scan results through BaseRecyclerAdapter, with each row showing one result's SSID.
 */
package com.obbetia.skyeasy.gateway;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.View;
import android.widget.TextView;

import com.obbetia.skyeasy.R;

import java.util.List;

/**
 * The gateways' hotspots: one row with the SSID each.
 */
public class HDWifiListAdapter extends BaseRecyclerAdapter<ScanResult> {

    /**
     * The layout given as layoutId must contain a TextView with id txt_ssid, because convert looks
     * it up in every row. A null datas starts the list empty.
     */
    public HDWifiListAdapter(Context context, int layoutId, List<ScanResult> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(View itemView, ScanResult data) {
        ((TextView) itemView.findViewById(R.id.txt_ssid)).setText(data.SSID);
    }
}
