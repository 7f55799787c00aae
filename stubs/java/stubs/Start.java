/*
 * The start (not part of the app): runs the app on this machine under Robolectric, against the
 * backend and gateway stand-ins on 127.0.0.1. It launches a launcher activity through the real
 * WEApplication, lets the app go where it goes by itself (typing the given account and password
 * into the login screen when it shows), then prints the activity on screen and its text and saves
 * a PNG of it. Run by start.sh.
 */
package stubs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.PhoneLoginActivity;
import com.obbetia.skyeasy.app.activity.WelcomeActivity;
import com.obbetia.skyeasy.task.TaskMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList(System.getProperty("start.args", "").split("\\s+")));
        args.remove("");
        boolean task = args.remove("task");
        String account = args.size() >= 2 ? args.get(0) : null;
        String password = account == null ? null : args.get(1);

        Backend.start(Integer.getInteger("start.port", 0));
        GatewayDevice device = new GatewayDevice(0x12345678L, "gw123456");
        device.start(0);
        WEApplication app = (WEApplication) RuntimeEnvironment.getApplication();
        // As the server setting screen does: the stand-ins' addresses, then the app rebuilt on them.
        WEApplication.getPrefs().edit().putString("api_service", Backend.url())
                .putString("gateway_host", "127.0.0.1").putInt("gateway_port", device.port())
                .putBoolean("newApp", account == null).commit();
        app.buildClientModule();
        app.buildAppComponent();
        System.out.println("backend stand-in: " + Backend.url() + ", gateway stand-in: 127.0.0.1:" + device.port());

        Activity shown = run(WelcomeActivity.class, null, account, password);
        if (task) {
            shown = run(TaskMainActivity.class, null, account, password);
        }
        System.out.println("showing: " + shown.getClass().getName());
        System.out.println(texts(shown.getWindow().getDecorView(), new StringBuilder()));
        View screen = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png", "target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png);
        Backend.stop();
        device.stop();
    }

    /** Starts the activity and follows every screen the app opens by itself, for up to a minute. */
    private Activity run(Class<? extends Activity> first, Intent intent, String account, String password)
            throws Exception {
        Activity shown = Robolectric.buildActivity(first, intent).setup().get();
        boolean typed = false;
        for (int second = 0; second < 60; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(type, next).setup().get();
                second = 0;
            } else if (shown instanceof PhoneLoginActivity && account != null && !typed) {
                ((EditText) shown.findViewById(R.id.account)).setText(account);
                ((EditText) shown.findViewById(R.id.password)).setText(password);
                shown.findViewById(R.id.login_bt).performClick();
                typed = true;
            } else if (second > 8 || shown instanceof MainActivity && second > 3) {
                break;
            }
        }
        return shown;
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
