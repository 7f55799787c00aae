/*
 * Fetches the conference rooms free in a given date and time window and shows them in a list whose
 * rows open the edit screen. The presenter owns the room list and an adapter built on that same
 * list, and hands the adapter to the view when it is constructed. requestConferenceRooms reads uid
 * and AK from preferences and signs those with a timestamp and the fixed appkey. It encrypts the
 * date and times as a JSON body and runs the model call on an IO thread. It then refills the
 * shared list on the main thread. The pullToRefresh flag only controls the loading indicator.
 */
package com.obbetia.skyeasy.mvp.presenter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.adapter.FreeConferenceRoomAdapter;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.ConferenceFilterContract;
import com.obbetia.skyeasy.mvp.model.entity.ConferenceRoom;
import com.obbetia.skyeasy.response.ConferenceRoomResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@ActivityScope
public class ConferenceFilterPresenter extends BasePresenter<ConferenceFilterContract.Model, ConferenceFilterContract.View> {
    /**
     * The adapter keeps a reference to this exact list, so onNext clears and refills it in place;
     * assigning a new list here later would leave the adapter showing the old one.
     */
    private List<ConferenceRoom> mConferenceRooms = new ArrayList<>();
    private DefaultAdapter mAdapter = new FreeConferenceRoomAdapter(mConferenceRooms);

    @Inject
    public ConferenceFilterPresenter(ConferenceFilterContract.Model model,
                                     ConferenceFilterContract.View rootView) {
        super(model, rootView);
        // A row tap passes that row's ConferenceRoom straight to the view's edit screen.
        mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<ConferenceRoom>() {
            @Override
            public void onItemClick(View view, ConferenceRoom data, int position) {
                mRootView.goConferenceEdit(data);
            }
        });
        // The adapter is attached inside the constructor, so the view must already accept it when
        // the presenter is injected.
        mRootView.setAdapter(mAdapter);
    }

    /**
     * Returns without a request and without any loading indicator when uid or AK is missing from
     * preferences.
     */
    public void requestConferenceRooms(final String sdate, final String stime, final String etime, final boolean pullToRefresh) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null) {
            return;
        }
        // The same timestamp goes into the signed map and into the call's time argument, so the
        // signature covers the value actually sent.
        long time = System.currentTimeMillis();

        // Only appkey, time, uid and ak are signed; the query fields travel in the encrypted body
        // instead.
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", "" + time);
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("sdate", sdate);
        cipMap.put("stime", stime);
        cipMap.put("etime", etime);
        JSONObject jsonObject = new JSONObject(cipMap);
        // If encryption throws, the trace is printed and the request still goes out with a null
        // body.
        String enc = null;
        try {
            enc = AESUtil.getInstance().encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel.getConferenceRooms("1234567890", time, uid, AK, SignUtil.getSign(signmap), enc)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))  //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    // This sits after retryWhen, so it runs once for the outer subscription and
                    // not on each retry. The subscribeOn below it moves this action to the main
                    // thread, while the request itself stays on the IO scheduler.
                    @Override
                    public void call() {
                        if (pullToRefresh) mRootView.showLoading();//显示刷新的进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    // Runs after either completion or the final error, so the indicator is hidden
                    // on both paths.
                    @Override
                    public void call() {
                        if (pullToRefresh) mRootView.hideLoading();//隐藏刷新的进度条
                    }
                })
                .compose(((BaseActivity) mRootView).<ConferenceRoomResponse>bindToLifecycle())
                .subscribe(new SampleObserver<ConferenceRoomResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ConferenceRoomResponse response) {
                        // A code other than "0" or a null data list shows no_match_room and leaves
                        // the current list as it was. A non-null empty list instead clears the
                        // rooms without any message.
                        if (!response.getCode().equals("0") || response.getData() == null) {
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.no_match_room));
                            return;
                        }
                        // For example, 3 old rooms and 2 returned leave exactly the 2 new ones,
                        // and notifyDataSetChanged then redraws the whole list.
                        mConferenceRooms.clear();
                        for (ConferenceRoom room : response.getData()) {
                            mConferenceRooms.add(room);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}
