package com.obbetia.skyeasy.gateway;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbetia.skyeasy.AppCase;
import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.mvp.model.api.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import stubs.Backend;
import stubs.GatewayDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GatewaySetupTest extends AppCase {
    /**
     * The running stub; configure replaces it and stopDevice closes it after each test.
     */
    private GatewayDevice device;
    /**
     * The hotspot list opened by the latest configure, kept so tests can check that it finishes.
     */
    private HDWifiListActivity list;

    /** The phone on its home Wi-Fi; near it a gateway's open hotspot and the router. */
    @Before
    public void nearGateway() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // One open network, the gateway's hotspot, and one WPA2 router, which the phone is
        // connected to.
        shadowOf(wifi).setScanResults(Arrays.asList(scanResult("ObbetiaHA_5678", "[ESS]"),
                scanResult("HomeNet", "[WPA2-PSK-CCMP][ESS]")));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        login("13800000001");
    }

    @After
    public void stopDevice() throws Exception {
        // A test may end before any configure ran, leaving device null.
        if (device != null) device.stop();
    }

    @Test
    public void setsUpGatewayWifiAndBindsIt() throws Exception {
        ConfigWiFiActivity config = configure(0x12345678L, "gw123456");
        // the bind waits 15 s from the Wi-Fi set-up
        idle(14000);
        // 305419896 is 0x12345678 in decimal: after 14 s the gateway record has no userId yet, and
        // one more second reaches the 15 s bind.
        assertNull(Backend.text(gateway(305419896), "userId"));
        idle(1000);
        waitFor("the success screen", visible(config, R.id.rl_success));
        // The hotspot list finishes once the set-up succeeds.
        assertTrue("the hotspot list is closed", list.isFinishing());
        JsonObject bound = gateway(305419896);
        assertEquals("10001", Backend.text(bound, "userId"));
        assertEquals("1", Backend.text(bound, "orgId"));
        // The device received the app's cloud host, the router name, the typed password and code
        // 05, the WPA2 with CCMP code from passwordTypes.
        assertEquals(Api.YUN_HOST, device.yunHost);
        assertEquals("HomeNet", device.ssid);
        assertEquals("home-pass", device.wifiPassword);
        assertEquals("05", device.encryptType);

        // After success a naming dialog opens with the default text 网关; its confirm sends the new
        // name to the backend.
        Dialog name = ShadowDialog.getLatestDialog();
        EditText edit = (EditText) name.findViewById(R.id.edt_device_name);
        assertEquals("网关", edit.getText().toString());
        edit.setText("会议室网关");
        name.findViewById(R.id.txt_ok).performClick();
        waitFor("the name", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "会议室网关".equals(Backend.text(gateway(305419896), "name"));
            }
        });
        // Three seconds after naming, the screen starts MainActivity and finishes.
        idle(3000);
        assertEquals(MainActivity.class.getName(), shadowOf(config).getNextStartedActivity().getComponent().getClassName());
        assertTrue(config.isFinishing());
    }

    @Test
    public void leavingWhileWifiTurnsOnStopsTheScans() throws Exception {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        // Wi-Fi is off, so the list has to wait for it to come on before scanning.
        ActivityController<HDWifiListActivity> controller = Robolectric.buildActivity(HDWifiListActivity.class).setup();
        // the scan waits 3 s for Wi-Fi to come on; the user leaves before that
        controller.pause().stop();
        // Both real time and looper time pass the 3 s wait, so a wait on either a background
        // thread or the main looper runs out while the screen is stopped; no hotspots may appear.
        Thread.sleep(3500);
        idle(3000);
        final RecyclerView hotspots = (RecyclerView) controller.get().findViewById(R.id.recy_normal);
        assertEquals(0, hotspots.getAdapter().getItemCount());
        // back on the screen, the scans go on
        controller.start().resume();
        // After resuming, scanning goes on and the list ends with one item, as in configure,
        // though two networks are scanned.
        idleUntil("the hotspot list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hotspots.getAdapter().getItemCount() == 1;
            }
        });
    }

    @Test
    public void bindFailsWhileGatewayOfflineThenRefreshAndCancle() throws Exception {
        // Snid 0x0A0B0C0D has no gateway record yet; one is only added below, so every bind in
        // this run fails.
        ConfigWiFiActivity config = configure(0x0A0B0C0DL, "pw-0a0b");
        // four binds: at 15 s, then 4 s, 5 s and 6 s after each answer
        idleUntil("the fail screen", visible(config, R.id.rl_fail));
        assertEquals("配置失败", ((TextView) config.findViewById(R.id.txt_connect_time_out)).getText().toString());
        assertEquals("配置失败", ShadowToast.getTextOfLatestToast());

        // the gateway comes online: retrying binds it
        JsonObject online = new JsonObject();
        online.addProperty("gatewaySnid", 0x0A0B0C0DL);
        online.addProperty("password", "pw-0a0b");
        Backend.list("gateways").add(online);
        // Refresh retries the bind, and the record added above now carries the user id.
        config.findViewById(R.id.gw_refresh).performClick();
        waitFor("the success screen", visible(config, R.id.rl_success));
        assertEquals("10001", Backend.text(online, "userId"));

        // A second set-up with another snid that has no record fails too; cancel then closes its
        // screen.
        ConfigWiFiActivity other = configure(0x01020304L, "pw-0102");
        idleUntil("the fail screen", visible(other, R.id.rl_fail));
        other.findViewById(R.id.gw_cancle).performClick();
        assertTrue(other.isFinishing());
    }

    /**
     * A gateway answering on 127.0.0.1; from the hotspot list to the moment its Wi-Fi is set
     * (the bind is then due 15 s later).
     */
    private ConfigWiFiActivity configure(long snid, String password) throws Exception {
        // Only one stub runs at a time; the previous one is stopped before the new one starts.
        if (device != null) device.stop();
        device = new GatewayDevice(snid, password);
        device.start(0);
        WEApplication.getPrefs().edit().putString("gateway_host", "127.0.0.1").putInt("gateway_port", device.port()).commit();

        // The new hotspot list replaces the field, so list always refers to the latest flow.
        list = Robolectric.buildActivity(HDWifiListActivity.class).setup().get();
        final RecyclerView hotspots = (RecyclerView) list.findViewById(R.id.recy_normal);
        // The scan posts results over time; idleUntil advances the clock until rows exist.
        idleUntil("the hotspot list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hotspots.getChildCount() > 0;
            }
        });
        // Of the two scanned networks, only the gateway's hotspot is listed.
        assertEquals(1, hotspots.getAdapter().getItemCount());
        View hotspot = hotspots.getChildAt(0);
        assertEquals("ObbetiaHA_5678", ((TextView) hotspot.findViewById(R.id.txt_ssid)).getText().toString());
        hotspot.performClick();
        // The hotspot click starts the Wi-Fi screen; its Intent, carrying extras such as the ssid
        // that GatewayRulesTest sets by hand, builds that screen.
        Intent intent = shadowOf(list).getNextStartedActivity();

        ConfigWiFiActivity config = Robolectric.buildActivity(ConfigWiFiActivity.class, intent).setup().get();
        config.findViewById(R.id.rl1).performClick();
        Dialog routers = ShadowDialog.getLatestDialog();
        RecyclerView routerList = (RecyclerView) routers.findViewById(R.id.normal_recyclerview);
        // idle(0) runs only tasks already due, which is enough to fill the router list.
        idle(0);
        // Only the router appears here; the gateway's own hotspot is left out.
        assertEquals(1, routerList.getChildCount());
        routerList.getChildAt(0).performClick();
        assertEquals("HomeNet", ((TextView) config.findViewById(R.id.txt_wifi)).getText().toString());
        ((EditText) config.findViewById(R.id.edt_wifi_pwd)).setText("home-pass");
        config.findViewById(R.id.gw_next).performClick();
        // The loading view shows while the device is contacted.
        assertEquals(View.VISIBLE, config.findViewById(R.id.rl_loading).getVisibility());
        // joins the hotspot, asks the gateway after 3 s
        idle(3000);
        // Polls until the main looper's latest scheduled task lies more than 14 s ahead, the sign
        // that the 15 s bind is queued; callers then step time toward it.
        waitFor("the bind to be scheduled", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis() > 14000;
            }
        });
        return config;
    }

    private static void idle(long millis) {
        // Runs main-looper tasks due within the span and advances the clock by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets Robolectric's clock run, half a second a step, until the condition holds. */
    private static void idleUntil(String what, Callable<Boolean> condition) throws Exception {
        // At most 200 steps of 500 ms, about 100 s of looper time; the 20 ms real sleep lets
        // background threads post their results between steps.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(20);
            idle(500);
        }
        // Checks once more after the loop, so a timeout fails with the given message.
        assertTrue(what, condition.call());
    }

    private static JsonObject gateway(long snid) {
        // Looks records up by the snid's decimal string, for example 305419896 for 0x12345678.
        return Backend.find("gateways", "gatewaySnid", String.valueOf(snid));
    }

    private static Callable<Boolean> visible(final ConfigWiFiActivity config, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return config.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    static ScanResult scanResult(String ssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        // The BSSID's last digit is the SSID length mod 10: HomeNet (7 characters) gives
        // aa:bb:cc:dd:ee:07, and ObbetiaHA_5678 (14) gives aa:bb:cc:dd:ee:04.
        result.BSSID = "aa:bb:cc:dd:ee:0" + ssid.length() % 10;
        result.capabilities = capabilities;
        return result;
    }
}
