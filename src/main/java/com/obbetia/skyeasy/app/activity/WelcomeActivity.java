/*
 * Runs the launch screen. On a first launch it shows a swipeable guide of three full-screen
 * images; on later launches it shows a five-second countdown over a cached ad image, and the
 * countdown ends in an automatic login. The "newApp" preference picks the path, and swiping past
 * the end of the guide clears it and opens phone login. autoLogin() signs the stored credentials
 * and calls the login service; its callbacks set loginSucces, which loginResult() then reads to
 * open either the main screen or phone login. Meanwhile requestAds() stores a fresh ad URL in
 * "startAd", and that URL is shown only on the next launch.
 */
package com.obbetia.skyeasy.app.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.app.widget.lazyviewpage.DepthPageTransformer;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.LoginService;
import com.obbetia.skyeasy.mvp.model.entity.Ad;
import com.obbetia.skyeasy.response.AdResponse;
import com.obbetia.skyeasy.response.LoginResponse;
import com.obbetia.skyeasy.utils.SignUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class WelcomeActivity extends WEActivity {
    @BindView(R.id.welcome_pager)
    ViewPager welcomePager;
    @BindView(R.id.start_bt)
    RelativeLayout startBt;
    @BindView(R.id.bc)
    FrameLayout bc;
    @BindView(R.id.adImg)
    ImageView adImg;
    /**
     * Guide pages in display order. setImageView() turns each one into a single ImageView, and the
     * adapter reuses that view every time the page is shown.
     */
    private int[] images = new int[]{R.mipmap.wel_1, R.mipmap.wel_2, R.mipmap.wel_3};
    private List<ImageView> mImageViews = new ArrayList<>();
    /**
     * Set to false when a drag starts and to true when the pager settles. An idle state that
     * follows a drag with no settling in between therefore means the pager did not move.
     */
    private boolean misScrolled;
    private WEApplication mApplication;
    private LoginService mLoginService;
    /**
     * Written by the login callbacks and read by loginResult(). It stays false unless a response
     * passes the success check.
     */
    private boolean loginSucces;
    private ProgressDialog dialog;
    @BindView(R.id.count_down)
    TextView countDown;
    private CountDownTimer timer;
    private CommonService mCommonService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onFinish() from calling autoLogin() and starting another
        // activity after this one is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        mApplication = (WEApplication) getApplicationContext();
        // The service is taken from the application's own component rather than from the component
        // passed in.
        mLoginService = mApplication.getAppComponent().serviceManager().getmLoginService();
    }

    @Override
    protected View initView() {
        // A window feature must be requested before any content is attached, so the title bar is
        // removed here, before the view is returned for use as content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_welcome, null, false);
        return view;
    }

    @Override
    protected void initData() {
        // Counts five seconds and ticks once per second. The timer is created before
        // checkFirstInit(), which starts it on later launches, and before start() can cancel it.
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 3999 ms left shows "3s".
                countDown.setText("" + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                countDown.setText("0s");
                autoLogin();
            }
        };

        checkFirstInit();
        // "xxxx" is the fallback that means no ad URL is stored yet; updateAd() skips it and
        // leaves the layout's own image.
        String adUrl = WEApplication.getPrefs().getString("startAd", "xxxx");
        updateAd(adUrl);
        // The fetched URL is only saved, not shown, so this launch keeps the cached image.
        requestAds();
    }

    private void checkFirstInit() {
        // A missing value counts as a first launch. The start button is hidden and the timer is
        // never started, so the only way on is swiping past the last guide page.
        if (WEApplication.getPrefs().getBoolean("newApp", true)) {
            startBt.setVisibility(View.GONE);
            setImageView();
            setAdapter();
        } else {
            timer.start();
        }
    }

    private void setAdapter() {
        welcomePager.setAdapter(new WelcomeAdapter());
        welcomePager.setPageTransformer(true, new DepthPageTransformer());
        welcomePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case 1:// 手势滑动中
                        misScrolled = false;
                        break;
                    case 2:// 界面切换中
                        misScrolled = true;
                        break;
                    case 0:// 滑动结束，即切换完毕或者加载完毕
                        // 当前为最后一页，并且从右往左滑动，则切换到登录界面
                        if (welcomePager.getCurrentItem() == welcomePager.getAdapter().getCount() - 1 && !misScrolled) {
                            Intent intent = new Intent(getApplicationContext(), PhoneLoginActivity.class);
                            startActivity(intent);
                            // Clearing "newApp" sends later launches down the countdown path.
                            // commit() writes synchronously before finish().
                            WEApplication.getPrefs().edit().putBoolean("newApp", false).commit();
                            finish();
                        }
                        // Reset to true so a later idle without a new drag cannot trigger the
                        // switch again.
                        misScrolled = true;
                        break;
                }
            }
        });
    }

    private void setImageView() {
        // The list must be filled before setAdapter() is called, because the adapter takes both
        // its page count and its views from it.
        for (int rid : images) {
            ImageView imageview = new ImageView(getApplicationContext());
            //图片全屏拉伸
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            imageview.setImageResource(rid);
            mImageViews.add(imageview);

        }
    }

    @OnClick(R.id.start_bt)
    public void start() {
        // Cancelling the timer keeps onFinish() from starting a second login.
        autoLogin();
        timer.cancel();
    }

    public void updateAd(String adUrl) {
        if (!adUrl.equals("xxxx")) {
            // fit() scales the image to adImg's measured size. If the load fails, the wel_main2
            // image is shown instead.
            Picasso.with(this).load(adUrl).error(R.mipmap.wel_main2).fit().into(adImg);
        }
    }

    @OnClick(R.id.welcome_pager)
    public void onClick() {
    }

    //自动登录方法
    public void autoLogin() {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        // Both values come from an earlier successful login. If either one is missing, the else
        // branch goes straight to phone login.
        if (uid != null && AK != null) {
            // One timestamp is used for both the signed map and the request arguments, so the
            // signature covers exactly the values that are sent.
            long time = System.currentTimeMillis();
            Map<String, String> map = new HashMap<>();
            map.put("appkey", "1234567890");
            map.put("time", "" + time);
            map.put("uid", uid);
            map.put("ak", AK);
            mLoginService.autoLogin("1234567890", time, uid, AK, SignUtil.getSign(map)).subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            showProgressDialog(getString(R.string.login_ing));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            hideProgressDialog();
                            loginResult();
                        }
                    })
                    .compose(this.<LoginResponse>bindToLifecycle())
                    .subscribe(new SampleObserver<LoginResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            loginSucces = false;
                        }

                        @Override
                        public void onNext(LoginResponse loginResponse) {
                            // Success requires code "0" and a message equal to the localized
                            // success string. On success the returned AK and uid replace the
                            // stored ones, so the next automatic login uses them.
                            if (loginResponse.getCode().equals("0") && loginResponse.getMsg().equals(getString(R.string.success))) {
                                WEApplication.getPrefs().edit().putString("AK", loginResponse.getData().getAk())
                                        .putInt("auditStatus", loginResponse.getData().getAuditStatus())
                                        .putInt("companyType", loginResponse.getData().getCompanyType())
                                        .putInt("disturbStatus", loginResponse.getData().getDisturbStatus())
                                        .putString("uid", loginResponse.getData().getUid())
                                        .putLong("companyId", loginResponse.getData().getCompanyId())
                                        .commit();
                                // A null list leaves any previously stored permissions in place.
                                if (loginResponse.getData().getPermissions() != null)
                                    WEApplication.getPrefs().edit().putStringSet("permissions", new HashSet<String>(loginResponse.getData().getPermissions())).commit();
                                loginSucces = true;
                            } else {
                                loginSucces = false;
                            }
                        }
                    });
        } else {
            loginSucces = false;
            loginResult();
        }
    }

    public void loginResult() {
        if (loginSucces) {
            // isLogin is set only on success. Both branches call finish(), so pressing back does
            // not return to this screen.
            WEApplication.isLogin = loginSucces;
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, PhoneLoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 获取广告信息
     */
    public void requestAds() {
        String uid = WEApplication.getPrefs().getString("uid", null);
        HashMap hashMap = new HashMap();
        hashMap.put("userId", uid);
        hashMap.put("platformType", 1);
        hashMap.put("plateformName", "示例平台");
        hashMap.put("mediaType", 1);
        hashMap.put("signKey", getPackageName());
        hashMap.put("place", "start");
        // The map is serialized to JSON and sent as the body with a JSON UTF-8 media type.
        String ent = new Gson().toJson(hashMap);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8")
                , ent);
        mLoginService.getAds(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SampleObserver<AdResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("---------->", e.toString());
                    }

                    @Override
                    public void onNext(AdResponse adResponse) {
                        // Only the first ad's URL is kept. A failed call, an empty list or a
                        // non-"0" code leaves the previously cached URL unchanged.
                        if (adResponse.getCode().equals("0") && adResponse.getData() != null
                                && !adResponse.getData().isEmpty()) {
                            List<Ad> ads = adResponse.getData();
                            Log.d("---------->", ads.get(0).getUrl());
                            WEApplication.getPrefs().edit().putString("startAd", ads.get(0).getUrl()).commit();
                        }
                    }
                });

    }

    public void showProgressDialog(String msg) {
        // A single dialog is created and reused; later calls only reset its message and show it
        // again.
        if (dialog == null)
            dialog = new ProgressDialog(this, 2);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(msg);
        dialog.show();

        // The size comes from the display in integer math. On a 1080x1920 display the dialog is
        // 648 wide (3*1080/5) and 240 tall (1920/8).
        Point size = new Point();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = size.y;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 0.8f;
        params.height = height / 8;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        params.width = 3 * width / 5;
        // dimAmount 0 leaves the screen behind undimmed, while alpha 0.8 makes the dialog itself
        // translucent.
        params.dimAmount = 0f;
        dialog.getWindow().setAttributes(params);
    }

    public void hideProgressDialog() {
        // Does nothing if showProgressDialog() was never called.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 引导页适配器
     */
    public class WelcomeAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pages are prebuilt views, so the key returned here is the view itself, and
            // isViewFromObject() relies on that identity.
            container.addView(mImageViews.get(position));
            return mImageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is removed from the container but kept in the list, so it can be added
            // again when the user pages back.
            container.removeView(mImageViews.get(position));
        }

        /**
         * 返回页面的个数
         */
        @Override
        public int getCount() {
            return mImageViews.size();
        }

        /**
         * 判断页面视图是否对应instantiateItem返回的对象
         *
         * @param view   当前的被显示出来的界面
         * @param object 是instantiateItem方法返回值
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
