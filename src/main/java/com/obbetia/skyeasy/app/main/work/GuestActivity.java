/*
 * Runs a form for requesting a guest meal. Two tabs pick the request kind, two image toggles pick
 * a sub-type, and text fields plus a date picker collect the details. On submit the form is
 * validated, copied into member strings, and the presenter is asked for an auditor list. Replies
 * arrive as BaseMsgEvent objects in Event: the list opens a picker dialog, and a chosen position
 * then triggers the apply call with the stored values. On start the screen also replays pending
 * push notifications and fetches the user's group, which the apply call requires.
 */
package com.obbetia.skyeasy.app.main.work;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.jpush.android.api.JPushInterface;

import com.obbetia.skyeasy.BaseMsgEvent;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.NotificationActivity;
import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationRecyclerAdapter;
import com.obbetia.skyeasy.app.receiver.MyJpushReceiver;
import com.obbetia.skyeasy.app.widget.segmenttab.OnTabSelectListener;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.entity.Where;
import com.obbetia.skyeasy.utils.CharactorHandler;
import com.obbetia.skyeasy.utils.GuestDialog;
import com.obbetia.skyeasy.utils.ToastUtil;
import com.obbetia.skyeasy.utils.time.DatePickDialog;
import com.obbetia.skyeasy.utils.time.OnSureLisener;
import com.obbetia.skyeasy.utils.time.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GuestActivity extends WEActivity<GuestPresenter> implements GuestContract.View {

    private String TAG = GuestActivity.class.getSimpleName();



    /**
     * The unit field gets emoji filtering and a 36-character cap. emojiFilters2 caps thing and
     * other at 120, which matches the "/120" counters updated in the text-change handlers.
     */
    public InputFilter[] emojiFilters = {CharactorHandler.emojiFilter,new InputFilter.LengthFilter(36)};
    public InputFilter[] emojiFilters2 = {CharactorHandler.emojiFilter,new InputFilter.LengthFilter(120)};

    @BindView(R.id.tl_where)
    SegmentTabLayout mTab;

    @BindView(R.id.apply_style)
    TextView apply_style;
    @BindView(R.id.apply_style2)
    TextView apply_style2;
    @BindView(R.id.guest_type1_name)
    TextView guest_type1_name;
    @BindView(R.id.guest_type2_name)
    TextView guest_type2_name;
    @BindView(R.id.guest_img1)
    ImageView guest_img1;
    @BindView(R.id.guest_img2)
    ImageView guest_img2;
    @BindView(R.id.guest_select_time)
    TextView guest_select_time;
    @BindView(R.id.groupName)
    TextView groupName;

    @BindView(R.id.totalnum1)
    TextView totalnum1;
    @BindView(R.id.totalnum2)
    TextView totalnum2;





    @BindView(R.id.edit_unit)
    EditText edit_unit;
    @BindView(R.id.edit_number)
    EditText edit_number;
    @BindView(R.id.edit_thing)
    EditText edit_thing;
    @BindView(R.id.edit_amount)
    EditText edit_amount;
    @BindView(R.id.edit_other)
    EditText edit_other;



    /**
     * Current tab index, 0 or 1, sent as the request kind.
     */
    int select = 0;
    /**
     * Combines tab and sub-type: 0 or 1 on tab 0, 2 or 3 on tab 1. The even value stands for the
     * first image toggle and the odd value for the second.
     */
    int leftorright = 0;
    /**
     * Picked date as yyyy-MM-dd, written only by the date picker's confirm callback. checktime
     * slices it at fixed offsets, and Event treats "" as no date chosen.
     */
    String starttime = "";
    /**
     * Filled by the "guestinfoitem" event. While it is null, the DialogPosition branch requests
     * the group again instead of applying.
     */
    GuestGroupInfoItem guestGroupInfoItem;
    /**
     * Auditors from the latest "AuditorListItem" reply; the DialogPosition branch indexes into
     * this list.
     */
    List<GuestAuditorListItem> guestAuditorListItems;

    /**
     * Set to 1 while an auditor-list request is outstanding. guestok refuses to send another until
     * Event resets it to 0 on a list reply or an error reply.
     */
    int hassend = 0 ;



    /**
     * Form values captured by guestok and read later by the DialogPosition branch. time is only
     * checked for emptiness; the date actually sent is starttime.
     */
    String unit;
    String number;
    String thing;
    String amount;
    String other;
    String time;
    int manage;





    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Supplies the parent AppComponent and a GuestModule holding this activity as the view,
        // then injects mPresenter.
        DaggerGuestComponent.builder()
                .appComponent(appComponent)
                .guestModule(new GuestModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews dereferences the bound view fields, so it is placed after super.onCreate.
        setupViews();
    }


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_guest, null, false);
    }



    private void setupViews() {
        // The tab index becomes the value sent as select, so this title order fixes the meaning of
        // 0 and 1.
        String[] tabtitles = {getString(R.string.Apply_for_a_business_meal),getString(R.string.Apply_for_a_vip_meal)};
        edit_unit.setFilters(emojiFilters);
        edit_thing.setFilters(emojiFilters2);
        edit_other.setFilters(emojiFilters2);

        mTab.setTabData(tabtitles);
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTabSelect(int position) {
                Log.e(TAG,"position 1=" + position);

                // Switching tab resets the sub-type to the first toggle (0 or 2), relabels the
                // toggles and style labels, and clears the form, so the user starts fresh under
                // the new tab.
                select = position ;
                if (position == 0)
                {
                    leftorright = 0 ;
                    guest_type1_name.setText(""+getResources().getText(R.string.guest1));
                    guest_type2_name.setText(""+getResources().getText(R.string.guest2));
                    apply_style.setText(""+getResources().getText(R.string.guest3));
                    apply_style2.setText(""+getResources().getText(R.string.guest4));
                    clearcontent();
                }else  if (position == 1)
                {
                    leftorright = 2 ;
                    guest_type1_name.setText(""+getResources().getText(R.string.guest5));
                    guest_type2_name.setText(""+getResources().getText(R.string.guest6));
                    apply_style.setText(""+getResources().getText(R.string.guest7));
                    apply_style2.setText(""+getResources().getText(R.string.guest8));
                    clearcontent();
                }
                // The images are reset to match leftorright, which both branches set to the first
                // sub-type.
                guest_img1.setBackground(getResources().getDrawable(R.drawable.select));
                guest_img2.setBackground(getResources().getDrawable(R.drawable.unselect));

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
}



    /**
     * Clears the five text fields and the date label. starttime itself keeps the last picked date.
     */
    private void clearcontent() {
        edit_unit.getText().clear();
        edit_number.getText().clear();
        edit_thing.getText().clear();
        edit_amount.getText().clear();
        edit_other.getText().clear();
        guest_select_time.setText("");

    }


    @OnClick(R.id.guest_select_time)
    public void selecttime()
    {
        // Opens a year-month-day picker whose confirm callback fills starttime.
        showDatePickDialog(DateType.TYPE_YMD,1);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.guest_type1)
    public void guesttype()
    {

        // Example: on tab 1 this gives 2, the even value for the first toggle.
        if (select == 0)
        {
            leftorright = 0 ;
        }else
        {
            leftorright = 2;
        }
        guest_img1.setBackground(getResources().getDrawable(R.drawable.select));
        guest_img2.setBackground(getResources().getDrawable(R.drawable.unselect));

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.guest_type2)
    public void guesttype2()
    {
        // Example: on tab 0 this gives 1, and on tab 1 it gives 3.
        if (select == 0)
        {
            leftorright = 1;
        }else
        {
            leftorright = 3;
        }
        guest_img1.setBackground(getResources().getDrawable(R.drawable.unselect));
        guest_img2.setBackground(getResources().getDrawable(R.drawable.select));
    }

    @OnTextChanged(value = R.id.edit_other, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        // Shows the current length over the cap, e.g. 45 characters gives "45/120". totalnum1
        // tracks edit_other and totalnum2 tracks edit_thing.
        int detailLength = editable.length();
        totalnum1.setText(detailLength+"/120");
    }

    @OnTextChanged(value = R.id.edit_thing, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange2(Editable editable) {
        int detailLength = editable.length();
        totalnum2.setText(detailLength+"/120");
    }



    @OnClick(R.id.guest_ok)
    public void guestok()
    {

        // Checks run in a fixed order and stop at the first failure, each with its own toast:
        // unit, number, thing, amount, date present, then date not in the past. other is optional
        // and is read only once everything else passes.
        unit = edit_unit.getText().toString().trim();
        if (TextUtils.isEmpty(unit))
        {
            ToastUtil.show(""+getResources().getText(R.string.guest9));
            return;
        }
        number = edit_number.getText().toString().trim();
        if (TextUtils.isEmpty(number))
        {
            ToastUtil.show(""+getResources().getText(R.string.guest10));
            return;
        }
        // An empty value was rejected above, so this only rejects zero and negative counts.
        if (Integer.parseInt(number) < 1)
        {
            ToastUtil.show(""+getResources().getText(R.string.guest11));
            return;
        }

        thing = edit_thing.getText().toString().trim();
        if (TextUtils.isEmpty(thing))
        {
            ToastUtil.show(""+getResources().getText(R.string.guest12));
            return;
        }

        amount = edit_amount.getText().toString().trim();
        if (TextUtils.isEmpty(amount))
        {
            ToastUtil.show(""+getResources().getText(R.string.guest13));
            return;
        }
        if (Integer.parseInt(amount) < 1)
        {
            ToastUtil.show(""+getResources().getText(R.string.guest14));
            return;
        }

        time = guest_select_time.getText().toString().trim();
        if (TextUtils.isEmpty(time))
        {
            ToastUtil.show(""+getResources().getText(R.string.guest15));
            return;
        }else
        {
            // The text check above only proves a date label exists. checktime validates starttime
            // itself and shows its own toast when it returns false.
            if (checktime())
            {
                other = edit_other.getText().toString().trim();
                // The first valid submit sends the request and sets hassend to 1. Later submits
                // only show a toast until Event resets the flag.
                if (hassend == 0) {
                    mPresenter.auditorList();
                    hassend = 1;
                }else  ToastUtil.show(""+getResources().getText(R.string.guest16));

            }
        }

    }

    /**
     * Returns false, after a toast naming today's date, when starttime is too early. An earlier
     * year fails and a later year passes; month is compared only within the same year, and day
     * only within the same month. Example: if today is day 10 of the current month, day 10 passes
     * on tab 0 but fails on tab 1, which needs day 11 or later. Any day in a later month passes.
     */
    private boolean checktime() {
        boolean flag = true ;
        // These offsets match the yyyy-MM-dd text written in onSure: year at 0-4, month at 5-7,
        // day at 8-10.
        int year = Integer.parseInt(starttime.substring(0,4));
        int month = Integer.parseInt(starttime.substring(5,7));
        int day = Integer.parseInt(starttime.substring(8,10));

        Calendar calendar = Calendar.getInstance();
        int nowyear =  calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to compare with the one-based month parsed
        // from starttime.
        int nowmonth =  calendar.get(Calendar.MONTH) + 1 ;
        int nowday =  calendar.get(Calendar.DAY_OF_MONTH);
        if (year < nowyear) {
            ToastUtil.show(""+getResources().getText(R.string.guest17)+nowyear
                            +getResources().getText(R.string.guest18)+nowmonth+getResources().getText(R.string.guest19)
                            +nowday+getResources().getText(R.string.guest20));
            flag = false;
        }else
        {
            if (year == nowyear)
            {
                if (month < nowmonth) {
                    ToastUtil.show(""+getResources().getText(R.string.guest17)+nowyear
                            +getResources().getText(R.string.guest18)+nowmonth+getResources().getText(R.string.guest19) +nowday+getResources().getText(R.string.guest20));
                    flag= false;
                }else
                {
                    if (month == nowmonth)
                    {
                        if (select == 1)
                        {
                            if (day < (nowday+1) )
                            {
                                ToastUtil.show(""+getResources().getText(R.string.guest17)+nowyear
                                        +getResources().getText(R.string.guest18)+nowmonth+getResources().getText(R.string.guest19) +nowday+getResources().getText(R.string.guest21));
                                flag= false;
                            }
                        }else if (select == 0)
                        {
                            if (day < nowday )
                            {
                                ToastUtil.show(""+getResources().getText(R.string.guest17)+nowyear
                                        +getResources().getText(R.string.guest18)+nowmonth+getResources().getText(R.string.guest19) +nowday+getResources().getText(R.string.guest20));
                                flag= false;
                            }
                        }
                    }
                }
            }
        }
        return flag ;
    }

    @Override
    protected void initData() {
        // Pending pushes are handled first. The group request's reply arrives as a "guestinfoitem"
        // event.
        checkUnHandleMsg();
        mPresenter.getUserGroupInfo("zh_CN");
    }


    public void checkUnHandleMsg() {
        if (MyJpushReceiver.unHandleReceives.size() > 0) {
            // msgType stays null when the extras are missing, empty or not valid JSON, and such
            // bundles are always shown.
            for (Bundle b : MyJpushReceiver.unHandleReceives.values()) {
                String msgType = null;
                String messageS = b.getString(JPushInterface.EXTRA_EXTRA);
                if (!TextUtils.isEmpty(messageS)) {
                    try {
                        JSONObject extraJson = new JSONObject(messageS);
                        if (extraJson.length() > 0) {
                            // get throws when the key is absent, and the catch leaves msgType
                            // null. Appending "" turns a numeric value into text so the string
                            // comparisons below work.
                            msgType = extraJson.get("msgType") + "";

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //会议类消息不提示
                if (msgType != null && (msgType.equals("1001") || msgType.equals("1008") || msgType.equals("2001")) && WEApplication.hasConferenceNoty)
                    continue;

                // After any notification is shown, later pushes of the three listed types are
                // skipped.
                WEApplication.hasConferenceNoty = true;

                Intent i = new Intent(this, NotificationActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtras(b);
                startActivity(i);
            }
            // Clearing after the loop leaves the values() iteration undisturbed. Every pending
            // bundle, shown or skipped, is dropped.
            MyJpushReceiver.unHandleReceives.clear();
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event (BaseMsgEvent baseMsgEvent)
    {
        // Dispatches on the message type string; any type not listed is ignored.
        if (baseMsgEvent.getMessageType().equals("guestinfoitem"))
        {
            guestGroupInfoItem = (GuestGroupInfoItem) baseMsgEvent.getData();
            if (guestGroupInfoItem != null) {
                groupName.setText(guestGroupInfoItem.getGroupName());
            }
        }else if (baseMsgEvent.getMessageType().equals("AuditorListItem"))
        {
            // Both a list reply and an error reply reset hassend, so the user can submit again.
            hassend = 0;
            guestAuditorListItems = (List<GuestAuditorListItem>) baseMsgEvent.getData();
            // A null or empty list shows a toast instead of the picker.
            if (guestAuditorListItems != null && guestAuditorListItems.size() > 0 ) {
                mshowDialog(""+getResources().getText(R.string.guest22), ""+getResources().getText(R.string.guest23), 1, guestAuditorListItems);

            }else
                ToastUtil.show(""+getResources().getText(R.string.guest24));
        }else if (baseMsgEvent.getMessageType().equals("AuditorListItemError"))
        {
            hassend = 0;
        }else if (baseMsgEvent.getMessageType().equals("DialogPosition"))
        {
            // The data is the picked row index as a string. It is parsed to select an auditor from
            // guestAuditorListItems, whose uuid goes into the request.
            String position = (String) baseMsgEvent.getData();
            if (position != null)
            {

                Log.e(TAG,"position = " + position);
                // getString with a null default yields null when no uid is stored.
                String uid = WEApplication.getPrefs().getString("uid", null);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                // With no date the request is refused. With no group info yet, the group is
                // requested again instead of applying.
                if (starttime.equals(""))
                {
                    ToastUtil.show(""+getResources().getText(R.string.guest25));
                }else if (guestGroupInfoItem == null) {
                    mPresenter.getUserGroupInfo("zh_CN");
                }else {
                    // select and leftorright are sent as strings, e.g. tab 1 with the second
                    // toggle sends "1" and "3". The last argument is the current time as
                    // yyyy-MM-dd HH:mm:ss.
                    mPresenter.applyGuestMeals(uid, guestGroupInfoItem.getGroupId(), guestGroupInfoItem.getGroupName(),
                            String.valueOf(select), String.valueOf(leftorright), amount, starttime, unit,
                            number, thing, other,
                            guestAuditorListItems.get(Integer.parseInt(position)).getUuid(), simpleDateFormat.format(date));
                }

            }
        }else if (baseMsgEvent.getMessageType().equals("applyGuestMealssuccess"))
        {
            // Shows a success toast, then closes the screen.
            ToastUtil.show(""+getResources().getText(R.string.guest26));
            GuestActivity.this.finish();

        }
    }


    /**
     * Sets a year limit of 5 and a yyyy-MM-dd display. Only the confirm callback changes the
     * screen's state.
     */
    private void showDatePickDialog(DateType type, int time) {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle(""+getResources().getText(R.string.select_time));
        //设置类型
        dialog.setType(type);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // The yyyy-MM-dd format here is what checktime's fixed substring offsets depend
                // on.
                starttime = new SimpleDateFormat("yyyy-MM-dd").format(date);
                guest_select_time.setText(starttime);
                Log.e(TAG, "starttime=" + starttime);
                // Called for its toast, so a past date is flagged at once. The result is not kept,
                // and guestok checks again on submit.
                checktime();
            }
        });


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.d(TAG, "消失 ");
            }
        });

        dialog.show();
    }

    private void mshowDialog(String name, String ButtonName ,int type,List<GuestAuditorListItem> guestAuditorListItems ) {

        // The caller passes the guestAuditorListItems field, which is also the list the
        // DialogPosition branch of Event indexes into.
        GuestDialog dialog = new GuestDialog(this,name,ButtonName,type,guestAuditorListItems);
        dialog.show();

    }
    /**
     * These GuestContract.View callbacks have empty bodies on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void setAdapter(MyApplicationRecyclerAdapter mAdapter) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public void goWhereEdit(Where myWhere) {

    }

    @Override
    public void showViewstub(int type) {

    }

    @Override
    public void hideViewstub() {

    }

    @Override
    public void changeDisturbStatus() {

    }
}
