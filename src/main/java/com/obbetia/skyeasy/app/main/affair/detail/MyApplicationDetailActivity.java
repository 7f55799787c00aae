/*
 * Shows one guest-meal application and lets an auditor approve or reject it. initData reads id,
 * type, status and companyAuditor from the launching intent and asks the presenter for one of two
 * detail requests. The record itself arrives later as a "detailitem" bus event, which fills the
 * text views. Approve and reject go through the presenter's auditGuestMeals, with a rejection
 * reason coming back from a dialog as a "disagree" event. Success and error events close the
 * screen. Before loading, any queued push bundles are replayed as NotificationActivity launches.
 */
package com.obbetia.skyeasy.app.main.affair.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.obbetia.skyeasy.BaseMsgEvent;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.NotificationActivity;
import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationListItem;
import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationRecyclerAdapter;
import com.obbetia.skyeasy.app.receiver.MyJpushReceiver;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.entity.Where;
import com.obbetia.skyeasy.utils.GuestDialog;
import com.obbetia.skyeasy.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements the contract's View, but its visible updates come through Event; the View callbacks
 * below have empty bodies.
 */
public class MyApplicationDetailActivity extends WEActivity<MyApplicationDetailPresenter> implements MyApplicationDetailContract.View {

    @BindView(R.id.guest_type1_name)
    TextView guest_type1_name;
    @BindView(R.id.guest_type2_name)
    TextView guest_type2_name;
    @BindView(R.id.details1)
    TextView details1;
    @BindView(R.id.details2)
    TextView details2;
    @BindView(R.id.details3)
    TextView details3;
    @BindView(R.id.details4)
    TextView details4;
    @BindView(R.id.details5)
    TextView details5;
    @BindView(R.id.details6)
    TextView details6;
    @BindView(R.id.details7)
    TextView details7;
    @BindView(R.id.details8)
    TextView details8;
    @BindView(R.id.details9)
    TextView details9;
    @BindView(R.id.details10)
    TextView details10;
    @BindView(R.id.guest_dialog_type1)
    LinearLayout guest_dialog_type1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.agreelayout)
    LinearLayout agreelayout;
    @BindView(R.id.num)
    TextView num;


    /**
     * These are raw intent extras kept as strings. id is parsed to int at each presenter call, and
     * status selects the audit result value sent on approval.
     */
    String id, type, status, companyAuditor;

    private String TAG = MyApplicationDetailActivity.class.getSimpleName();

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

        // Builds the per-screen component with this activity as the contract View, then injects
        // mPresenter. The presenter calls in initData and in the click handlers depend on this
        // having run.
        DaggerMyApplicationDetailComponent
                .builder()
                .appComponent(appComponent)
                .myApplicationDetailModule(new MyApplicationDetailModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    protected View initView() {
        // With a null root and attachToRoot false, the caller receives the inflated layout
        // unattached.
        return LayoutInflater.from(this).inflate(R.layout.activity_application_details, null, false);
    }


    private void setupViews() {


    }

    @Override
    protected void initData() {
        checkUnHandleMsg();
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");
        companyAuditor = getIntent().getStringExtra("companyAuditor");
        // Any extra may be absent. A missing id or type skips every presenter call and leaves the
        // three sections at their layout-default visibility.
        if (id != null) {
            Log.e(TAG, "id =" + id);
            if (type != null) {
                // Type "1" requests myGuestMealsDetail and shows guest_dialog_type1 and view1
                // while hiding the agree/disagree bar. Type "2" does the reverse and requests
                // auditGuestMealsDetail. Any other value does nothing. A non-numeric id makes
                // parseInt throw NumberFormatException.
                if (type.equals("1")) {
                    mPresenter.myGuestMealsDetail(Integer.parseInt(id));
                    guest_dialog_type1.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                    agreelayout.setVisibility(View.GONE);

                } else if (type.equals("2")) {
                    guest_dialog_type1.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                    agreelayout.setVisibility(View.VISIBLE);
                    mPresenter.auditGuestMealsDetail(Integer.parseInt(id));
                }
            }
        }
    }


    /**
     * Replays push bundles that MyJpushReceiver stored in its shared map, then clears that map so
     * each bundle is visited once. For each bundle, msgType is read from the JSON in EXTRA_EXTRA.
     * If that parse fails, msgType stays null and the bundle is still launched.
     */
    public void checkUnHandleMsg() {

        if (MyJpushReceiver.unHandleReceives.size() > 0) {
            String msgType = null;
            for (Bundle b : MyJpushReceiver.unHandleReceives.values()) {
                // Reset per bundle so a msgType from the previous bundle cannot carry over.
                msgType = null;
                String messageS = b.getString(JPushInterface.EXTRA_EXTRA);
                if (!TextUtils.isEmpty(messageS)) {
                    JSONObject extraJson;
                    try {
                        extraJson = new JSONObject(messageS);
                        if (extraJson.length() > 0) {
                            // get returns an Object, and appending "" turns it into text, so a
                            // numeric 1001 and a string "1001" compare equal below. A missing key
                            // throws JSONException, which is caught, leaving msgType null.
                            msgType = extraJson.get("msgType") + "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 这几类消息的通知已弹出过时不再重复弹出
                if (msgType != null && (msgType.equals("1001") || msgType.equals("1008") || msgType.equals("2001")) && WEApplication.hasConferenceNoty) {
                    continue;
                } else {
                    WEApplication.hasConferenceNoty = true;
                }

                Intent i = new Intent(this, NotificationActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The whole bundle is copied into the intent, so NotificationActivity receives the
                // same push extras.
                i.putExtras(b);
                startActivity(i);
            }
            // Cleared only after the loop has finished.
            MyJpushReceiver.unHandleReceives.clear();
        }
    }


    @OnClick(R.id.disagree)
    public void disagree() {
        // Opens GuestDialog with type 3 and agree 0. Event later handles a "disagree" message by
        // sending its data as the refusal reason.
        mshowDialog(getResources().getText(R.string.detail1) + "", getResources().getText(R.string.detail2) + "", 3, 0);
    }

    @OnClick(R.id.agree)
    public void agree() {

        // Status "0" sends audit result 1, status "1" sends 2, both with an empty reason. Any
        // other status sends nothing.
        if(status.equals("0")) {
            mPresenter.auditGuestMeals(Integer.parseInt(id), 1, status, "");
        }else if(status.equals("1")){
            mPresenter.auditGuestMeals(Integer.parseInt(id), 2, status, "");
        }
    }


    /**
     * Holds the last record from a "detailitem" event. It stays null until one arrives, and
     * showmanage does nothing before then.
     */
    MyApplicationListItem write;

    @OnClick(R.id.guest_type2)
    public void showmanage() {


        if (write != null) {

            // The dialog opens only for two or more auditors, because the header already shows a
            // single name in full. For ["A","B"], the text is "A B " with a trailing space.
            if (write.getAuditorName() != null && write.getAuditorName().size() > 1) {
                StringBuilder name = new StringBuilder();
                for (int i = 0; i < write.getAuditorName().size(); i++) {
                    name.append(write.getAuditorName().get(i) + " ");
                }
                mshowDialog(name.toString(), getResources().getText(R.string.detail2) + "", 4, 1);
            }
        }
    }


    /**
     * type and agree go straight to GuestDialog: 3/0 from disagree, 4/1 from showmanage.
     */
    private void mshowDialog(String name, String ButtonName, int type, int agree) {
        GuestDialog dialog = new GuestDialog(this, name, ButtonName, type, agree);
        dialog.show();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BaseMsgEvent baseMsgEvent) {


        // Each message type is tested in its own if, not else-if, so every event is checked
        // against all of them. The handler runs on the main thread, so view updates here are
        // allowed.
        if (baseMsgEvent.getMessageType().equals("detailitem")) {
            write = (MyApplicationListItem) baseMsgEvent.getData();
            if (write != null) {
                guest_type1_name.setText(getResources().getText(R.string.detail3) + write.getApplytime());
                // For status "0" or "1", the auditor part goes in parentheses before a coloured
                // span. A null or empty list falls back to the detail4 text, and more than one
                // name shows the first name plus "...": ["A","B"] becomes "(A...)".
                if (write.getStatus().equals("0") || write.getStatus().equals("1")) {
                    String str1 = null;
                    if (write.getAuditorName() == null) {
                        str1 = "(" + getResources().getText(R.string.detail4) + ")<font color='#1a7af0'>" + getResources().getText(R.string.detail5) + "</font>";
                    } else if (write.getAuditorName().size() == 0) {
                        str1 = "(" + getResources().getText(R.string.detail4) + ")<font color='#1a7af0'>" + getResources().getText(R.string.detail5) + "</font>";
                    } else if (write.getAuditorName().size() > 1) {
                        str1 = "(" + write.getAuditorName().get(0) + "...)<font color='#1a7af0'>" + getResources().getText(R.string.detail5) + "</font>";
                    } else if (write.getAuditorName().size() == 1) {
                        str1 = "(" + write.getAuditorName().get(0) + ")<font color='#1a7af0'>" + getResources().getText(R.string.detail5) + "</font>";
                    }

                    guest_type2_name.setText(Html.fromHtml(str1));
                } else if (write.getStatus().equals("2")) {
                    String str1;
                    // For status "2", ",reason" is appended only when the refusal reason is
                    // non-empty. For example, reason "busy" gives "...</font>,busy".
                    if (write.getRefusalreason() != null && !write.getRefusalreason().equals("")) {
                        str1 = "(" + write.getAuditorName().get(0) + ")<font color='#1a7af0'>" + getResources().getText(R.string.detail6) + "</font>," + write.getRefusalreason();
                    } else {
                        str1 = "(" + write.getAuditorName().get(0) + ")<font color='#1a7af0'>" + getResources().getText(R.string.detail6) + "</font>";
                    }
                    guest_type2_name.setText(Html.fromHtml(str1));
                } else if (write.getStatus().equals("-1")) {
                    String str1 = null;
                    if (write != null) {
                        // Writes empty parentheses when there is no auditor name, instead of
                        // indexing the list.
                        if (write.getAuditorName() != null && write.getAuditorName().size() > 0) {
                            str1 = "(" + write.getAuditorName().get(0) + ")<font color='#FF0000'>" + getResources().getText(R.string.detail7) + "</font>," + write.getRefusalreason();
                        } else {
                            str1 = "( )<font color='#FF0000'>" + getResources().getText(R.string.detail7) + "</font>," + write.getRefusalreason();
                        }
                    }
                    guest_type2_name.setText(Html.fromHtml(str1));
                } else if (write.getStatus().equals("-2")) {
                    // Status "-2" shows only the detail8 text. Any status not handled here leaves
                    // guest_type2_name unchanged.
                    String str1 = "<font color='#FF0000'>" + getResources().getText(R.string.detail8) + "</font>";
                    guest_type2_name.setText(Html.fromHtml(str1));
                }


                details1.setText(write.getCreator());

                details2.setText(write.getGroupname());
                // mealtype "0" or "1" chooses the label for details3, the heading for num, and the
                // unit suffix on details5. For example, coupon count 3 with type "0" shows "3"
                // followed by the detail17 text. Other values leave these three views unchanged.
                if (write.getMealtype().equals("0")) {

                    details3.setText(getResources().getText(R.string.detail9) + "");
                    num.setText(getResources().getText(R.string.detail26) + "");
                    details5.setText(write.getMealcouponnum() + getResources().getText(R.string.detail17));

                } else if (write.getMealtype().equals("1")) {
                    details3.setText(getResources().getText(R.string.detail11) + "");
                    num.setText(getResources().getText(R.string.guest7) + "");
                    details5.setText(write.getMealcouponnum() + getResources().getText(R.string.guest31));
                }
                // Coupon type "0" through "3" maps to detail13 through detail16 in order. Any
                // other value leaves details4 unchanged.
                if (write.getMealcoupontype().equals("0")) {
                    details4.setText(getResources().getText(R.string.detail13) + "");
                } else if (write.getMealcoupontype().equals("1")) {
                    details4.setText(getResources().getText(R.string.detail14) + "");
                } else if (write.getMealcoupontype().equals("2")) {
                    details4.setText(getResources().getText(R.string.detail15) + "");
                } else if (write.getMealcoupontype().equals("3")) {
                    details4.setText(getResources().getText(R.string.detail16) + "");
                }
                details6.setText(write.getMealtime());
                details7.setText(write.getRemarks());
                details8.setText(write.getVisitors());
                details9.setText(write.getVisitorsnum() + getResources().getText(R.string.detail18));
                details10.setText(write.getVisitorpurpose());
            }

        }
        // id and status here are the intent extras, so the rejection (result -1) targets the same
        // record initData loaded, with the dialog text as the reason.
        if (baseMsgEvent.getMessageType().equals("disagree")) {
            String content = (String) baseMsgEvent.getData();
            mPresenter.auditGuestMeals(Integer.parseInt(id), -1, status, content);
        }
        // Uses the same status-to-result mapping as agree, but with the dialog's text as the
        // reason.
        if (baseMsgEvent.getMessageType().equals("agree")) {
            String content = (String) baseMsgEvent.getData();
            if (status.equals("0")) {
                mPresenter.auditGuestMeals(Integer.parseInt(id), 1, status, content);
            } else if (status.equals("1")) {
                mPresenter.auditGuestMeals(Integer.parseInt(id), 2, status, content);
            }
        }
        if (baseMsgEvent.getMessageType().equals("sendwaitmetoapply")) {
            finish();
        }
        // Codes 40501 and 40502 each show their own toast before closing. Any other code closes
        // without a message.
        if (baseMsgEvent.getMessageType().equals("sendwaitmetoapplyerror")) {
            String code = (String) baseMsgEvent.getData();
            if (code.equals("40501")) {
                ToastUtil.show(getResources().getText(R.string.wait1) + "");
            }
            if (code.equals("40502")) {
                ToastUtil.show(getResources().getText(R.string.wait2) + "");
            }
            finish();
        }
        // The screen closes when the auditor detail request reports an error.
        if(baseMsgEvent.getMessageType().equals("auditGuestMealsDetailerror")){
            finish();
        }


    }


    /**
     * This screen does not use the list, placeholder, loading or message callbacks of the View
     * contract.
     */
    @Override
    public void setAdapter(MyApplicationRecyclerAdapter adapter) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public void goWhereEdit(Where where) {

    }

    @Override
    public void showViewstub(int resId) {

    }


    @Override
    public void hideViewstub() {

    }

    @Override
    public void changeDisturbStatus() {

    }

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
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
