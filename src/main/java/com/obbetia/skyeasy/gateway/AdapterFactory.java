/*
 * Maps a list-type code to a new adapter: HA_GATEWAY_LIST yields an HDWifiListAdapter on the
 * adapter_hd_wifi_list layout with a null initial list, and any other code yields null.
 */
package com.obbetia.skyeasy.gateway;

import android.content.Context;
import android.net.wifi.ScanResult;

import com.obbetia.skyeasy.R;

public class AdapterFactory {
    // 201:HA 网关可连接的 WIFI 列表
    public static final int HA_GATEWAY_LIST =201;

    @SuppressWarnings("unchecked")
    public static BaseRecyclerAdapter getAdapter(Context context,int position){
        BaseRecyclerAdapter<ScanResult> adapter=null;
        switch (position){
            //构造网关列表adapter
            case HA_GATEWAY_LIST:
                //如果是HA
                adapter=new HDWifiListAdapter(context, R.layout.adapter_hd_wifi_list,null);
                break;
        }
        return adapter;
    }
}
