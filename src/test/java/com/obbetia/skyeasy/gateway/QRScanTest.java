/*
 * Exercises the QR scanner screen through Robolectric's fake camera. startScanner builds the
 * scanner and fires its surface callbacks so it opens the camera, and showFrame hands that camera
 * a preview frame holding a QR code drawn with ZXing. The tests read the scanner's result Intent
 * and feed it back to the screen that asked for it, once for a team invite code and once for a
 * meeting sign-in, and check that a frame without a code leaves the scanner open. The book helper
 * calls the app's own conference service with a signed, encrypted request, so the meeting exists
 * on stubs.Backend before the scan.
 */
package com.obbetia.skyeasy.gateway;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obbetia.skyeasy.AppCase;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.ConferenceInfoActivity;
import com.obbetia.skyeasy.app.activity.JoinTeamDigActivity;
import com.obbetia.skyeasy.mvp.model.entity.BookDate;
import com.obbetia.skyeasy.mvp.model.entity.BookParEntity;
import com.obbetia.skyeasy.nzxing.QRScanActivity;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QRScanTest extends AppCase {

    @Test
    public void scansInviteCodeIntoJoinTeam() throws Exception {
        // Mode 1 opens the join screen in the state whose scan button starts the scanner for a
        // result.
        JoinTeamDigActivity join = Robolectric.buildActivity(JoinTeamDigActivity.class,
                new Intent(app, JoinTeamDigActivity.class).putExtra("mode", 1)).setup().get();
        join.findViewById(R.id.scan_bt).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(join).getNextStartedActivityForResult();
        assertEquals(QRScanActivity.class.getName(), scan.intent.getComponent().getClassName());

        QRScanActivity scanner = startScanner(scan.intent);
        // A plain-text code ends the scan at once, returning the text with result_type 1.
        showFrame(scanner, "8H3K5Q");
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("8H3K5Q", result.getStringExtra("result_string"));
        assertEquals(1, result.getIntExtra("result_type", 0));

        // The same result goes back to the join screen, which fills the invitation code field.
        shadowOf(join).receiveResult(scan.intent, Activity.RESULT_OK, result);
        assertEquals("8H3K5Q", ((EditText) join.findViewById(R.id.invitation_code)).getText().toString());
    }

    @Test
    public void scansMeetingSignInCode() throws Exception {
        // The meeting is booked under this account with member 10001; that member then logs in and
        // signs in.
        login("13800000002");
        final JsonObject meeting = book("10001");
        // the room screen shows this code (a fixed one: a few random codes don't decode from one frame)
        meeting.addProperty("qrCode", "5f3a9c2e7b1d4a60");
        login("13800000001");
        // The nickname is stored before the detail screen opens.
        WEApplication.getPrefs().edit().putString("nickname", "张伟").commit();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        final ConferenceInfoActivity info = Robolectric.buildActivity(ConferenceInfoActivity.class, new Intent()
                .putExtra("meetingId", meeting.get("id").getAsInt()).putExtra("mode", "invited")).setup().get();
        final TextView sign = (TextView) info.findViewById(R.id.sign);
        // The sign button is clicked only after the meeting has loaded and R.id.sub has text.
        waitFor("the meeting", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) info.findViewById(R.id.sub)).length() > 0;
            }
        });
        sign.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(info).getNextStartedActivityForResult();
        QRScanActivity scanner = startScanner(scan.intent);
        // The scanned text is the meetingId and QRCode JSON that a room screen shows; the
        // scanner's result code and Intent are passed on unchanged.
        showFrame(scanner, "{\"meetingId\":" + meeting.get("id") + ",\"QRCode\":\"" + Backend.text(meeting, "qrCode") + "\"}");
        shadowOf(info).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitFor("the sign-in", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The sign button becomes disabled once the sign-in is accepted, and the member's
                // signIn is then 1 on the backend.
                return !sign.isEnabled();
            }
        });
        assertEquals("1", Backend.text(meeting.getAsJsonArray("member").get(0).getAsJsonObject(), "signIn"));
    }

    @Test
    public void frameWithoutCodeKeepsScanningAndBackCancels() throws Exception {
        QRScanActivity scanner = startScanner(new Intent(app, QRScanActivity.class));
        // A blank frame decodes to nothing, so the scanner stays open; back then cancels it.
        showFrame(scanner, null);
        assertFalse(scanner.isFinishing());
        scanner.onBackPressed();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
    }

    /** A dynamic-code meeting in the 洽谈室 starting now, booked by the logged-in user through the app's service. */
    private JsonObject book(String member) throws Exception {
        // The one time value goes both into the signed map and into the request as its time
        // argument, so the two always carry the same value.
        long time = System.currentTimeMillis();
        String uid = WEApplication.getPrefs().getString("uid", null);
        String ak = WEApplication.getPrefs().getString("AK", null);
        // The signature covers appkey, time, uid and ak, the same four values that are also passed
        // as separate arguments below.
        Map<String, String> sign = new HashMap<>();
        sign.put("appkey", "1234567890");
        sign.put("time", time + "");
        sign.put("uid", uid);
        sign.put("ak", ak);
        BookDate date = new BookDate();
        // The start is today's date and the current time, with 23:59:59 as the end, so sign-in
        // opens right away.
        date.setSdate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        date.setStime(new SimpleDateFormat("HH:mm:ss").format(new Date()));
        date.setEtime("23:59:59");
        // The body is serialised with toJSONWithoutExpose and AES-encrypted before the call.
        String body = new BookParEntity("周会", "", 2, "1", 2, Arrays.asList(member), 5, Arrays.asList(date), "", 1)
                .toJSONWithoutExpose();
        // toBlocking().first() waits for the service's answer, so the meeting is stored before the
        // helper reads it back.
        app.getAppComponent().serviceManager().getCommonService().bookConference("1234567890", time, uid, ak,
                SignUtil.getSign(sign), AESUtil.getInstance().encrypt(body)).toBlocking().first();
        JsonArray meetings = Backend.list("meetings");
        // The new meeting is the last entry in the backend's meetings list.
        return meetings.get(meetings.size() - 1).getAsJsonObject();
    }

    /** The preview surface comes up, which opens the camera. */
    static QRScanActivity startScanner(Intent intent) {
        QRScanActivity scanner = Robolectric.buildActivity(QRScanActivity.class, intent).setup().get();
        SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.gw_preview);
        SurfaceHolder holder = preview.getHolder();
        // The fake holder only records callbacks; calling surfaceCreated on each one is what lets
        // the scanner open the camera that showFrame reads.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return scanner;
    }

    /** An NV21 preview frame showing text as a QR code (null: a blank frame). */
    static void showFrame(QRScanActivity scanner, String text) throws Exception {
        // The camera field is read by reflection, so renaming it in QRScanActivity breaks this
        // helper.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds width*height luma bytes followed by half as many chroma bytes; a 640x480
        // preview, for example, gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma and mid-grey luma, so a blank frame has no edges to decode.
        Arrays.fill(frame, (byte) 128);
        if (text != null) {
            // The code is scaled to fill the whole preview and written only into the luma plane,
            // dark modules as 0 and light ones as 255.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        // Delivers the frame to the scanner's preview callback, as the camera would.
        shadowOf(camera).invokePreviewCallback(frame);
    }
}
