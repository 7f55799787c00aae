/*
 * Shows one of four layouts chosen by type. Type 1 picks an auditor from a list, type 2 picks
 * status "0" or "1" with a reason, type 3 sends an agree or disagree with a comment, and type 4
 * only shows a name in the Approver view. The OK button posts the result as a BaseMsgEvent on the
 * default EventBus, tagged "DialogPosition", "status", "agree" or "disagree", and then dismisses.
 * The views exist only after onCreate has run initview, so setQuxiaoButton and setHintText must be
 * called after the dialog is shown.
 */
package com.obbetia.skyeasy.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetia.skyeasy.BaseMsgEvent;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationListItem;
import com.obbetia.skyeasy.app.main.work.GuestAuditorListItem;
import com.obbetia.skyeasy.app.main.work.GuestDialogAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GuestDialog extends Dialog {

    protected Button guest_dialog_ok;
    protected TextView guest_dialog_name;
    protected LinearLayout guest_dialog_type1, guest_dialog_type2, guest_dialog_type3, type4;
    protected ListView guestlist;
    /**
     * mystatus starts at "0". The two option rows set it to "0" or "1", and it is posted only for
     * type 2.
     */
    private String name, ButtonName,mystatus="0";
    /**
     * positions is the index last tapped in the type 1 list. It stays 0 when nothing is tapped, so
     * the first row is reported.
     */
    private int type, positions = 0;
    private GuestDialogAdapter guestDialogAdapter;
    Context context;
    MyApplicationListItem myApplicationListItem;
    List<GuestAuditorListItem> guestAuditorListItems;
    private EditText edit2, edit3;
    private ImageView guest_img4, guest_img5;
    private LinearLayout guest_type4, guest_type5;
    private TextView Approver;
    /**
     * agree is read only for type 3: 0 demands a non-empty comment and posts "disagree", and 1
     * posts "agree".
     */
    private int agree;

    public GuestDialog(Context context, String name, String ButtonName, int type, int agree) {
        super(context);
        this.name = name;
        this.type = type;
        this.ButtonName = ButtonName;
        this.context = context;
        this.agree = agree;
    }

    /**
     * This constructor leaves agree at 0, so a type 3 dialog built with it always takes the
     * disagree path.
     */
    public GuestDialog(Context context, String name, String ButtonName, int type, MyApplicationListItem myApplicationListItem) {
        super(context);
        this.name = name;
        this.type = type;
        this.ButtonName = ButtonName;
        this.myApplicationListItem = myApplicationListItem;
        this.context = context;
    }

    /**
     * Type 1 needs this list to show auditors. If it is null, the list gets no adapter and OK
     * posts "0".
     */
    public GuestDialog(Context context, String name, String ButtonName, int type, List<GuestAuditorListItem> guestAuditorListItems) {
        super(context);
        this.name = name;
        this.type = type;
        this.ButtonName = ButtonName;
        this.guestAuditorListItems = guestAuditorListItems;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guest_dialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        //设置宽度
        DisplayMetrics d = getContext().getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // For example, a 1080 px wide screen gives a dialog 864 px wide.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
        // The transparent window background means only the layout's own drawing is visible, not
        // the default dialog frame.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        initview();
    }

    public void initview() {
        guest_dialog_type1 = (LinearLayout) findViewById(R.id.guest_dialog_type1);
        guest_dialog_type2 = (LinearLayout) findViewById(R.id.guest_dialog_type2);
        guest_dialog_type3 = (LinearLayout) findViewById(R.id.guest_dialog_type3);
        guest_dialog_name = (TextView) findViewById(R.id.guest_dialog_name);
        guest_dialog_ok = (Button) findViewById(R.id.guest_dialog_ok);
        guest_dialog_name.setText(name);
        guest_img4 = (ImageView) findViewById(R.id.guest_img4);
        guest_img5 = (ImageView) findViewById(R.id.guest_img5);
        guest_type4 = (LinearLayout) findViewById(R.id.guest_type4);
        guest_type5 = (LinearLayout) findViewById(R.id.guest_type5);
        type4 = (LinearLayout) findViewById(R.id.type4);
        Approver = (TextView) findViewById(R.id.Approver);
        // Each option row swaps the select and unselect images between the two icons and records
        // its status value.
        guest_type4.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                guest_img4.setBackground(context.getResources().getDrawable(R.drawable.select));
                guest_img5.setBackground(context.getResources().getDrawable(R.drawable.unselect));
                mystatus="0";
            }
        });
        guest_type5.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                guest_img4.setBackground(context.getResources().getDrawable(R.drawable.unselect));
                guest_img5.setBackground(context.getResources().getDrawable(R.drawable.select));
                mystatus="1";
            }
        });
        edit2 = (EditText) findViewById(R.id.edit2);
        edit3 = (EditText) findViewById(R.id.edit3);
        guest_dialog_ok.setText(ButtonName);
        guest_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type==1) {
                    // Sent as text, so tapping the third row posts "2".
                    String position = String.valueOf(positions);
                    BaseMsgEvent event = new BaseMsgEvent("DialogPosition");
                    event.setData(position);
                    EventBus.getDefault().post(event);
                    dismiss();
                }else if (type==2){
                    String edit =edit2.getText().toString().trim();
                    //状态为1且输入框内容为空时提示
                    if (mystatus.equals("1")&&(edit.equals(""))){
                        ToastUtil.show(""+ UiUtils.getResources().getText(R.string.showtoast));
                    }else {
                        // Receivers of "status" read the map keys "edit" and "mystatus". The
                        // reason may be empty when the status is "0".
                        Map<String, String> map=new HashMap<>();
                        map.put("edit",edit);
                        map.put("mystatus",mystatus);
                        BaseMsgEvent event = new BaseMsgEvent("status");
                        event.setData(map);
                        EventBus.getDefault().post(event);
                        dismiss();
                    }
                }else if (type==3){
                    String edit =edit3.getText().toString().trim();
                    // Any agree value other than 0 or 1 posts nothing but still dismisses.
                    if (agree==0){
                        if (edit.equals("")){
                            ToastUtil.show(""+ UiUtils.getResources().getText(R.string.showtoast));
                            return;
                        }else {
                            BaseMsgEvent event = new BaseMsgEvent("disagree");
                            event.setData(edit);
                            EventBus.getDefault().post(event);
                        }
                    }else if (agree==1){
                        BaseMsgEvent event = new BaseMsgEvent("agree");
                        event.setData(edit);
                        EventBus.getDefault().post(event);
                    }
                    // Runs for every agree value, except after the empty-reason toast.
                    dismiss();
                }
            }
        });
        guestlist = (ListView) findViewById(R.id.guestlist);
        // Each type hides the other sections. A type outside 1 to 4 leaves all sections visible,
        // and its OK click does nothing.
        if (type == 1) {
            guest_dialog_type2.setVisibility(View.GONE);
            guest_dialog_type3.setVisibility(View.GONE);
            type4.setVisibility(View.GONE);
            if (guestAuditorListItems != null) {
                guestDialogAdapter = new GuestDialogAdapter(context, guestAuditorListItems);
                guestlist.setAdapter(guestDialogAdapter);
                guestlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        positions = position;
                        // Hands the tapped index to the adapter and redraws the list so the new
                        // choice shows.
                        guestDialogAdapter.updateUI(position);
                        guestDialogAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (type == 2) {
            guest_dialog_type1.setVisibility(View.GONE);
            guest_dialog_type3.setVisibility(View.GONE);
            type4.setVisibility(View.GONE);
        } else if (type == 3) {
            guest_dialog_type1.setVisibility(View.GONE);
            guest_dialog_type2.setVisibility(View.GONE);
            type4.setVisibility(View.GONE);
        } else if (type == 4) {
            guest_dialog_type1.setVisibility(View.GONE);
            guest_dialog_type2.setVisibility(View.GONE);
            guest_dialog_type3.setVisibility(View.GONE);
            // Type 4 has no OK button, so it never posts an event.
            guest_dialog_ok.setVisibility(View.GONE);
            guest_dialog_name.setVisibility(View.GONE);
            Approver.setText(name);
        }
    }

    /**
     * Replaces the OK listener set in initview. No event is posted and no dismiss happens unless
     * the new listener does it.
     */
    public void setQuxiaoButton(View.OnClickListener clickListener) {
        guest_dialog_ok.setOnClickListener(clickListener);
    }

    /**
     * Also makes the name view visible again after type 4 has hidden it.
     */
    public void setHintText(String str) {
        guest_dialog_name.setText(str);
        guest_dialog_name.setVisibility(View.VISIBLE);
    }
}
