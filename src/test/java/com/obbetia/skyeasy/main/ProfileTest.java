/*
 * Checks profile editing, the about screen, the users list and the wheel picker against the
 * stubs.Backend fake server. It uses MainCase's waiting helpers because the screens load and save
 * asynchronously, and after each edit it checks both the screen and the backend record.
 */
package com.obbetia.skyeasy.main;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.activity.AboutActivity;
import com.obbetia.skyeasy.app.activity.TestActivity;
import com.obbetia.skyeasy.app.activity.UserActivity;
import com.obbetia.skyeasy.app.activity.UserInfoActivity;
import com.obbetia.skyeasy.app.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 (own profile), 17 (about), 22 (users list), 23 (wheel picker). */
public class ProfileTest extends MainCase {

    @Test
    public void editOwnProfile() throws Exception {
        login("13800000001");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitText(info, R.id.name, "张伟");
        assertEquals("示例科技有限公司", text(info, R.id.company));

        // Tapping the head uploads a picture; success shows a toast, and the backend then holds a
        // .png address for user 10001.
        click(info, R.id.head);
        waitToast("上传成功");
        assertTrue(Backend.text(Backend.user("10001"), "headUrl").endsWith(".png"));

        click(info, R.id.name);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name dialog's edit field is found in its decor view through MainScreenTest.editText,
        // and the positive button saves the new name.
        MainScreenTest.editText(dialog.getWindow().getDecorView()).setText("张三");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitText(info, R.id.name, "张三");
        assertEquals("张三", Backend.text(Backend.user("10001"), "name"));
    }

    @Test
    public void aboutShowsServiceContacts() throws Exception {
        login("13800000001");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        waitText(about, R.id.servicePhone, "400-000-0000");
        assertEquals("12345678", text(about, R.id.qqGroup));
    }

    @Test
    public void usersListShowsTheUsers() throws Exception {
        UserActivity users = Robolectric.buildActivity(UserActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) users.findViewById(R.id.recyclerView);
        waitFor("the users", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are needed, because the adapter can hold every backend user
                // before any row view has been laid out.
                return list.getAdapter().getItemCount() == Backend.list("users").size() && list.getChildCount() > 0;
            }
        });
        assertEquals("张伟", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void wheelPickerReportsTheFirstWheel() throws Exception {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        WheelView wheel = (WheelView) test.findViewById(R.id.main_wv1);
        // One row is taken as a tenth of the first child's height. For example, 500 px gives a row
        // of 50, so the scroll moves the wheel two rows down.
        int row = wheel.getChildAt(0).getHeight() / 10;
        wheel.scrollTo(0, 2 * row);
        long now = SystemClock.uptimeMillis();
        // ACTION_UP ends the gesture. Idling the main looper for 200 ms lets the wheel's delayed
        // settling run before the toast is awaited.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitToast("Earth");
    }
}
