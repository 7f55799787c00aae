package com.obbetia.skyeasy.gateway;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.ArrayList;

/**
 * Wi-Fi scanning and joining through the system WifiManager.
 */
public class WirelessUtil {
    // 网关热点名称中的标记
    private static final String GATEWAY_SSID = "ObbetiaHA";
    private WifiManager wifiManager;

    public WirelessUtil(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean wifiEnable() {
        return wifiManager.isWifiEnabled();
    }

    public void openWifi() {
        wifiManager.setWifiEnabled(true);
    }

    public void closeWifi() {
        wifiManager.setWifiEnabled(false);
    }

    /**
     * true: the gateways' hotspots only; false: every other network (the routers a gateway can
     * join).
     */
    public ArrayList<ScanResult> startScan(boolean gatewaysOnly) {
        wifiManager.startScan();
        ArrayList<ScanResult> results = new ArrayList<>();
        for (ScanResult result : wifiManager.getScanResults()) {
            if (result.SSID.contains(GATEWAY_SSID) == gatewaysOnly) {
                results.add(result);
            }
        }
        return results;
    }

    /**
     * The SSID in quotes, e.g. "\"Home\"", as WifiInfo gives it.
     */
    public String getCurrentSSid() {
        return wifiManager.getConnectionInfo().getSSID();
    }

    /**
     * type 0: open network; any other: WPA/WPA2 with the password.
     */
    public WifiConfiguration createWifiConfig(String ssid, String pwd, int type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == 0) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + pwd + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }

    /**
     * Adds the network and joins it; returns its network id.
     */
    public int enableNetWork(WifiConfiguration configuration) {
        int netId = wifiManager.addNetwork(configuration);
        wifiManager.enableNetwork(netId, true);
        return netId;
    }

    public void removeNetWord(int netId) {
        wifiManager.removeNetwork(netId);
    }

    public void reConnected() {
        wifiManager.reconnect();
    }

    /**
     * The gateway's encryption code for a scan result's capabilities: 00 open, 01 WEP, 02/03 WPA
     * TKIP/AES, 04/05 WPA2 TKIP/AES. "[WPA2-PSK-CCMP][ESS]" gives "05".
     */
    public String getPasswordType(String capabilities) {
        boolean aes = capabilities.contains("CCMP");
        if (capabilities.contains("WPA2") || capabilities.contains("RSN")) {
            return aes ? "05" : "04";
        } else if (capabilities.contains("WPA")) {
            return aes ? "03" : "02";
        } else if (capabilities.contains("WEP")) {
            return "01";
        }
        return "00";
    }
}
