/*
 * Loads a paged list of MyApplicationListItem records for the uid and AK stored in preferences and
 * keeps them in the adapter the view shows. The constructor hands the adapter to the view once.
 * myGuestMealsList then builds a signed request with an AES-encrypted page number, runs it on the
 * IO thread and handles results on the main thread, adding to or replacing the shared mWheres
 * list. The lastPage counter carries over between calls, so a pull-to-refresh call is what
 * restarts numbering at zero. clearList empties both the list and the adapter.
 */
package com.obbetia.skyeasy.app.main.affair.myapplication;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.ApiException;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.CommonUtil;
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

public class MyApplicationPresenter extends BasePresenter<MyApplicationContract.Model, MyApplicationContract.View> {

    /**
     * The presenter owns this list, and the adapter copies it on each updateData, so changes here
     * only appear after updateData is called.
     */
    private List<MyApplicationListItem> mWheres = new ArrayList<>();
    private int lastUserId = 0;
    /**
     * Next page to request. A pull-to-refresh resets it to 0 and each successful response adds
     * one, e.g. a refresh sends 0 and leaves 1, then the next load-more sends 1 and leaves 2.
     */
    private int lastPage = 0;
    private MyApplicationRecyclerAdapter mAdapter = new MyApplicationRecyclerAdapter();

    @Inject
    public MyApplicationPresenter(MyApplicationContract.Model model, MyApplicationContract.View rootView) {
        super(model, rootView);

        // Tapping a row opens the edit screen for that item; the delete and edit swipe actions do
        // nothing here.
        mAdapter.setOnItemClickListener(new MyApplicationRecyclerAdapter.OnRecyclerViewItemClickListener<MyApplicationListItem>() {
            @Override
            public void onItemClick(View view, MyApplicationListItem data, int position) {
                mRootView.goWhereEdit(data);
            }

            @Override
            public void onDeleteClick(MyApplicationListItem data, int adapterPosition) {

            }

            @Override
            public void onEditClick(MyApplicationListItem data, int adapterPosition) {

            }
        });

        // Seeds the adapter with the still-empty list, so the view attaches an adapter that is
        // ready and shows zero rows.
        mAdapter.updateData(mWheres);
        mRootView.setAdapter(mAdapter);
    }

    //获取访客信息列表
    public void myGuestMealsList(int page, final boolean pullToRefresh) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        // Without stored credentials no request is built and no loading indicator appears.
        if ((uid == null) || (AK == null)) {
            return;
        }

        long time = System.currentTimeMillis();

        // Only appkey, time, uid and ak are signed; the page travels separately inside the
        // encrypted payload.
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time+"");
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        if(pullToRefresh){
            lastPage = 0;
        }

        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("page", lastPage);
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        // If encryption throws, the stack trace is printed and the request is still sent with a
        // null ciphertext.
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The page sent is the lastPage counter. Retries from retryWhen happen before onError, so
        // the view only sees the final failure.
        mModel.myGuestMealsList("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //显示进度条
                            if (pullToRefresh) {
                                mRootView.showLoading();
                            } else {
                                mRootView.startLoadMore();
                            }

                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        //隐藏进度条
                        if (pullToRefresh) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.endLoadMore();
                        }

                    }
                }).compose(((BaseFragment)mRootView).bindToLifecycle())
                .subscribe(new SampleObserver<MyApplicationResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();

                        if (e instanceof ApiException && !TextUtils.isEmpty(((ApiException) e).getMsg())) {
                            // With the device language set to English and a message containing
                            // that fixed phrase, a fixed English text is shown; otherwise the
                            // server text is shown unchanged.
                            if (CommonUtil.isEnglishLanguage(WEApplication.getContext()) && (((ApiException) e).getMsg().contains("无法操作"))) {
                                mRootView.showMessage("Unbound conference screen is inoperable!");
                            } else {
                                mRootView.showMessage(((ApiException) e).getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNext(MyApplicationResponse baseResponse) {

                        // Success needs code "0" and a non-null message. Anything else goes to the
                        // message branch, which shows nothing if the message is null.
                        if (baseResponse.getCode().equals("0") && (baseResponse.getMsg() != null)) {
                            mRootView.changeDisturbStatus();
                            List<MyApplicationListItem> listitem;
                            // The list is cleared only after a success, so a failed refresh leaves
                            // the old rows on screen.
                            if(pullToRefresh){
                                mWheres.clear();
                            }
                            lastPage += 1;

                            listitem = baseResponse.getData();

                            mWheres.addAll(listitem);
                            mAdapter.updateData(mWheres);

                            // The placeholder depends on the whole list, so an empty load-more
                            // page after earlier rows does not show it.
                            if(mWheres.size()==0){
                                mRootView.showViewstub(R.mipmap.empty_data);
                            }

                            Log.e(TAG, "listitem.size() =" + listitem.size());
                            Log.e(TAG, "listitem =" + listitem);
                        } else {
                            if (baseResponse.getMsg() != null) {
                                if (CommonUtil.isEnglishLanguage(WEApplication.getContext()) && (baseResponse.getMsg().contains("无法操作"))) {
                                    mRootView.showMessage("Unbound conference screen is inoperable!");
                                } else {
                                    mRootView.showMessage(baseResponse.getMsg());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Skips the adapter refresh when the list is already empty.
     */
    public void clearList(){
        if(mWheres.size()>0){
            mWheres.clear();
            mAdapter.updateData(mWheres);
        }
    }
}
