/*
 * Checks the gateway configuration protocol outside the full set-up flow: the byte layout of the
 * Wi-Fi frame, the mapping from scan capability strings to password type codes, the replies of a
 * stub GatewayDevice over a local socket, and the input checks of the Wi-Fi configuration screen.
 * deviceReplies points the app at the stub through the gateway_host and gateway_port preferences
 * and gathers every listener callback into one queue, so replies are read back in the order the
 * requests were sent.
 */
package com.obbetia.skyeasy.gateway;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.obbetia.skyeasy.AppCase;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.GatewayDevice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GatewayRulesTest extends AppCase {

    @Test
    public void setWifiFrame() {
        // [len 1C00][snid][FE AE][n 13][55 AA][0C][channel 00][encryption 05][BSSID][04 "Home"][02 "pw"]
        byte[] frame = new CnRequestSetWifi("78563412", "aabbccddee05", "Home", "pw", "05").getMessagesBytes();
        // The first byte is the frame length, 0x1C = 28, which equals the 56 hex digits here and
        // the array length checked next.
        assertEquals("1C0078563412FEAE1355AA0C0005AABBCCDDEE0504486F6D65027077", HexByteUtil.bytes2HexString(frame));
        assertEquals(frame.length, frame[0]);
    }

    @Test
    public void passwordTypes() {
        WirelessUtil wireless = new WirelessUtil(app);
        // Codes run from 00 for a network with no listed security up to 05; when both WPA and WPA2
        // are listed with CCMP, the result is 05, the same code as WPA2 with CCMP alone.
        assertEquals("05", wireless.getPasswordType("[WPA2-PSK-CCMP][ESS]"));
        assertEquals("05", wireless.getPasswordType("[WPA-PSK-TKIP+CCMP][WPA2-PSK-TKIP+CCMP][ESS]"));
        assertEquals("04", wireless.getPasswordType("[WPA2-PSK-TKIP][ESS]"));
        assertEquals("03", wireless.getPasswordType("[WPA-PSK-CCMP][ESS]"));
        assertEquals("02", wireless.getPasswordType("[WPA-PSK-TKIP][ESS]"));
        assertEquals("01", wireless.getPasswordType("[WEP][ESS]"));
        assertEquals("00", wireless.getPasswordType("[ESS]"));
    }

    /** The device sends its snid low byte first; commands for another snid are refused. */
    @Test
    public void deviceReplies() throws Exception {
        // start(0), then device.port(), supply the port that the preferences hand to the app.
        GatewayDevice device = new GatewayDevice(0x12345678L, "gw123456");
        device.start(0);
        WEApplication.getPrefs().edit().putString("gateway_host", "127.0.0.1").putInt("gateway_port", device.port()).commit();
        final BlockingQueue<Object> replies = new LinkedBlockingQueue<>();
        // onFail prefixes its message with fail, so one queue tells failures from successes by
        // value.
        ProListener listener = new ProListener() {
            @Override
            public void onSuccess(Object object) {
                replies.add(object);
            }

            @Override
            public void onFail(String msg) {
                replies.add("fail " + msg);
            }
        };
        new GetGatewayHandler().connectAndSendPro(listener);
        // Each poll waits up to ten seconds; on a timeout it returns null, and the asserts below
        // then fail.
        ProGateway gateway = (ProGateway) replies.poll(10, TimeUnit.SECONDS);
        // The device was created with 0x12345678 and reports its snid as 78563412.
        assertEquals("78563412", gateway.getSnid());
        assertEquals("gw123456", gateway.getUsingPassword());
        assertEquals("021122334455", gateway.getGatewayMac());

        // A request naming snid 12345678, the unswapped form, is refused: set-server answers 数据错误
        // and set-Wi-Fi 配置失败. Only the 78563412 form succeeds, and the device then keeps the new
        // host.
        new SetYunServerHandler(new CnRequestSetServer("12345678", "cloud.example", "021122334455")).connectAndSendPro(listener);
        assertEquals("fail 数据错误", replies.poll(10, TimeUnit.SECONDS));
        new SetWifiHandler(new CnRequestSetWifi("12345678", "aabbccddee05", "Home", "pw", "05")).connectAndSendPro(listener);
        assertEquals("fail 配置失败", replies.poll(10, TimeUnit.SECONDS));
        new SetYunServerHandler(new CnRequestSetServer("78563412", "cloud.example", "021122334455")).connectAndSendPro(listener);
        assertEquals("设置成功", replies.poll(10, TimeUnit.SECONDS));
        assertEquals("cloud.example", device.yunHost);
        device.stop();
    }

    @Test
    public void nextNeedsRouterAndPassword() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(GatewaySetupTest.scanResult("HomeNet", "[WPA2-PSK-CCMP][ESS]")));
        // Only one router is scanned, so the router dialog's first row is HomeNet.
        ConfigWiFiActivity config = Robolectric.buildActivity(ConfigWiFiActivity.class,
                new Intent().putExtra("ssid", "ObbetiaHA_5678")).setup().get();
        config.findViewById(R.id.gw_next).performClick();
        assertEquals("请选择Wi-Fi", ShadowToast.getTextOfLatestToast());
        config.findViewById(R.id.rl1).performClick();
        RecyclerView routers = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.normal_recyclerview);
        // The router list fills on the main looper, so it is idled before row 0 is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        routers.getChildAt(0).performClick();
        config.findViewById(R.id.gw_next).performClick();
        // With a router chosen but no password typed, next is refused for the empty password.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }
}
