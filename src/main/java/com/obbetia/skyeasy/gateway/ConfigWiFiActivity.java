/*
 * Walks a gateway device through Wi-Fi setup and then binds it to the signed-in account on the
 * server. The user picks a scanned network and types its password. next() then starts a chain of
 * steps: connectAP joins the network named by selectSsid, getGateWay discovers the gateway as a
 * ProGateway, setServer points it at Api.YUN_HOST, setWifi hands it the chosen SSID, BSSID and
 * password, and bindGateway registers it, followed by a naming dialog and a countdown back to
 * MainActivity. Each step continues from protocol listener callbacks and retries by posting
 * messages to mHandler, with failTimes, setTimes and times bounding the retries. proGateway,
 * stored on discovery, feeds every later step, and showBeforeOrLoading switches among four panels.
 */
package com.obbetia.skyeasy.gateway;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.app.widget.BottomListDialog;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.Api;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ConfigWiFiActivity extends WEActivity {
    /**
     * Minimum time in ms between a successful setWifi and the bind request. setWifi subtracts the
     * time spent in removeAndConnectNetById: if that took 6000 ms the bind waits 9000 ms, and if
     * it took 24000 ms it waits 0.
     */
    private static final long GATE_WAY_TIME = 15000L;
    /**
     * Message codes for mHandler, each mapped to one step of the flow; WHAT_GATEWAY_LOST is
     * accepted but has no action.
     */
    private static final int WHAT_CONNECT_AP = 9;
    private static final int WHAT_GET_GATEWAY = 10;
    private static final int WHAT_SHOW_BEFORE_LOADING = 11;
    private static final int WHAT_SHOW_NOTICE = 12;
    private static final int WHAT_SHOW_CONNECT_WIFI_NOTICE = 13;
    private static final int WHAT_SHOW_CONNECT_GATEWAY_NOTICE = 14;
    private static final int WHAT_GATEWAY_LOST = 15;
    private static final int WHAT_LEFT_TIME = 16;
    private static final int WHAT_SET_SERVER = 17;

    private ImageView imgPwdShowOrHide;
    private RelativeLayout rlBefore;
    private RelativeLayout rlLoading, rlFail, rlSuccess;
    /**
     * Gateway identity from the first successful discovery; setServer retries, setWifi,
     * bindGateway and changeDeviceName all read its snid, so it is null until getGateWay succeeds.
     */
    private ProGateway proGateway;
    private View viewLine;
    private EditText edtPassword;
    /**
     * True means the next tap on the toggle switches the field to visible text; each tap flips it.
     */
    private boolean isShowPassword = true;
    private WifiSelectAdapter feedTypeAdapter;
    private BottomListDialog feedTypeDialog;
    private LinearLayout llPwdShowOrHide;
    /**
     * Network the user picked; next() refuses to continue without it, and setWifi reads its SSID,
     * BSSID and capabilities.
     */
    private ScanResult selectScanResult;
    /**
     * Latest scan, refreshed at start-up and on every tap of the network selector.
     */
    private ArrayList<ScanResult> scanResults;
    private RelativeLayout imgSelectWifi;
    /**
     * Taken from the "ssid" intent extra; this is the network connectAP joins to reach the
     * gateway, separate from the network the user picks.
     */
    private String selectSsid = "";
    private WirelessUtil wirelessUtil;
    /**
     * From the "wifiConfig" extra, default true; after setup it chooses between reconnecting Wi-Fi
     * and turning it off.
     */
    private boolean isWifiConfig = true;
    /**
     * Id returned by enableNetWork in connectAP, removed again once the gateway has its Wi-Fi
     * settings.
     */
    private int netId;
    private LinearLayout llYellow;
    private LinearLayout llRed;
    private TextView txtConfigInfo;
    private LinearLayout llBlue;
    private LinearLayout llNoneLight;
    private ImageView gatewayView;
    private TextView txtLeftTime;
    private TextView txtError;
    private TextView txtWhat;
    private TextView txtWifi;
    /**
     * Seconds left on the success countdown. Starting at 3, the first two WHAT_LEFT_TIME ticks
     * show 2 and 1, and the third reaches 0 and opens MainActivity.
     */
    private int timeCounts = 3;
    private WEApplication mApplication;
    private CommonService mCommonService;
    private LinearLayout imgWhy;
    /**
     * True while the loading or failure panel shows; onKeyDown uses it to swallow the back key.
     */
    private boolean isNextClick = false;
    private AlertDialog dialogWhy;
    /**
     * Broadcast action that finishA sends together with a "tag" extra.
     */
    protected static final String ACTION_FINISH_WITH_TAG = "action.base.finish.with.tag";
    private AlertDialog dialog5g;
    private AlertDialog findItDialog;
    /**
     * Posted messages run on the looper of the thread that built the activity, so retry steps,
     * panel changes and delayed waits all pass through here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_CONNECT_AP:
                    connectAP();
                    break;
                case WHAT_GET_GATEWAY:
                    getGateWay();
                    break;
                case WHAT_SHOW_BEFORE_LOADING:
                    // msg.obj must hold a Boolean; getGateWay and setWifi post false to return to
                    // the pre-config panel after giving up.
                    boolean isTrue = (boolean) msg.obj;
                    //默认为false 为显示前者
                    if (isTrue) {
                        //显示加载中
                        showBeforeOrLoading(1);
                    } else {
                        //显示配置前界面
                        showBeforeOrLoading(2);
                    }
                    break;
                case WHAT_SHOW_NOTICE:
                    // Skips the bind once the activity is finishing, because the 15 s wait or a
                    // retry delay can outlast the screen.
                    if (!isFinishing()) {
                        toConfigWifi();
                    }
                    break;
                case WHAT_SHOW_CONNECT_WIFI_NOTICE:
                    ToastUtil.show(getString(R.string.gateway_check_by_hand) + selectSsid);
                    break;
                case WHAT_SHOW_CONNECT_GATEWAY_NOTICE:
                    ToastUtil.show(getString(R.string.gateway_check_by_hand_2));
                    break;
                case WHAT_GATEWAY_LOST:
                    break;
                case WHAT_LEFT_TIME:
                    // Counts down by one per second and re-posts itself until it reaches 0.
                    timeCounts--;
                    if (timeCounts <= 0) {
                        Intent intent = new Intent(ConfigWiFiActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        txtLeftTime.setText("" + timeCounts);
                        mHandler.sendEmptyMessageDelayed(WHAT_LEFT_TIME, 1000);
                    }
                    break;
                case WHAT_SET_SERVER:
                    // Retry path for setServer; it relies on proGateway having been set by
                    // discovery.
                    setServer(proGateway.getSnid(), proGateway.getGatewayMac());
                    break;
            }
        }
    };
    /**
     * Counts getGateWay attempts in the current cycle. It also lengthens the delays in connectAP
     * and in getGateWay's failure path, and is reset to 0 after the sixth call.
     */
    private int failTimes = 0;
    /**
     * Counts setServer failures; the third failure resets it and moves on to setWifi anyway.
     */
    private int setTimes = 0;
    /**
     * Counts failed bind attempts; below 4 the bind is retried with a growing delay, and at 4 it
     * resets and the failure panel shows.
     */
    private int times = 0;

    /**
     * Fetches the CommonService used by the bind and rename requests and reads the two intent
     * extras that steer connectAP and removeAndConnectNetById.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        mApplication = (WEApplication) this.getApplicationContext();
        mCommonService = this.mApplication.getAppComponent().serviceManager().getCommonService();
        selectSsid = getIntent().getStringExtra("ssid");
        isWifiConfig = getIntent().getBooleanExtra("wifiConfig", true);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_config_wifi, null, false);
    }


    /**
     * Looks up the views, shows the pre-config panel, installs the click handlers and runs a first
     * scan so scanResults is filled before the selector opens.
     */
    @Override
    protected void initData() {
        gatewayView = (ImageView) findViewById(R.id.img_config_icon);
        txtWifi = (TextView) findViewById(R.id.txt_wifi);
        imgSelectWifi = (RelativeLayout) findViewById(R.id.rl1);
        edtPassword = (EditText) findViewById(R.id.edt_wifi_pwd);
        imgPwdShowOrHide = (ImageView) findViewById(R.id.img_ped_show_or_hide);
        llPwdShowOrHide = (LinearLayout) findViewById(R.id.ll_ped_show_or_hide);
        viewLine = findViewById(R.id.view_line);
        rlBefore = (RelativeLayout) findViewById(R.id.rl_before);
        rlLoading = (RelativeLayout) findViewById(R.id.rl_loading);
        rlFail = (RelativeLayout) findViewById(R.id.rl_fail);
        rlSuccess = (RelativeLayout) findViewById(R.id.rl_success);
        txtConfigInfo = (TextView) findViewById(R.id.txt_msg);
        txtWhat = (TextView) findViewById(R.id.txt_what);
        txtError = (TextView) findViewById(R.id.txt_connect_time_out);
        txtLeftTime = (TextView) findViewById(R.id.txt_left_time);
        imgWhy = (LinearLayout) findViewById(R.id.ll_why);
        llYellow = (LinearLayout) findViewById(R.id.ll_yellow);
        llRed = (LinearLayout) findViewById(R.id.ll_red);
        llBlue = (LinearLayout) findViewById(R.id.ll_blue);
        llNoneLight = (LinearLayout) findViewById(R.id.ll_none_light);
        wirelessUtil = new WirelessUtil(this);
        showBeforeOrLoading(2);
        imgSelectClick();
        imgPwdShowOrHide();
        getWifiList();
        // Each row opens its own full-screen explanation: type 1 yellow, 2 red, 3 blue, 4
        // none_light.
        imgWhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWhyDialog();
            }
        });

        llYellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWhyDialogWhy(1);
            }
        });

        llRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWhyDialogWhy(2);
            }
        });

        llBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWhyDialogWhy(3);
            }
        });

        llNoneLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWhyDialogWhy(4);
            }
        });
    }


    /**
     * Rescans on every tap so the bottom list shows current networks, then opens it.
     */
    private void imgSelectClick() {
        imgSelectWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWifiList();
                setFeedType();
            }
        });
    }

    private void imgPwdShowOrHide() {
        llPwdShowOrHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After each input type change, setSelection puts the cursor back at the end of
                // the text.
                if (isShowPassword) {
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edtPassword.setSelection(edtPassword.getText().length());
                    isShowPassword = false;
                    imgPwdShowOrHide.setImageResource(R.mipmap.icon_pwd_show);
                } else {
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edtPassword.setSelection(edtPassword.getText().length());
                    isShowPassword = true;
                    imgPwdShowOrHide.setImageResource(R.mipmap.icon_pwd_hide);
                }
            }
        });
    }


    private void getWifiList() {
        scanResults = wirelessUtil.startScan(false);
    }

    /**
     * Alternative network picker shown as a drop-down popup as wide as the display and half as
     * tall, so a 1920-pixel display gives 960. Tapping an item stores it as selectScanResult and
     * shows its SSID.
     */
    public void showPopupWindow(View parent) {
        View view = View.inflate(this, R.layout.popup_select_wifi, null);
        NormalRecyclerView normalRecyclerView = (NormalRecyclerView) view.findViewById(R.id.normal_recyclerview);
        normalRecyclerView.updateDatas(scanResults);
        Display display = getWindowManager().getDefaultDisplay();
        final PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setWidth(display.getWidth());
        popupWindow.setHeight(display.getHeight() * 5 / 10);
        popupWindow.setOutsideTouchable(false);
        normalRecyclerView.setItemViewClickListener(new ItemViewClickListener<ScanResult>() {
            @Override
            public void onItemViewClick(View view, int position, ScanResult data) {
                popupWindow.dismiss();
                selectScanResult = data;
                txtWifi.setText(data.SSID);
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        int xoff = -display.getWidth() * 2 / 20;
        popupWindow.showAsDropDown(parent, 0, 0);
    }

    /**
     * The adapter and dialog are built on the first call and reused; the item listener is
     * reinstalled each time, and the list is loaded from scanResults after the dialog is shown.
     */
    public void setFeedType() {
        if (this.feedTypeDialog == null) {
            this.feedTypeAdapter = new WifiSelectAdapter(this);
            this.feedTypeDialog = new BottomListDialog(this, R.style.MYdialog, this.feedTypeAdapter);
        }
        this.feedTypeAdapter.setItemViewClickListener(new ItemViewClickListener<ScanResult>() {
            @Override
            public void onItemViewClick(View view, int position, ScanResult data) {
                if (ConfigWiFiActivity.this.feedTypeDialog != null) {
                    ConfigWiFiActivity.this.feedTypeDialog.dismiss();
                }
                selectScanResult = data;
                txtWifi.setText(data.SSID);
            }
        });

        this.feedTypeDialog.showDg(null, getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigWiFiActivity.this.feedTypeDialog.dismiss();
            }
        });

        this.feedTypeAdapter.updateData(scanResults);
    }


    /**
     * Click handler for the next button; it needs a picked network and a non-empty password before
     * the connection chain starts.
     */
    public void next(View v) {
        if (selectScanResult == null) {
            ToastUtil.show(getString(R.string.device_select_wifi));
        } else {
            String password = edtPassword.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtil.show(getString(R.string.info_pass_null));
            } else {
                connectAP();
            }
        }
    }

    /**
     * The SSID check is a substring match; when it matches, the phone is taken to be on the
     * gateway network already and discovery starts at once.
     */
    private void connectAP() {
        String currentSsid = wirelessUtil.getCurrentSSid();
        if (currentSsid.contains(selectSsid)) {
            showBeforeOrLoading(1);
            getGateWay();
        } else {
            // Otherwise it joins selectSsid with an empty key and waits 3000 ms for the join, or
            // 4000 ms once failTimes is above 2, before discovery.
            showBeforeOrLoading(1);
            WifiConfiguration configuration = wirelessUtil.createWifiConfig(selectSsid, "", 0);
            netId = wirelessUtil.enableNetWork(configuration);
            long delay = 3000;
            if (failTimes > 2) {
                delay = 4000;
            }
            mHandler.sendEmptyMessageDelayed(WHAT_GET_GATEWAY, delay);
        }
    }


    /**
     * failTimes is raised before the check, so calls 1 to 5 attempt discovery and the sixth gives
     * up with a toast and the pre-config panel. A failed attempt loops back through connectAP,
     * forming connectAP, getGateWay, onFail, connectAP until discovery succeeds or the limit is
     * hit.
     */
    private void getGateWay() {
        failTimes++;
        if (failTimes > 5) {
            failTimes = 0;
            mHandler.sendEmptyMessage(WHAT_SHOW_CONNECT_GATEWAY_NOTICE);
            Message msg = Message.obtain();
            msg.what = WHAT_SHOW_BEFORE_LOADING;
            msg.obj = false;
            mHandler.sendMessage(msg);
        } else {
            GetGatewayHandler getGateway = new GetGatewayHandler();
            getGateway.connectAndSendPro(new ProListener() {
                @Override
                public void onSuccess(Object object) {
                    try {
                        // Pauses 500 ms on the callback's thread before storing the gateway and
                        // sending the server address.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    proGateway = (ProGateway) object;
                    setServer(proGateway.getSnid(), proGateway.getGatewayMac());
                }

                @Override
                public void onFail(String error) {
                    // Waits 1000 ms before reconnecting on the first failure and 2000 ms from the
                    // second onward.
                    long delay = 1000;
                    if (failTimes >= 2) {
                        delay = 2000;
                    }
                    mHandler.sendEmptyMessageDelayed(WHAT_CONNECT_AP, delay);
                }
            });
        }
    }

    /**
     * Sends the gateway's snid, mac and Api.YUN_HOST. Success moves on to setWifi. Failures 1 and
     * 2 retry through WHAT_SET_SERVER after 1000 ms, and failure 3 resets setTimes and continues
     * to setWifi regardless.
     */
    private void setServer(final String snid, final String mac) {
        CnRequestSetServer crs = new CnRequestSetServer(snid, Api.YUN_HOST, mac);
        SetYunServerHandler syh = new SetYunServerHandler(crs);
        syh.connectAndSendPro(new ProListener() {
            @Override
            public void onSuccess(Object object) {
                setWifi(proGateway.getSnid());
            }

            @Override
            public void onFail(String error) {
                setTimes++;
                if (setTimes > 2) {
                    setTimes = 0;
                    setWifi(proGateway.getSnid());
                } else {
                    mHandler.sendEmptyMessageDelayed(WHAT_SET_SERVER, 1000);
                }
            }
        });
    }

    /**
     * Sends the snid, the BSSID without colons, the picked SSID, the typed password and a password
     * type derived from the scan's capabilities. On success it restores the phone's network and
     * schedules the bind; on failure it returns to the pre-config panel.
     */
    private void setWifi(String snid) {
        CnRequestSetWifi csw = new CnRequestSetWifi(snid, getBssid(), selectScanResult.SSID, edtPassword.getText().toString(), wirelessUtil.getPasswordType(selectScanResult.capabilities));
        SetWifiHandler swf = new SetWifiHandler(csw);
        swf.connectAndSendPro(new ProListener() {
            @Override
            public void onSuccess(Object object) {
                // Blocks until removeAndConnectNetById finishes, so its elapsed time can be
                // counted against GATE_WAY_TIME.
                long time = removeAndConnectNetById(netId);
                long delay = 0;
                if (GATE_WAY_TIME > time) {
                    delay = GATE_WAY_TIME - time;
                }
                mHandler.sendEmptyMessageDelayed(WHAT_SHOW_NOTICE, delay);

            }

            @Override
            public void onFail(String error) {
                Message msg = Message.obtain();
                msg.what = WHAT_SHOW_BEFORE_LOADING;
                msg.obj = false;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Joins the BSSID's colon-separated parts, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
     */
    private String getBssid() {
        String[] ss = selectScanResult.BSSID.split(":");
        StringBuilder s = new StringBuilder();
        for (String i : ss) {
            s.append(i);
        }
        return s.toString();
    }


    /**
     * Type 1 shows loading and starts the adding animation, 2 shows the pre-config panel, 3 the
     * failure panel and 4 the success panel; any other value changes nothing. Only types 1 and 3
     * set isNextClick, which blocks the back key.
     */
    private void showBeforeOrLoading(int type) {
        if (type == 1) {
            isNextClick = true;
            rlBefore.setVisibility(View.GONE);
            rlFail.setVisibility(View.GONE);
            rlSuccess.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
            gatewayView.setImageResource(R.drawable.v2_ani_gateway_adding);
            // The animation is started only after the adding drawable has been set; the other
            // types stop whatever drawable is running.
            AnimationDrawable animationDrawable = (AnimationDrawable) gatewayView.getDrawable();
            if (animationDrawable != null && !animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } else if (type == 2) {
            isNextClick = false;
            rlFail.setVisibility(View.GONE);
            rlSuccess.setVisibility(View.GONE);
            rlLoading.setVisibility(View.GONE);
            rlBefore.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) gatewayView.getDrawable();
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        } else if (type == 3) {
            isNextClick = true;
            rlFail.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
            rlSuccess.setVisibility(View.GONE);
            rlBefore.setVisibility(View.GONE);
            AnimationDrawable animationDrawable = (AnimationDrawable) gatewayView.getDrawable();
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        } else if (type == 4) {
            isNextClick = false;
            rlSuccess.setVisibility(View.VISIBLE);
            rlFail.setVisibility(View.GONE);
            rlLoading.setVisibility(View.GONE);
            rlBefore.setVisibility(View.GONE);
            AnimationDrawable animationDrawable = (AnimationDrawable) gatewayView.getDrawable();
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }

    /**
     * Target of WHAT_SHOW_NOTICE, used both after setWifi and for delayed bind retries.
     */
    private void toConfigWifi() {
        bindGateway();
    }

    /**
     * Without a stored uid and AK no request is made. companyId falls back to 1 when it is absent.
     */
    private void bindGateway() {
        SharedPreferences editor = WEApplication.getPrefs();
        String uid = editor.getString("uid", null);
        String AK = editor.getString("AK", null);
        long companyId = editor.getLong("companyId", 1);
        // The snid is byte-reversed and then parsed as hex, so "78563412" becomes "12345678" and
        // then 305419896; a non-hex snid makes parseLong throw.
        String snid = reverseSnid(proGateway.getSnid());
        long gatewaySnid = Long.parseLong(snid, 16);
        String gatewayPassword = proGateway.getUsingPassword();
        if (uid != null && AK != null) {
            long time = System.currentTimeMillis();
            // These four fields are signed by SignUtil.getSign, and the same values are also sent
            // as plain parameters beside the signature.
            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", "" + time);
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            GatewayReq gatewayReq = new GatewayReq();
            GatewayReq.Gateway gateway = new GatewayReq.Gateway();
            gateway.setGatewaySnid(gatewaySnid);
            gateway.setOrgId(companyId);
            gateway.setPassword(gatewayPassword);
            gateway.setUserId(uid);
            gatewayReq.setData(gateway);
            String ciphertext = null;
            // The gateway payload is sent as AES-encrypted JSON; if encryption throws, the
            // exception is printed and ciphertext stays null.
            try {
                ciphertext = AESUtil.getInstance().encrypt(gatewayReq.toJSON());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // retryWhen re-runs the request on error before the observer sees it, results arrive
            // on the main thread, and bindToLifecycle ends the subscription with the activity's
            // lifecycle.
            mCommonService.bindgateway("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext).subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {

                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .compose(bindToLifecycle())
                    .subscribe(new SampleObserver<BaseResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (null == e) {
                                ToastUtil.show(getString(R.string.base_configure_fail));
                            } else {

                                // After the built-in retries, failures 1 to 3 rerun the bind after
                                // (times + 3) seconds, that is 4, 5 and 6 s; the fourth resets
                                // times and shows the failure panel. A null error only toasts and
                                // leaves the panel as it is.
                                times++;
                                if (times < 4) {
                                    long delay = (times + 3) * 1000;
                                    mHandler.sendEmptyMessageDelayed(WHAT_SHOW_NOTICE, delay);
                                } else {
                                    times = 0;
                                    showBeforeOrLoading(3);
                                    // A message containing the gateway_ text is shown as it is,
                                    // except an exact base_gateway_lost or no message, which are
                                    // replaced by the generic failure text. A message containing net_error2 is
                                    // replaced by net_ask_connect.
                                    if (e.getMessage() == null || e.getMessage().contains(getString(R.string.gateway_))) {
                                        if (e.getMessage() == null || getString(R.string.base_gateway_lost).equals(e.getMessage())) {
                                            ToastUtil.show(getString(R.string.base_configure_fail));
                                            txtError.setText(getString(R.string.base_configure_fail));
                                        } else {
                                            txtError.setText(e.getMessage());
                                            ToastUtil.show(e.getMessage());
                                        }
                                    } else {
                                        if (e.getMessage().contains(getString(R.string.net_error2))) {
                                            txtError.setText(getString(R.string.net_ask_connect));
                                            ToastUtil.show(getString(R.string.net_ask_connect));
                                        } else {
                                            txtError.setText(e.getMessage());
                                            ToastUtil.show(e.getMessage());
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNext(BaseResponse response) {
                            // Code "1" means the gateway is bound: the success panel and the
                            // naming dialog follow.
                            if (response != null && response.getCode().equals("1")) {
                                showBeforeOrLoading(4);
                                showFindItDialog();
                            } else {
                                // A null response only toasts; any other code counts toward the
                                // same retry limit as onError.
                                if (response == null) {
                                    ToastUtil.show(getString(R.string.base_configure_fail));
                                } else {
                                    times++;
                                    if (times < 4) {
                                        long delay = (times + 3) * 1000;
                                        mHandler.sendEmptyMessageDelayed(WHAT_SHOW_NOTICE, delay);
                                    } else {
                                        times = 0;
                                        showBeforeOrLoading(3);
                                        // Maps the server message to the error text the same way
                                        // onError maps the exception message.
                                        if (response.getMsg().contains(getString(R.string.gateway_))) {
                                            if (getString(R.string.base_gateway_lost).equals(response.getMsg())) {
                                                ToastUtil.show(getString(R.string.base_configure_fail));
                                                txtError.setText(getString(R.string.base_configure_fail));
                                            } else {
                                                txtError.setText(response.getMsg());
                                                ToastUtil.show(response.getMsg());
                                            }
                                        } else {
                                            if (response.getMsg().contains(getString(R.string.net_error2))) {
                                                txtError.setText(getString(R.string.net_ask_connect));
                                                ToastUtil.show(getString(R.string.net_ask_connect));
                                            } else {
                                                txtError.setText(response.getMsg());
                                                ToastUtil.show(response.getMsg());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Reverses the byte order of an 8-character hex snid, so "78563412" becomes "12345678"; any
     * other length is returned unchanged.
     */
    private String reverseSnid(String snid) {
        if (!TextUtils.isEmpty(snid) && snid.length() == 8) {
            return snid.substring(6, 8) + snid.substring(4, 6)
                    + snid.substring(2, 4) + snid.substring(0, 2);
        }
        return snid;
    }


    /**
     * A new dialog is built only when none is currently showing, so repeated successes do not
     * stack dialogs. The name field is pre-filled with the gateway_ string, and dismissing through
     * either button starts the countdown after 1 s.
     */
    private void showFindItDialog() {
        if (findItDialog == null || !findItDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            findItDialog = builder.create();
            View view = View.inflate(this, R.layout.dialog_device_find_it, null);
            final EditText editText = (EditText) view.findViewById(R.id.edt_device_name);
            String deviceName = getString(R.string.gateway_);
            // Sends the finish broadcast as soon as the naming dialog is built.
            finishA();
            editText.setText(deviceName);
            editText.setSelection(editText.getText().length());
            TextView txtCancle = (TextView) view.findViewById(R.id.txt_cancle);
            txtCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    findItDialog.dismiss();
                    mHandler.sendEmptyMessageDelayed(WHAT_LEFT_TIME, 1000);
                }
            });
            TextView txtOk = (TextView) view.findViewById(R.id.txt_ok);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String hname = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(hname)) {
                        ToastUtil.show(getString(R.string.mine_name_notice));
                    } else {
                        // Names longer than 20 weighted units are rejected; see isAvailString for
                        // the weighting.
                        if (!isAvailString(hname, 20)) {
                            ToastUtil.show(getString(R.string.device_name_too_long));
                        } else {
                            changeDeviceName(hname);
                            findItDialog.dismiss();
                            mHandler.sendEmptyMessageDelayed(WHAT_LEFT_TIME, 1000);
                        }
                    }
                }
            });
            findItDialog.setCanceledOnTouchOutside(true);
            findItDialog.setView(view);
            findItDialog.show();
        }
    }

    /**
     * Sends ACTION_FINISH_WITH_TAG with the simple name of HDWifiListActivity in the "tag" extra.
     */
    private void finishA() {
        Intent toFinish1 = new Intent(ACTION_FINISH_WITH_TAG);
        toFinish1.putExtra("tag", HDWifiListActivity.class.getSimpleName());
        sendBroadcast(toFinish1);
    }


    /**
     * Uses the same signing, snid conversion and encryption as bindGateway; on code "1" it passes
     * the name and numeric snid to doUpdateName, and errors go only to SampleObserver's handling.
     */
    private void changeDeviceName(final String name) {
        SharedPreferences editor = WEApplication.getPrefs();
        String uid = editor.getString("uid", null);
        String AK = editor.getString("AK", null);
        String snid = reverseSnid(proGateway.getSnid());
        final long gatewaySnid = Long.parseLong(snid, 16);

        if (uid != null && AK != null) {
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", "" + time);
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            GatewayNameReq gatewayNameReq = new GatewayNameReq();
            GatewayNameReq.GatewayName gatewayName = new GatewayNameReq.GatewayName();
            gatewayName.setName(name);
            gatewayName.setSnid(gatewaySnid);
            gatewayNameReq.setData(gatewayName);
            String ciphertext = null;
            try {
                ciphertext = AESUtil.getInstance().encrypt(gatewayNameReq.toJSON());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCommonService.changename("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext).subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {

                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .compose(bindToLifecycle())
                    .subscribe(new SampleObserver<BaseResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse response) {
                            if (response.getCode().equals("1")) {
                                doUpdateName(name, gatewaySnid);
                            }
                        }
                    });
        }
    }

    private void doUpdateName(String name, long snid) {
    }

    /**
     * Makes four passes. In each pass where Wi-Fi is on and the current SSID contains the fixed
     * name below, it removes netId, waits 2 s, then closes or reconnects Wi-Fi according to
     * isWifiConfig and waits 4 s more. It returns the elapsed ms: about 24000 if all four passes
     * match, near 0 if none do.
     */
    private long removeAndConnectNetById(final int netId) {
        long startTime = System.currentTimeMillis();
        for (int i = 0; i < 4; i++) {
            //判断当前连接的是否是SkyworthHA
            if (wirelessUtil.wifiEnable()) {
                String currentSsid = wirelessUtil.getCurrentSSid();
                // Once the phone has left this network, later passes skip all of the work.
                if (currentSsid.contains("ObbetiaHA")) {
                    wirelessUtil.removeNetWord(netId);
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!isWifiConfig) {
                        wirelessUtil.closeWifi();
                    } else {
                        wirelessUtil.reConnected();
                    }
                    try {
                        Thread.sleep(4000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        return endTime;
    }


    /**
     * Retry button on the failure panel; times is already 0 there, so a fresh cycle of four bind
     * attempts begins.
     */
    public void refresh(View view) {
        bindGateway();
    }

    /**
     * Cancel button; closes the screen.
     */
    public void cancle(View view) {
        finish();
    }

    /**
     * Each call builds a new dialog in dialog5g, shown full screen with a transparent window
     * background; its img_diss view closes it.
     */
    private void showWhyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialog5g = builder.create();
        View view = View.inflate(this, R.layout.dialog_v2_5g_net, null);
        ImageView imgDiss = (ImageView) view.findViewById(R.id.img_diss);
        imgDiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog5g.dismiss();
            }
        });
        WindowManager.LayoutParams lp = dialog5g.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog5g.getWindow().setAttributes(lp);
        dialog5g.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog5g.setView(view);
        dialog5g.show();
    }


    /**
     * While the loading or failure panel shows, back is consumed with a notice instead of leaving
     * the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK &&isNextClick) {
            ToastUtil.show(getString(R.string.base_config_exit));
            flag = true;

        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    /**
     * Type 1 to 4 picks the yellow, red, blue or none_light layout; any other value keeps the
     * yellow layout inflated first.
     */
    private void showWhyDialogWhy(int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialogWhy = builder.create();
        View view = View.inflate(this, R.layout.dialog_why_yellow, null);
        if (type == 1) {
            view = View.inflate(this, R.layout.dialog_why_yellow, null);
        } else if (type == 2) {
            view = View.inflate(this, R.layout.dialog_why_red, null);
        } else if (type == 3) {
            view = View.inflate(this, R.layout.dialog_why_blue, null);
        } else if (type == 4) {
            view = View.inflate(this, R.layout.dialog_why_none_light, null);
        }
        ImageView imgDiss = (ImageView) view.findViewById(R.id.img_diss);
        imgDiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogWhy.dismiss();
            }
        });
        WindowManager.LayoutParams lp = dialogWhy.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWhy.getWindow().setAttributes(lp);
        dialogWhy.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWhy.setView(view);
        dialogWhy.show();
    }

    /**
     * Drops pending messages so delayed retries, binds and countdown ticks cannot run after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Weighs each UTF-16 char below 128 as 1 and any other as 2, and treats maxLength 0 as 14; an
     * empty or null string is false. For example "网关AB" weighs 6 and passes a limit of 20, while
     * eleven Chinese characters weigh 22 and fail.
     */
    public boolean isAvailString(String str, int maxLength) {
        if (!TextUtils.isEmpty(str)) {
            if (maxLength == 0) {
                maxLength = 14;
            }
            int count = 0;
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) < 128) count += 1;
                else count += 2;
            }
            if (count <= maxLength) {
                return true;
            }
        }
        return false;
    }
}
