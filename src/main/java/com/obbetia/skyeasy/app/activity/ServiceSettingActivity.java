/*
 * Lets the user edit the server IP and port the app talks to. initData fills the two fields from
 * the saved "api_service" value, or from Api.APP_DOMAIN. Confirm rebuilds an http URL, stores it
 * in Api.APP_DOMAIN and in preferences, then restarts the app. The reset menu item reverts to
 * Api.SERVICE_DEFAULT and drops the saved value. The back key is handed to the application's
 * logout instead of closing the screen.
 */
package com.obbetia.skyeasy.app.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.Api;
import com.obbetia.skyeasy.utils.InputFilterUtil;
import com.obbetia.skyeasy.utils.RestartAPPTool;
import com.obbetia.skyeasy.utils.ToastUtil;

import okhttp3.HttpUrl;

public class ServiceSettingActivity extends WEActivity {


    @BindView(R.id.ip_edit)
    EditText ipEdit;
    @BindView(R.id.host_edit)
    EditText hostEdit;
    @BindView(R.id.confirm_bt)
    Button confirmBt;
    private WEApplication mApplication;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        mApplication= (WEApplication) getApplicationContext();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_service_setting, null, false);
    }

    @Override
    protected void initData() {
        // A missing "api_service" key falls back to whatever Api.APP_DOMAIN currently holds.
        String saveApi = WEApplication.getPrefs().getString("api_service", Api.APP_DOMAIN);
        InputFilterUtil.getInstance().filterSpaceAndChinese(ipEdit, 30);
        InputFilterUtil.getInstance().filterSpaceAndChinese(hostEdit, 10);
        setServiceData(saveApi);
    }

    private void setServiceData(String api) {
        if (api == null) return;

        // e.g. http://203.0.113.10:8086
        String[] urls = api.split(":");
        if (urls == null || urls.length <= 2) return;
        String ip = urls[1].replace("//", "");
        ipEdit.setText(ip);
        hostEdit.setText(urls[2]);
    }

    @OnClick(R.id.confirm_bt)
    public void onViewClicked() {
        String ip = ipEdit.getText().toString();
        String host = hostEdit.getText().toString();
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(host)) {
            ToastUtil.show(getString(R.string.ip_can_not_null));
        }else {
            String url = "http://" + ip + ":" + host;
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl != null) {
                Api.APP_DOMAIN = url;
                ToastUtil.show(getString(R.string.set_host_success));
                // commit() writes synchronously, so the new address is saved before the restart is
                // scheduled.
                WEApplication.getPrefs().edit().putString("api_service", Api.APP_DOMAIN).commit();
                resetAndRestart();
            } else {
                ToastUtil.show(getString(R.string.wrong_ip));
            }
        }
    }

    private void resetAndRestart() {
        RestartAPPTool.restartAPP(this, 1000L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_reset, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.reset) {
            Api.APP_DOMAIN = Api.SERVICE_DEFAULT;
            ToastUtil.show(getString(R.string.reset_success));
            setServiceData(Api.APP_DOMAIN);
            // Removing the key, rather than storing the default, makes the next initData fall back
            // to Api.APP_DOMAIN.
            WEApplication.getPrefs().edit().remove("api_service").commit();
            resetAndRestart();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * 重新设置baseurl
     */
    private void reSetBaseApi() {
        //重新设置baseurl
        mApplication.getClientModule().setBaseUrl(Api.APP_DOMAIN);
        //重新初始化组件
        mApplication.buildClientModule();
        //重新初始化AppComponent
        mApplication.buildAppComponent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and passed to mApplication.logout(true), so the default finish
        // never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mApplication.logout(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
