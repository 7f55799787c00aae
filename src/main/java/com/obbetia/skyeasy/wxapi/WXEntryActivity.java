/*
 * Receives the result of a WeChat authorization request and turns it into an app login. onResp
 * takes the authorization code, and getAccessToken exchanges it for an access token and openid.
 * getUserInfo fetches the profile, and checkOpenId sends it, encrypted with AESUtil and signed, to
 * the app's login service, which opens MainActivity on success or PhoneLoginActivity for one error
 * code. The network callbacks run off the main thread and report through mHandler, which shows
 * toasts and either advances or ends the flow. The activity finishes itself on every failure and
 * in onResume.
 */
package com.obbetia.skyeasy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.PhoneLoginActivity;
import com.obbetia.skyeasy.app.helper.ApiException;
import com.obbetia.skyeasy.app.helper.LoginConfiguration;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.mvp.model.api.service.LoginService;
import com.obbetia.skyeasy.response.LoginResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.HttpInfo;
import com.obbetia.skyeasy.utils.OkHttpUtil;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tencent.tls.platform.TLSAccessTokenInfo;

/**
 * Registered as the event handler for the WeChat SDK: handleIntent in onCreate and onNewIntent
 * dispatches to onReq or onResp.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    /**
     * access_token and openid start empty, are set by getAccessToken's response callback before
     * LOGIN_SUCCESS is posted, and are read by getUserInfo when that message is handled.
     */
    private String access_token = "";
    private String openid = "";
    /**
     * Message codes for mHandler; handleMessage reads only what, so the obj that senders attach is
     * not used there.
     */
    private static final int LOGIN_SUCCESS = 0;
    private static final int LOGIN_FAIL = 1;

    /**
     * URL templates whose upper-case placeholders are replaced by getCodeRequest and
     * getUserRequest.
     */
    private String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    private String GetUserRequest = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";
    private String get_access_token;
    /**
     * Created on the main thread while the activity is constructed, so messages posted from
     * OkHttp's background callbacks are handled on the main thread, where the toasts and the next
     * request start.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOGIN_SUCCESS) {
                ToastUtil.show(getString(R.string.login_success));
                // Success moves on to the profile request, which relies on access_token and openid
                // having been set before this message was sent.
                getUserInfo();
            } else if (msg.what == LOGIN_FAIL) {
                ToastUtil.show(R.string.login_failed);
                // Every failure ends the activity after the toast.
                returnLoginActivity(0);
            }
        }
    };
    /**
     * Runs WXGetAccessToken, which blocks on network I/O, so it has to run off the main thread.
     */
    public Runnable excuteTask = new Runnable() {
        @Override
        public void run() {
            WXGetAccessToken();
        }
    };
    protected WEApplication mWeApplication;
    private LoginService mCommonService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, LoginConfiguration.WX_APP_ID, false);
        // The SDK parses the intent that launched this activity and calls back onReq or onResp.
        api.handleIntent(getIntent(), this);
        mWeApplication = (WEApplication) getApplication();
        // Assigned after handleIntent; its first use, in checkOpenId, comes only after two
        // asynchronous requests have finished.
        mCommonService = mWeApplication.getAppComponent().serviceManager().getmLoginService();
    }

    @Override
    public void onReq(BaseReq req) {
        // Any incoming request type closes the activity; no request is processed.
        switch (req.getType()) {
            default:
                finish();
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK continues the login by passing the code from the SendAuth.Resp to
        // getAccessToken; denial and cancel show their own toast before closing.
        switch (resp.errCode) {
            // 用户拒绝授权
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.show(getString(R.string.login_is_reject));
                returnLoginActivity(0);
                break;
            // 用户取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.show(getString(R.string.login_is_cancell));
                returnLoginActivity(0);
                break;
            // 允许登录
            case BaseResp.ErrCode.ERR_OK:
                // 微信授权登录获取到回调的code值
                String code = ((SendAuth.Resp) resp).code;
                // 获取accesstoken
                getAccessToken(code);

                break;

            default:

                // Any other error code closes the activity without a toast.
                returnLoginActivity(0);
                break;
        }

    }

    /**
     * Exchanges the authorization code for a token with an asynchronous POST; the outcome reaches
     * the UI only as LOGIN_SUCCESS or LOGIN_FAIL through mHandler.
     */
    private void getAccessToken(String code) {
        String url = getCodeRequest(code);
        HttpInfo info = HttpInfo.Builder()
                .setUrl(url)
                .build();
        OkHttpUtil.Builder().build().doPostAsync(info, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = mHandler.obtainMessage();
                message.what = LOGIN_FAIL;
                message.obj = e;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body on the OkHttp callback thread.
                String result = response.body().string();
                Message message = mHandler.obtainMessage();
                if (response.code() == 200 && result != null) {
                    try {
                        Gson gson = new Gson();
                        TLSAccessTokenInfo tlsAccessTokenInfo = gson.fromJson(result, TLSAccessTokenInfo.class);
                        // The JSON is mapped by field name onto TLSAccessTokenInfo, and the login
                        // continues only when both access_token and openid are non-empty.
                        if (tlsAccessTokenInfo != null && !TextUtils.isEmpty(tlsAccessTokenInfo.access_token)
                                && !TextUtils.isEmpty(tlsAccessTokenInfo.openid)) {
                            openid = tlsAccessTokenInfo.openid;
                            // commit writes synchronously, so wxOpenId is stored before the
                            // success message goes out.
                            WEApplication.getPrefs().edit().putString("wxOpenId", openid).commit();
                            // Both fields are set before sendMessage so that getUserInfo, run from
                            // the handler, sees them.
                            access_token = tlsAccessTokenInfo.access_token;
                            message.what = LOGIN_SUCCESS;
                            mHandler.sendMessage(message);
                        } else {
                            message.what = LOGIN_FAIL;
                            mHandler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        // Malformed JSON or any other parse error also ends as LOGIN_FAIL.
                        message.what = LOGIN_FAIL;
                        message.obj = e;
                        mHandler.sendMessage(message);
                    }
                } else {
                    message.what = LOGIN_FAIL;
                    // A non-200 status ends the flow as a failure too.
                    message.obj = response.code();
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Fetches the WeChat profile with the token and openid from the first request. On success it
     * passes control to checkOpenId directly instead of going through mHandler.
     */
    private void getUserInfo() {
        String url = getUserRequest(access_token, openid);
        HttpInfo info = HttpInfo.Builder()
                .setUrl(url)
                .build();
        OkHttpUtil.Builder().build().doPostAsync(info, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.print(e);
                Message message = mHandler.obtainMessage();
                message.what = LOGIN_FAIL;
                message.obj = e;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Message message = mHandler.obtainMessage();
                if (response.code() == 200 && result != null) {
                    try {
                        // json.get throws when a key is missing, and the String cast throws when a
                        // value is not a string. A profile lacking any of openid, nickname,
                        // headimgurl or unionid therefore ends as LOGIN_FAIL through the catch
                        // below.
                        JSONObject json = new JSONObject(result.toString());
                        openid = (String) json.get("openid");
                        // openid is overwritten with the profile's value and committed together
                        // with the profile fields, before checkOpenId reads nickname, headurl and
                        // unionid back from the same preferences.
                        WEApplication.getPrefs().edit().putString("wxOpenId", openid)
                                .putString("nickname", (String) json.get("nickname"))
                                .putString("headurl", (String) json.get("headimgurl"))
                                .putString("unionid", (String) json.get("unionid"))
                                .commit();
                        // Runs on the OkHttp callback thread, and no message is posted on this
                        // path. tpType "1" also makes checkOpenId include the stored unionid.
                        checkOpenId(openid, mWeApplication.getRegistrationID(WXEntryActivity.this), "1");
                    } catch (Exception e) {
                        message.what = LOGIN_FAIL;
                        message.obj = e;
                        mHandler.sendMessage(message);
                    }
                } else {
                    message.what = LOGIN_FAIL;
                    message.obj = response.code();
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent; handleIntent then dispatches its
        // result to onResp again.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    /**
     * Fills the code-exchange template. Each value is URL-encoded, and replace is case-sensitive,
     * so only the upper-case placeholders change while lower-case parts such as code= and
     * authorization_code stay intact. Each result is written back into GetCodeRequest before it is
     * returned.
     */
    private String getCodeRequest(String code) {
        GetCodeRequest = GetCodeRequest.replace("APPID", urlEncodeUTF8(LoginConfiguration.WX_APP_ID));
        GetCodeRequest = GetCodeRequest.replace("SECRET", urlEncodeUTF8(LoginConfiguration.WX_APP_SECRET));
        GetCodeRequest = GetCodeRequest.replace("CODE", urlEncodeUTF8(code));
        return GetCodeRequest;
    }

    /**
     * Same replacement for the profile template: ACCESS_TOKEN and OPENID become the encoded token
     * and openid, while the lower-case keys access_token= and openid= stay as they are.
     */
    private String getUserRequest(String access_token, String openid) {
        GetUserRequest = GetUserRequest.replace("ACCESS_TOKEN", urlEncodeUTF8(access_token));
        GetUserRequest = GetUserRequest.replace("OPENID", urlEncodeUTF8(openid));
        return GetUserRequest;
    }

    /**
     * Percent-encodes str as UTF-8 form data, e.g. "a b&c" becomes "a+b%26c"; if encoding throws,
     * the stack trace is printed and the input is returned unchanged.
     */
    private static String urlEncodeUTF8(String str) {
        try {
            str = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Blocking variant of the token request. It makes a GET to get_access_token through
     * HttpURLConnection, parses openid and access_token from the JSON body, and reports through
     * mHandler like the asynchronous path.
     */
    private void WXGetAccessToken() {
        // Cleared first, so a failure leaves no token from an earlier attempt.
        openid = "";
        access_token = "";
        Message message = mHandler.obtainMessage();
        URL url;
        try {
            url = new URL(get_access_token);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            try {
                if (urlConnection.getResponseCode() == 200) {
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(urlConnection.getInputStream()));
                    StringBuffer sb = new StringBuffer();
                    String str = "";
                    // Lines are joined without separators, which JSON parsing does not need.
                    while ((str = br.readLine()) != null) {
                        sb.append(str);
                    }
                    br.close();
                    // A JSONException or missing key here is not an IOException, so it skips the
                    // inner catch, still runs the finally and ends in the outer catch as
                    // LOGIN_FAIL.
                    JSONObject json = new JSONObject(sb.toString());
                    openid = (String) json.get("openid");
                    access_token = (String) json.get("access_token");
                    message.what = LOGIN_SUCCESS;
                    mHandler.sendMessage(message);
                } else {
                    message.what = LOGIN_FAIL;
                    mHandler.sendMessage(message);
                }
            } catch (IOException e) {
                e.printStackTrace();
                message.what = LOGIN_FAIL;
                mHandler.sendMessage(message);
            } finally {
                // Runs whatever the outcome, including errors that are handled by the outer catch.
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            // Covers a malformed URL, a failed openConnection and the parse errors above; each
            // path sends exactly one LOGIN_FAIL.
            e.printStackTrace();
            message.what = LOGIN_FAIL;
            mHandler.sendMessage(message);
        }
    }


    /**
     * 第三方登陆
     *
     * @param openId
     * @param regId
     * @param tpType
     */
    private void checkOpenId(String openId, String regId, String tpType) {
        // The same millisecond timestamp goes into the signed map and into the request, so the
        // signature covers the time that is sent.
        long time = System.currentTimeMillis();
        // Only appkey and time are signed; the profile data travels in the encrypted payload
        // instead.
        Map<String, String> map = new HashMap<>();
        map.put("appkey", "1234567890");
        map.put("time", "" + time);
        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("openId", openId);
        cipMap.put("regId", regId);
        cipMap.put("tpType", tpType);

        // unionid is added only for tpType "1", which is the value getUserInfo passes.
        if (tpType.equals("1")) {
            cipMap.put("unionid", WEApplication.getPrefs().getString("unionid", ""));
        }
        // Read back from the preferences committed in getUserInfo; missing values become empty
        // strings.
        cipMap.put("nickname", WEApplication.getPrefs().getString("nickname", ""));
        cipMap.put("headurl", WEApplication.getPrefs().getString("headurl", ""));
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            // If encryption throws, ciphertext stays null and the request is still sent with it.
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The call runs on the io scheduler and its callbacks are delivered on the main thread, so
        // onNext and onError can start activities directly.
        mCommonService.thirdPartyLogin2("1234567890", time, SignUtil.getSign(map),
                ciphertext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SampleObserver<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first for every error; only an ApiException with a
                        // non-empty code is examined further.
                        super.onError(e);
                        if (!(e instanceof ApiException) || TextUtils.isEmpty(((ApiException) e).getCode())) {
                            return;
                        }
                        // Error code "40121" opens PhoneLoginActivity with mode 2; other codes
                        // leave this activity as it is.
                        if (((ApiException) e).getCode().equals("40121")) {
                            Intent intent = new Intent(WXEntryActivity.this, PhoneLoginActivity.class);
                            intent.putExtra("mode", 2);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onNext(LoginResponse baseEntity) {
                        // Only code "0" with non-null data logs the user in; any other response
                        // does nothing here.
                        if (baseEntity.getCode().equals("0")) {
                            if (baseEntity.getData() != null) {
                                // Session values are committed synchronously, so they are stored
                                // by the time MainActivity starts.
                                WEApplication.getPrefs().edit()
                                        .putString("AK", baseEntity.getData().getAk())
                                        .putString("uid", baseEntity.getData().getUid())
                                        .putInt("auditStatus", baseEntity.getData().getAuditStatus())
                                        .putInt("companyType", baseEntity.getData().getCompanyType())
                                        .putInt("disturbStatus", baseEntity.getData().getDisturbStatus())
                                        .putLong("companyId", baseEntity.getData().getCompanyId())
                                        .commit();
                                // Permissions are saved only when present, passed to putStringSet
                                // as a HashSet copy.
                                if (baseEntity.getData().getPermissions() != null) {
                                    WEApplication.getPrefs().edit()
                                            .putStringSet("permissions", new HashSet<>(baseEntity.getData().getPermissions()))
                                            .commit();
                                }
                                Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                                WEApplication.isLogin = true;
                                startActivity(intent);
                            }

                        }
                    }
                });
    }

    public void returnLoginActivity(int status_code) {
        // Every status_code, including the 0 that all callers here pass, reaches default and
        // finishes the activity.
        switch (status_code) {
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Finishes on every resume; requests already started are not cancelled here and still post
        // to mHandler.
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing; super.onKeyDown is
        // never called, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
        }
        return false;
    }

}
