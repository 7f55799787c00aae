/*
 * Shows the support phone number and group contact on the about screen, fetched once when the
 * screen's data is initialised. setupActivityComponent takes the shared service from the
 * application's component, initData calls aboutUs, and aboutUs sends a signed request. The result
 * either fills the two bound text views or shows the server's message as a toast.
 */
package com.obbetia.skyeasy.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.Constant;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.response.CompanyResponse;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AboutActivity extends WEActivity {
    @BindView(R.id.servicePhone)
    TextView servicePhone;
    @BindView(R.id.qqGroup)
    TextView qqGroup;
    private WEApplication mApplication;
    private CommonService mCommonService;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Ignores the appComponent argument and reaches the same service manager through the
        // application context instead.
        mApplication = (WEApplication) getApplicationContext();
        mCommonService = mApplication.getAppComponent().serviceManager().getCommonService();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_about, null, false);
    }

    @Override
    protected void initData() {
        aboutUs();
    }

    public void aboutUs() {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        long time = System.currentTimeMillis();
        // The signature covers exactly the values sent. appkey and time are always included, uid
        // and ak only when stored, so a request with no stored login is signed over two entries.
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", Constant.appkey);
        signmap.put("time", time + "");
        if (uid != null) {
            signmap.put("uid", uid);
        }
        if (AK != null) {
            signmap.put("ak", AK);
        }
        mCommonService.aboutUs(Constant.appkey, time, uid, AK,
                SignUtil.getSign(signmap))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(this.<CompanyResponse>bindToLifecycle())
                .subscribe(new SampleObserver<CompanyResponse>() {

                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(CompanyResponse baseResponse) {
                        // Only code "0" with a non-null data body counts as success; any other
                        // code, or a missing body, falls through to the toast.
                        if (baseResponse.getCode().equals("0") && baseResponse.getData() != null) {
                            servicePhone.setText(baseResponse.getData().getServicePhone());
                            qqGroup.setText(baseResponse.getData().getQqGroup());
                        }else {
                            ToastUtil.show(baseResponse.getMsg());
                        }
                    }

                });
    }
}
