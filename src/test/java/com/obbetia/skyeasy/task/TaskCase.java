/*
 * Base of the task tests: it logs in before each test and supplies helpers for the common steps.
 * page and rows lay screens out at a fixed 480-pixel width so that pagers and RecyclerViews create
 * their children. Other helpers read texts from rows, drive NiceSpinner popups, date dialogs and
 * alert dialogs, and call a server method directly with the same signed, encrypted arguments the
 * app sends, returning the answer's code. The dialog helpers idle the main looper afterwards, so
 * work posted by the tap has run before the test checks.
 */
package com.obbetia.skyeasy.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.obbetia.skyeasy.AppCase;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.ApiException;
import com.obbetia.skyeasy.app.widget.nicespinner.NiceSpinner;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the task and report tests; each test runs as 张伟 (uid 10001) of the seed. */
abstract class TaskCase extends AppCase {

    /**
     * Runs before every test of each subclass, so screens and code() find a saved uid.
     */
    @Before
    public void logIn() throws Exception {
        login("13800000001");
    }

    /** Lays the screen out (pagers make their pages then) and returns the view of fragment type. */
    static View page(FragmentActivity activity, Class<?> type) {
        // Without a measure and layout pass a ViewPager adds no pages, and the fragments' views
        // would be missing. The first attached fragment of the type is returned, or null if none
        // is attached.
        View root = activity.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        return null;
    }

    /** Waits for count rows in list, lays them out and returns the rows' views. */
    static List<View> rows(final RecyclerView list, final int count) throws Exception {
        waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A null adapter counts as not ready, so the poll keeps waiting instead of
                // failing.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        // Only rows that fit in the 2000-pixel height become children, so a long list can return
        // fewer views than count.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    static List<String> texts(List<View> rows, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) texts.add(text(row, id));
        return texts;
    }

    /** Opens the spinner's list, as a tap does, and taps the entry reading item. */
    static void pick(final NiceSpinner spinner, final String item) throws Exception {
        // NiceSpinner keeps its list popup in the private field mPopup, which is read by
        // reflection.
        Field popup = NiceSpinner.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        final ListPopupWindow window = (ListPopupWindow) popup.get(spinner);
        waitFor("the entries of a spinner", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll taps the spinner again and stops once the popup window shows.
                spinner.performClick();
                return window.isShowing();
            }
        });
        ListView list = window.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are compared with equals against the text, and the first equal entry is
            // clicked; if none matches, an AssertionError names the entry.
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + item);
    }

    /** Taps id, which opens a date dialog, and sets the date days from today. */
    static void pickDate(Activity activity, int id, int days) {
        click(activity, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar date = Calendar.getInstance();
        // Calendar.add carries into month and year, so January 30 plus 3 days gives February 2,
        // and negative days count back. MONTH stays zero-based, which is the form updateDate also
        // takes.
        date.add(Calendar.DAY_OF_MONTH, days);
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the date callback posted before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the latest dialog's positive button. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code the server answers to a signed call of CommonService.method carrying json. */
    String code(String method, String json) throws Exception {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String ak = WEApplication.getPrefs().getString("AK", null);
        // The signature map and the call share this one time value, and uid and AK come from the
        // saved login.
        long time = System.currentTimeMillis();
        Map<String, String> sign = new HashMap<>();
        sign.put("appkey", "1234567890");
        sign.put("time", time + "");
        sign.put("uid", uid);
        sign.put("ak", ak);
        // The service method is looked up by name with six parameters: app key, time, uid, AK,
        // sign and encrypted body. A method missing under that shape throws NoSuchMethodException.
        Object answer = CommonService.class.getMethod(method, String.class, long.class, String.class, String.class,
                String.class, String.class).invoke(app.getAppComponent().serviceManager().getCommonService(),
                "1234567890", time, uid, ak, SignUtil.getSign(sign), AESUtil.getInstance().encrypt(json));
        try {
            // The first answer is awaited on this thread; an ApiException raised instead yields
            // its code.
            return ((Observable<? extends BaseResponse>) answer).toBlocking().first().getCode();
        } catch (ApiException e) {
            return e.getCode();
        }
    }
}
