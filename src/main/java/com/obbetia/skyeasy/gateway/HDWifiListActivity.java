/*
 * Lists nearby Wi-Fi networks in a pull-to-refresh list and rescans them in a loop while the
 * screen is in front. Each pass starts in newLoadWifi, whose background thread switches Wi-Fi on
 * if needed and posts WHAT_LOADING to mHandler. On the main thread, loading() scans and posts
 * WHAT_LOAD_FINISH, and loadFinish() fills the list and posts WHAT_REFRESH, which starts the next
 * pass. onPause sets isPaused and clears all three messages, and onResume clears them again before
 * starting a pass once ACCESS_WIFI_STATE is granted. Tapping a network opens ConfigWiFiActivity
 * with its SSID, and a result returned under REQUEST_CODE_BIND is parsed into a serial and a
 * password.
 */
package com.obbetia.skyeasy.gateway;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.utils.CheckPermissionsUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.ArrayList;

public class HDWifiListActivity extends WEActivity {


    protected static final int WHAT_LOAD = 1;
    protected static final int WHAT_LOAD_FINISH = 2;
    private static final int WHAT_LOAD_FAIL = 4;
    private static final int WHAT_LOADING = 5;
    private static final int WHAT_REFRESH = 6;
    private static final int REQUEST_CODE_BIND = 1;
    private ArrayList<ScanResult> scanResults;
    /**
     * Passed to ConfigWiFiActivity as the wifiConfig extra. initData sets it from wifiEnable()
     * before the first pass can switch Wi-Fi on, so it records the state when the screen opened.
     */
    private boolean isWifiConfig = true;//wifi配置还是软App配置
    private WirelessUtil wirelessUtil;
    private int loadIndex = 0;
    /** Set while the screen is paused, so a scan that newLoadWifi's thread queues late is dropped. */
    private boolean isPaused;
    private NormalRecyclerView normalRecyclerView;
    private LinearLayout txtNotice;
    private LinearLayout llBefore;
    private RelativeLayout rlAflter;
    private TextView txtMsg;
    private CheckPermissionsUtil checkPermissionsUtil;
    private CommonService mCommonService;
    private WEApplication mApplication;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so steps posted from the scan thread run where views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_LOAD_FINISH:
                    loadFinish();
                    break;
                case WHAT_LOADING:
                    // Dropping WHAT_LOADING here also prevents the LOAD_FINISH and REFRESH steps
                    // that loading() would chain after it.
                    if (!isPaused) loading();
                    break;
                case WHAT_REFRESH:
                    newLoadWifi();
                    break;
            }
        }
    };

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        mApplication = ((WEApplication) getApplicationContext());
        mCommonService = mApplication.getAppComponent().serviceManager().getCommonService();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_hd_wifi, null, false);
    }

    @Override
    protected void initData() {
        normalRecyclerView = (NormalRecyclerView) findViewById(R.id.normal_recyclerview);
        txtNotice = (LinearLayout) findViewById(R.id.ll_none_record);
        llBefore = (LinearLayout) findViewById(R.id.before);
        rlAflter = (RelativeLayout) findViewById(R.id.rl_after);
        txtMsg = (TextView) findViewById(R.id.txt_msg);
        wirelessUtil = new WirelessUtil(this);
        isWifiConfig = wirelessUtil.wifiEnable();
        normalRecyclerView.setItemViewClickListener(new ItemViewClickListener<ScanResult>() {
            @Override
            public void onItemViewClick(View view, int position, ScanResult data) {
                Intent toConfig = new Intent(HDWifiListActivity.this, ConfigWiFiActivity.class);
                toConfig.putExtra("ssid", data.SSID);
                toConfig.putExtra("wifiConfig", isWifiConfig);
                startActivity(toConfig);
                // Clearing the queued steps halts the rescan loop, so the list stops changing once
                // a network is picked.
                mHandler.removeMessages(WHAT_LOADING);
                mHandler.removeMessages(WHAT_LOAD_FINISH);
                mHandler.removeMessages(WHAT_REFRESH);
            }
        });
        normalRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Starts a pass at once; the scan thread then removes the steps queued by the
                // running loop before posting its own WHAT_LOADING.
                newLoadWifi();
            }
        });
        checkPermissionsUtil = new CheckPermissionsUtil(this);
        checkPermissionsUtil.starCheck();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // Drops any pending loop messages already queued, before the thread started by
        // doYourNeedDo posts its own WHAT_LOADING, so this does not cancel the new scan.
        mHandler.removeMessages(WHAT_LOADING);
        mHandler.removeMessages(WHAT_LOAD_FINISH);
        mHandler.removeMessages(WHAT_REFRESH);
        // hasPermission is true only when every permission listed is granted. Otherwise request
        // code 3 is used, and onRequestPermissionsResult starts the pass when the grant arrives.
        if (hasPermission(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_WIFI_STATE)) {
            doYourNeedDo();
        } else {
            requestPermission(3, Manifest.permission.ACCESS_WIFI_STATE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        mHandler.removeMessages(WHAT_LOADING);
        mHandler.removeMessages(WHAT_LOAD_FINISH);
        mHandler.removeMessages(WHAT_REFRESH);
    }

    protected void doYourNeedDo() {
        newLoadWifi();
    }

    private void newLoadWifi() {
        showBeforeOrAfter(false);
        // A worker thread is needed because this may sleep up to 4 s: 3 s after openWifi when
        // Wi-Fi is off, then 1 s more if it still reports off.
        new Thread() {
            @Override
            public void run() {
                if (!wirelessUtil.wifiEnable()) {
                    wirelessUtil.openWifi();
                    //延迟搜索wifi
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (!wirelessUtil.wifiEnable()) {
                    //延迟搜索wifi
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mHandler.removeMessages(WHAT_LOADING);
                mHandler.removeMessages(WHAT_LOAD_FINISH);
                mHandler.removeMessages(WHAT_REFRESH);
                // With Wi-Fi off at the start, the first scan thus runs 3.5 s after newLoadWifi,
                // or 4.5 s if Wi-Fi still reports off after the first wait.
                mHandler.sendEmptyMessageDelayed(WHAT_LOADING, 500);
            }
        }.start();
    }

    private void loading() {
        scanResults = wirelessUtil.startScan(true);
        loadIndex = 0;
        mHandler.sendEmptyMessageDelayed(WHAT_LOAD_FINISH, 500);
    }

    //加载完成
    private void loadFinish() {
        // Null and empty results both show the empty notice, while the list gets whatever
        // startScan returned. The next pass is queued 2 s later, so with Wi-Fi on a cycle takes
        // about 3 s: 2 s here, 500 ms before loading() and 500 ms before this method.
        showBeforeOrAfter(false);
        normalRecyclerView.updateDatas(scanResults);
        if (scanResults != null && scanResults.size() > 0) {
            txtNotice.setVisibility(View.GONE);
        } else {
            txtNotice.setVisibility(View.VISIBLE);
        }
        normalRecyclerView.setRefreshFalse();
        mHandler.sendEmptyMessageDelayed(WHAT_REFRESH, 2 * 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 11 and 12 go to checkPermissionsUtil; only REQUEST_CODE_BIND reads the returned
        // Intent.
        if (requestCode == REQUEST_CODE_BIND) {
            doBindScanBack(data);
        } else if (requestCode == 11) {
            checkPermissionsUtil.reCheck();
        } else if (requestCode == 12) {
            checkPermissionsUtil.openGPSSettings();
        }
    }

    /**
     * A null Intent is ignored silently. For result_type 1 the serial is the text from index 3 up
     * to the last "GT", parsed as hex, and the password is all text after the last "pass", so
     * "SN:00FFGTpass1234" gives 255 and "1234". A missing "GT", a null string or non-hex digits
     * throw, and the catch shows the same failure toast as a missing "pass". result_type 2 appends
     * the returned error text, and other types do nothing.
     */
    private void doBindScanBack(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                ToastUtil.show(getString(R.string.base_qr_code_fail));
            } else {
                try {
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        int passIndex = result.lastIndexOf("pass");
                        int gtIndex = result.lastIndexOf("GT");
                        String bindstr;
                        if (passIndex != -1) {
                            String bindSn = result.substring(3, gtIndex);
                            bindstr = result.substring(passIndex + 4);
                            bindGateway(Long.parseLong(bindSn, 16), bindstr);
                        } else {
                            ToastUtil.show(getString(R.string.base_qr_code_fail));
                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        String error = bundle.getString("result_string");
                        ToastUtil.show(getString(R.string.base_qr_code_fail) + error);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getString(R.string.base_qr_code_fail));
                }
            }
        }
    }

    private void bindGateway(long gatewaySnid, String gatewayPassword) {
    }

    /**
     * true shows the before layout and hides the after one, and false does the reverse; both calls
     * in this class pass false.
     */
    private void showBeforeOrAfter(boolean before) {
        if (before) {
            llBefore.setVisibility(View.VISIBLE);
            rlAflter.setVisibility(View.GONE);
        } else {
            llBefore.setVisibility(View.GONE);
            rlAflter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断是否有某项权限
     */
    public boolean hasPermission(String... permissions) {
        // Returns false at the first permission not granted and true only when all are; with no
        // arguments the loop is skipped and the result is true.
        boolean granted = false;
        for (String string : permissions) {
            if (ContextCompat.checkSelfPermission(this, string) != PackageManager.PERMISSION_GRANTED) {
                return granted;
            }
        }
        granted = true;
        return granted;
    }

    /**
     * 请求权限
     */
    protected void requestPermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
        // The toast appears when the request is made, before the user answers.
        ToastUtil.show(getString(R.string.base_permission_notice));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                // Only the first result is checked, matching the single permission requested under
                // code 3; an empty array counts as refused.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show(getString(R.string.base_has_permission));
                    doYourNeedDo();
                } else {
                    ToastUtil.show(getString(R.string.base_permission_notice));
                }
                break;
        }
    }

}
