/*
 * Helpers that drive a Robolectric screen the way the whereabouts tests need: fixed-size layout
 * passes turn adapters and pagers into real child views, and the fragment search covers top-level
 * fragments and one level of their children. Lists are read by waiting on the adapter's item
 * count, laying the RecyclerView out tall and collecting its bound children, whose fields are then
 * read by view id. Spinner and date/time input are driven through the widgets' own popup and
 * dialogs, so the screen's listeners run as they would on a tap.
 */
package com.obbetia.skyeasy.where;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.obbetia.skyeasy.AppCase;
import com.obbetia.skyeasy.app.widget.nicespinner.NiceSpinner;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/** Helpers of the whereabouts and team tests. */
abstract class WhereCase extends AppCase {

    /** Lays the screen out (pagers make their pages then) and returns the view of fragment type. */
    static View page(FragmentActivity activity, Class<?> type) {
        layout(activity.findViewById(android.R.id.content), 800);
        // Top-level fragments are checked before their children, in manager order, and the first
        // match wins; a fragment nested two levels down is never reached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return child.getView();
            }
        }
        // Null when no fragment matches, so a wrong type shows up later as a NullPointerException
        // in the caller.
        return null;
    }

    /**
     * EXACTLY specs at a fixed 480-pixel width give sizes that don't depend on content; callers
     * pick the height (800 for a whole screen, 2000 for a list).
     */
    static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    /** Waits for count rows in list, lays them out and returns the rows' views. */
    static List<View> rows(final RecyclerView list, final int count) throws Exception {
        // The condition needs an attached adapter holding exactly count items, so rows(list, 0)
        // checks that a loaded list became empty.
        waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        // The layout comes after the wait so the loaded items get bound to child views;
        // RecyclerView only creates children for rows that fit in the 2000 pixels, so the result
        // can hold fewer than count views.
        layout(list, 2000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /**
     * One string per row, in row order, each read through the inherited text(row, id).
     */
    static List<String> texts(List<View> rows, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) texts.add(text(row, id));
        return texts;
    }

    /** Opens the spinner's list, as a tap does, and taps the entry reading item. */
    static void pick(final NiceSpinner spinner, String item) throws Exception {
        // Reads the spinner's private popup field; if that field is renamed, getDeclaredField
        // throws NoSuchFieldException.
        Field popup = NiceSpinner.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        final ListPopupWindow window = (ListPopupWindow) popup.get(spinner);
        waitFor("the entries of a spinner", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The click is repeated on each check until the popup window reports that it is
                // showing.
                spinner.performClick();
                return window.isShowing();
            }
        });
        ListView list = window.getListView();
        // Entries are compared with equals against the adapter's items, so only an item equal to
        // the given string matches; the first match is clicked with its position also used as its
        // id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no entry of the shown list equals item.
        throw new AssertionError("no entry " + item);
    }

    /** Taps id, which opens a date dialog, then sets the date and the time of day in the dialogs. */
    static void pickTime(Activity activity, int id, Calendar time) {
        click(activity, id);
        // The cast assumes the click on id opened a DatePickerDialog as the latest dialog;
        // anything else throws ClassCastException.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so it is passed unchanged.
        date.updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the date is expected to open the time dialog, which is then the latest one;
        // only hour and minute of time are used, seconds are dropped.
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        click(clock.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
