/*
 * Demo screen that fills four wheel pickers from the m_time_pick layout with the same eight planet
 * names, each with offset 1. Only the first wheel reacts to a selection, toasting the chosen name;
 * the other three have empty listeners. testTouch builds a Button, not attached to any layout
 * here, and gives it a touch listener that returns false.
 */
package com.obbetia.skyeasy.app.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.widget.WheelView;
import com.obbetia.skyeasy.utils.ToastUtil;
import com.trello.rxlifecycle.components.RxActivity;

import java.util.Arrays;

public class TestActivity extends RxActivity {
    /**
     * Arrays.asList wraps this array without copying, so each wheel receives a fixed-size list
     * over the same array.
     */
    private static final String[] PLANETS = new String[]{"Mercury", "Venus", "Earth", "Mars",
            "Jupiter", "Uranus", "Neptune", "Pluto"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_time_pick);
        WheelView wva1 = (WheelView) findViewById(R.id.main_wv1);
        WheelView wva2 = (WheelView) findViewById(R.id.main_wv2);
        WheelView wva3 = (WheelView) findViewById(R.id.main_wv3);
        WheelView wva4 = (WheelView) findViewById(R.id.main_wv4);
        wva1.setOffset(1);
        wva1.setItems(Arrays.asList(PLANETS));
        wva1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The listener gets both the index and the text; only the text is shown.
                ToastUtil.show(item);
            }
        });
        wva2.setOffset(1);
        wva2.setItems(Arrays.asList(PLANETS));
        wva2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });
        wva4.setOffset(1);
        wva4.setItems(Arrays.asList(PLANETS));
        wva4.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });
        wva3.setOffset(1);
        wva3.setItems(Arrays.asList(PLANETS));
        wva3.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });
    }
    public void testTouch(){
        Button bt = new Button(this);
        bt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }
        });
    }
}
