/*
 * Lists the companies returned by the presenter and lets the user switch the active one. initData
 * asks the presenter for the list, and results come back as EventBus messages handled in Event. A
 * tap on a company other than the stored one opens a confirmation dialog, which calls
 * modifyCompany. On success, cached profile preferences are removed, every tracked activity is
 * finished and the app restarts at WelcomeActivity. The needRefresh flag, set by the presenter, is
 * handed back to the caller when the toolbar's navigation icon is tapped.
 */
package com.obbetia.skyeasy.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.obbetia.skyeasy.BaseMsgEvent;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.app.main.me.SwitchCompanyAdapter;
import com.obbetia.skyeasy.base.BaseApplication;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerCompanyComponent;
import com.obbetia.skyeasy.di.module.CompanyModule;
import com.obbetia.skyeasy.mvp.contract.CompanyContract;
import com.obbetia.skyeasy.mvp.model.entity.SwitchCompany;
import com.obbetia.skyeasy.mvp.model.entity.User;
import com.obbetia.skyeasy.mvp.presenter.CompanyPresenter;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyActivity extends WEActivity<CompanyPresenter> implements CompanyContract.View {

    @BindView(R.id.toolbar) Toolbar toolbar;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Set only through setNeedRefresh and read when the navigation icon builds the result intent.
     */
    private boolean needRefresh = false;
    private EditText mNameEdit;
    private AlertDialog editDialog;
    private ListView listView;
    private View dialogView;
    private SwitchCompanyAdapter switchCompanyAdapter;
    private List<SwitchCompany> data;


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerCompanyComponent
                .builder()
                .appComponent(appComponent)
                .companyModule(new CompanyModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar binding may be absent in a layout, so the back handler is only installed
        // when it exists.
        if (this.toolbar != null) {
            getSupportActionBar().setTitle("");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data=new Intent();
                    data.putExtra("needRefresh",needRefresh);
                    // Result code 0 is Android's RESULT_CANCELED, so the caller has to read
                    // needRefresh from the extra rather than rely on the code.
                    setResult(0,data);
                    CompanyActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_company, null, false);
    }

    @Override
    protected void initData() {
        listView = (ListView) findViewById(R.id.companylist);
        mPresenter.chooseCompanyList();
        // Falls back to 1 when no companyId has been stored; the value is only logged here.
        long companyId = BaseApplication.getPrefs().getLong("companyId", 1);
        Log.d(TAG, "当前companyId =" + companyId);
    }

    @Override
    public void setAdapter(User user,boolean useCache) {

    }


    @Override
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh=needRefresh;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void killMyself() {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BaseMsgEvent baseMsgEvent) {
        // Messages are told apart by type string; the two failure types are accepted but do
        // nothing.
        if (baseMsgEvent.getMessageType().equals("chooseCompanyListSuccess")) {
            // Unchecked cast: the success message must carry a List<SwitchCompany>. An empty list
            // leaves the list view without an adapter.
            final List<SwitchCompany> read = (List<SwitchCompany>) baseMsgEvent.getData();
            if (read.size() > 0) {
                Log.e(TAG, "companyid = " + read.get(0).getCompanyId());
                Log.e(TAG, "companyname = " + read.get(0).getCompanyName());

                // The stored long is turned into a string to match getCompanyId(), e.g. 42 becomes
                // "42". The adapter receives it to tell which row is current.
                String companyId=String.valueOf(BaseApplication.getPrefs().getLong("companyId",1));
                switchCompanyAdapter = new SwitchCompanyAdapter(this, read,companyId);
                listView.setAdapter(switchCompanyAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Re-reads the preference at tap time rather than reusing the value
                        // captured when the list was built.
                        String companyId=String.valueOf(BaseApplication.getPrefs().getLong("companyId",1));
                        // Tapping the company that is already active does nothing; only a
                        // different id opens the dialog.
                        if(!companyId.equals(read.get(position).getCompanyId())){
                            dialog(read.get(position).getCompanyId());
                        }
                    }
                });

            }
        } else if(baseMsgEvent.getMessageType().equals("chooseCompanyListFail")){

        } else if (baseMsgEvent.getMessageType().equals("modifyCompanySuccess")) {
            Intent intent=new Intent(this,WelcomeActivity.class);
            // commit() writes synchronously, so the cached profile keys are gone before the
            // activities are finished and the welcome screen starts.
            BaseApplication.getPrefs().edit()
                    .remove("headurl")
                    .remove("nickname")
                    .remove("auditStatus")
                    .remove("companyType")
                    .remove("permissions")
                    .commit();
            // Finishes every activity in the application's list, which includes this one, so
            // WelcomeActivity becomes the only screen left.
            for(Activity activity:BaseApplication.mApplication.getActivityList()){
                activity.finish();
            }
            startActivity(intent);
        } else if(baseMsgEvent.getMessageType().equals("modifyCompanyFail")){

        }
    }

    protected void dialog(final String CompanyId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.login_out);
        builder.setTitle(R.string.hint);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                        Log.e(TAG,"切换的id ="+CompanyId);
                        // The outcome arrives later as a modifyCompanySuccess or modifyCompanyFail
                        // event handled in Event.
                        mPresenter.modifyCompany(CompanyId);
                        dialog.dismiss();

            }
        });

        builder.setNegativeButton(getString(R.string.cancel),
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }
}
