/*
 * Lets the user pick a start and an end time of day on four wheels (start hour, start minute, end
 * hour, end minute) and returns the range with its length to the caller. onCreate builds the
 * wheels first. initDates then either parses an incoming "HH:mm-HH:mm" extra or derives a default
 * start just after now (08:30 when isToday is false), with the end one hour later. Wheel listeners
 * and the whole-day link keep the strings sh, sm, eh and em in step with the wheels. Confirm
 * validates those strings and sends back the formatted range under result code 2.
 */
package com.obbetia.skyeasy.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.widget.WheelView;
import com.obbetia.skyeasy.utils.DateUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.Arrays;
import java.util.Date;

public class MtimePickerActivity extends Activity implements View.OnClickListener{

    private WheelView wva1;
    private WheelView wva2;
    private WheelView wva3;
    private WheelView wva4;
    private Button confirm;
    private TextView wholeDay;
    /**
     * Defaults to true when the extra is absent. When true, confirm rejects a start before now,
     * and the whole-day link leaves the start unchanged.
     */
    private boolean isToday;
    /**
     * The index equals the hour value, so setSeletion(n) on an hour wheel selects hour n.
     */
    private final static String[] HOURS={"00","01","02","03","04","05","06","07","08","09","10","11",
            "12","13","14","15","16","17","18","19","20","21","22","23"};;
    /**
     * Five-minute steps, so a minute's index is minute/5; for example, index 6 is "30".
     */
    private final static String[] MINUTE={"00","05","10","15","20","25","30","35","40","45","50","55"};
    /**
     * The four fields hold zero-padded text exactly as the wheels show it, and confirm parses them
     * with parseInt. Each starts at "00" until initDates or a wheel listener sets it.
     */
    private String sh="00";
    private String eh="00";
    private String sm="00";
    private String em="00";
    private Button cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_time_pick);
        initViews();
        // Must run after initViews, because initDates moves the wheels that initViews creates.
        initDates();
    }

    private void initDates(){
        String exTime =getIntent().getStringExtra("exTime");
        isToday = getIntent().getBooleanExtra("isToday",true);
        // A value shorter than 11 characters cannot hold both HH:mm parts, so a default range is
        // built instead.
        if (exTime == null || exTime.length()<11){//没有传入值
            int nowH;
            int nowM;
            if (isToday){
                nowH = DateUtil.getHour(DateUtil.getNowTime());
                nowM = DateUtil.getMinute(DateUtil.getNowTime());
            }else {
                // This fixed time for other days goes through the same rounding below and yields
                // 08:30-09:30.
                nowH = 8;
                nowM = 24;
            }

            // nowMM is one past the current 5-minute slot, so it ranges from 1 to 12, and the
            // start lands two slots after the current one. For example, minute 24 gives nowMM 5,
            // index 6 and start minute "30".
            int nowMM = nowM/5 +1;
            // Minutes 50-54 (nowMM 11) and 55-59 (nowMM 12) would run past index 11, so the start
            // wraps to :00 or :05 of the next hour.
            if (nowMM == 11){//初始设置的时间不能小于当前时间
                sm = "00";
                em = "00";
                nowH= nowH + 1;
                wva2.setSeletion(0);
                wva4.setSeletion(0);
            }else if(nowMM == 12){
                sm = "05";
                em = "05";
                nowH= nowH + 1;
                wva2.setSeletion(1);
                wva4.setSeletion(1);
            }else{
                sm = MINUTE[nowMM + 1];
                em = MINUTE[nowMM + 1];
                wva2.setSeletion(nowMM + 1);
                wva4.setSeletion(nowMM + 1);
            }
            // Pads single-digit hours. An hour pushed to 24 by the wrap above is held at 23.
            if(nowH < 10){
                sh = "0" + String.valueOf(nowH);
                wva1.setSeletion(nowH);
            }else if(nowH >= 23){
                sh = "23";
                wva1.setSeletion(23);
            }else {
                sh = String.valueOf(nowH);
                wva1.setSeletion(nowH);
            }
            // The end hour is one after the start. When that passes 23, the end is held at 23:55,
            // the last slot on the wheels.
            if (nowH + 1 < 10){
                eh = "0" + String.valueOf(nowH + 1);
                wva3.setSeletion(nowH + 1);
            }else if(nowH + 1 > 23){
                eh = "23";
                wva3.setSeletion(23);
                em = "55";
                wva4.setSeletion(11);
            }else{
                eh = String.valueOf(nowH + 1);
                wva3.setSeletion(nowH + 1);
            }
        }else {

            // The start is read from characters 0-4 and the end from characters 6-10. The padded
            // text goes into the fields before the leading zeros are dropped for parsing.
            String sH = exTime.substring(0,5).split(":")[0];
            sh = sH;
            String sM = exTime.substring(0,5).split(":")[1];
            sm = sM;
            String eH = exTime.substring(6,11).split(":")[0];
            eh = eH;
            String eM = exTime.substring(6,11).split(":")[1];
            em = eM;
            if (sH.startsWith("0")){
                sH = sH.substring(1);
            }
            if (sM.startsWith("0")){
                sM = sM.substring(1);
            }

            if (eH.startsWith("0")){
                eH = eH.substring(1);
            }
            if (eM.startsWith("0")){
                eM = eM.substring(1);
            }
            // Hour text is used directly as the wheel index, and minutes map to an index by /5;
            // for example, "45" gives index 9.
            wva1.setSeletion(Integer.parseInt(sH));
            wva2.setSeletion(Integer.parseInt(sM)/5);
            wva3.setSeletion(Integer.parseInt(eH));
            wva4.setSeletion(Integer.parseInt(eM)/5);
        }
    }

    private void initViews() {
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        cancel = (Button) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        wholeDay = (TextView) findViewById(R.id.tx_whole_day);
        wholeDay.setOnClickListener(this);
        wva1 = (WheelView) findViewById(R.id.main_wv1);
        wva2 = (WheelView) findViewById(R.id.main_wv2);
        wva3 = (WheelView) findViewById(R.id.main_wv3);
        wva4 = (WheelView) findViewById(R.id.main_wv4);
        wva1.setOffset(1);
        wva1.setItems(Arrays.asList(HOURS));
        // Writes the chosen text into sh. The other three wheels do the same for their own field,
        // so the strings always mirror the last selection.
        wva1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                sh = item;
            }
        });

        wva2.setOffset(1);
        wva2.setItems(Arrays.asList(MINUTE));
        wva2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                sm = item;
            }
        });

        wva4.setOffset(1);
        wva4.setItems(Arrays.asList(MINUTE));
        wva4.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                em = item;
            }
        });

        wva3.setOffset(1);
        wva3.setItems(Arrays.asList(HOURS));
        wva3.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                eh = item;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                finish();
                break;
            case R.id.confirm:
                // The checks run in this order, and the first failure shows its message and keeps
                // the picker open. They reject, in turn: a start before the current hour or minute
                // (today only), an end before the start, and a span under 30 minutes within the
                // same hour or adjacent hours.
                if (isToday && DateUtil.getHour(new Date()) > Integer.parseInt(sh)){//当前时间为今天且选择的开始时间小于当前时间
                    ToastUtil.show(R.string.starttime_error);
                }else if (isToday && DateUtil.getHour(new Date()) == Integer.parseInt(sh)&& DateUtil.getMinute(new Date()) > Integer.parseInt(sm)){
                    ToastUtil.show(R.string.starttime_error);
                }else if (Integer.parseInt(sh) >  Integer.parseInt(eh)){
                    ToastUtil.show(R.string.anachronism2);
                }else if (sh.equals(eh) && Integer.parseInt(sm) > Integer.parseInt(em)){
                    ToastUtil.show(R.string.anachronism2);
                }else if (sh.equals(eh) && Integer.parseInt(em) - Integer.parseInt(sm) < 30){
                   ToastUtil.show(getString(R.string.meet_time_min));
                }else if (Integer.parseInt(eh) -Integer.parseInt(sh) == 1 && 60 - Integer.parseInt(sm) + Integer.parseInt(em)< 30){
                    ToastUtil.show(getString(R.string.meet_time_min));
                }else {
                    Intent mIntent = new Intent();
                    // The span in minutes, which the checks above make at least 30. For example,
                    // 09:30-11:15 gives 2*60-30+15 = 105, that is, 1 hour and 45 minutes.
                    int dif = (Integer.parseInt(eh)-Integer.parseInt(sh))*60-Integer.parseInt(sm)+Integer.parseInt(em);
                    int hour = dif/60;
                    int min = dif%60;
                    // A zero part is left out of the label; for example, 10:00-11:00 carries only
                    // the hour part.
                    if (hour != 0 && min != 0){
                        mIntent.putExtra("result",sh+":"+sm+"-"+eh+":"+em+"("+hour+getString(R.string.hour)+min+getString(R.string.minute)+")");
                    }else if (hour ==0 && min != 0 ){
                        mIntent.putExtra("result",sh+":"+sm+"-"+eh+":"+em+"("+min+getString(R.string.minute)+")");
                    }else if(hour != 0 && min ==0){
                        mIntent.putExtra("result",sh+":"+sm+"-"+eh+":"+em+"("+hour+getString(R.string.hour)+")");
                    }
                    // The caller reads the "result" extra under result code 2.
                    setResult(2,mIntent);
                    finish();
                }
                break;
            case R.id.tx_whole_day:
                // Only on other days is the start reset to 00:00. For today the start stays as
                // picked, while the end always moves to 23:55.
                if (!isToday) {
                    sh = "00";
                    sm = "00";
                    wva1.setSeletion(0);
                    wva2.setSeletion(0);
                }
                eh = "23";
                em = "55";
                wva3.setSeletion(23);
                wva4.setSeletion(11);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


}
