/*
 * Loads, pages and audits the current user's pending application list for a fragment view. Each
 * request reads uid and AK from preferences and signs appkey, time, uid and ak with SignUtil. It
 * AES-encrypts a JSON body and passes both to the model, running the call on an IO thread and the
 * callbacks on the main thread, bound to the fragment's lifecycle. myAuditGuestMealsByGroup fills
 * mWheres page by page and pushes it into the adapter. auditGuestMeals sends one decision and
 * reports the outcome through EventBus events instead of touching the list. Both methods return
 * without a request when uid or AK is missing.
 */
package com.obbetia.skyeasy.app.main.affair.waitmetoapply;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.obbetia.skyeasy.BaseMsgEvent;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.ApiException;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationListItem;
import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationResponse;
import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.CommonUtil;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;
import com.obbetia.skyeasy.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@FragmentScope
public class WaitMeToApplyPresenter extends BasePresenter<WaitMeToApplyContract.Model, WaitMeToApplyContract.View> {

    /**
     * Every item loaded since the last pull-to-refresh, in page order; the adapter keeps its own
     * copy, filled through updateData.
     */
    private List<MyApplicationListItem> mWheres = new ArrayList<>();
    /**
     * Index of the next page to request: 0 after a refresh, then one higher after each successful
     * response. For example, a refresh sends page 0 and leaves 1, and the next load-more sends
     * page 1 and leaves 2.
     */
    private int lastPage = 0;
    private WaitMeToApplyRecycleAdapter mAdapter = new WaitMeToApplyRecycleAdapter();


    @Inject
    public WaitMeToApplyPresenter(WaitMeToApplyContract.Model model, WaitMeToApplyContract.View rootView) {
        super(model, rootView);
        // Only a row tap does anything, opening the edit screen for that item; mRootView is usable
        // here because super has just been given the view.
        mAdapter.setOnItemClickListener(new WaitMeToApplyRecycleAdapter.OnRecyclerViewItemClickListener<MyApplicationListItem>() {
            @Override
            public void onDeleteClick(MyApplicationListItem data, int position) {
            }

            @Override
            public void onEditClick(MyApplicationListItem data, int adapterPosition) {

            }

            @Override
            public void onItemClick(View view, MyApplicationListItem data, int position) {
                    mRootView.goWhereEdit(data);
            }
        });

        // The adapter is attached with zero rows, before any load has run.
        mAdapter.updateData(mWheres);
        mRootView.setAdapter(mAdapter);
    }


    /**
     * With pullToRefresh true it restarts at page 0, replaces the list and uses the full-screen
     * loading indicator. With false it requests lastPage, appends, and uses the load-more
     * indicator.
     */
    public void myAuditGuestMealsByGroup(boolean pullToRefresh) {
        String uid = WEApplication.getPrefs().getString("uid",null);
        String AK = WEApplication.getPrefs().getString("AK",null);
        // Without both login values no request is made and no indicator is shown.
        if (uid == null || AK == null)
        {
            return;
        }

        long time = System.currentTimeMillis();

        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey","1234567890");
        signmap.put("time",time+"");
        signmap.put("uid",uid);
        signmap.put("ak",AK);
        // The reset comes before the body is built, so a refresh always encrypts page 0.
        if (pullToRefresh)
            lastPage = 0;
        //数据加密部分
        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("page",lastPage);
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            // If encryption throws, the trace is printed and ciphertext stays null, and that null
            // is still passed to the model.
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first subscribeOn puts the request on an IO thread. The second sits after
        // doOnSubscribe, so the indicator calls run on the main thread. A failing request is
        // resubscribed through RetryWithDelay(3, 2) before onError is reached.
        mModel.myAuditGuestMealsByGroup("1234567890",
                time,
                uid,
                AK,
                SignUtil.getSign(signmap),
                ciphertext)
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (pullToRefresh)
                            mRootView.showLoading();
                        else mRootView.startLoadMore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (pullToRefresh)
                            mRootView.hideLoading();
                        else mRootView.endLoadMore();
                    }
                })
                .compose(((BaseFragment) mRootView).bindToLifecycle())
                .subscribe(new SampleObserver<MyApplicationResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideLoading runs here even for load-more failures. Only an ApiException
                        // with a non-empty message is shown, and other errors stay silent. When
                        // the app is in English and the message contains the fixed Chinese phrase,
                        // a fixed English text replaces it.
                        mRootView.hideLoading();
                        if (e instanceof ApiException && !TextUtils.isEmpty(((ApiException) e).getMsg())) {
                            if (CommonUtil.isEnglishLanguage(WEApplication.getContext()) && ((ApiException) e).getMsg().contains("无法操作")) {
                                mRootView.showMessage("Unbound conference screen is inoperable!");
                            } else {
                                mRootView.showMessage(((ApiException) e).getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNext(MyApplicationResponse baseResponse) {
                        // Success needs code "0" and a non-null message. Any other response with a
                        // message is shown to the user; one with a null message is ignored.
                        if(baseResponse.getCode().equals("0") && baseResponse.getMsg() != null){

                            mRootView.changeDisturbStatus();

                            if (pullToRefresh)
                                mWheres.clear();
                            // The counter advances on every success, even when the page comes back
                            // empty.
                            lastPage++;
                            List<MyApplicationListItem> listitem = baseResponse.getData();
                            mWheres.addAll(listitem);
                            // updateData copies mWheres into the adapter and redraws every row.
                            mAdapter.updateData(mWheres);
                            // The empty-data stub appears only when the whole accumulated list is
                            // empty, for example after a refresh that returns no items; an empty
                            // later page leaves the existing rows.
                            if(mWheres.size() == 0)
                                mRootView.showViewstub(R.mipmap.empty_data);
                            Log.e(TAG,"listitem.size() ="+ listitem.size());
                            Log.e(TAG,"listitem ="+ listitem);
                        }else if(baseResponse.getMsg() != null) {
                            if (CommonUtil.isEnglishLanguage(WEApplication.getContext()) && baseResponse.getMsg().contains("无法操作")) {
                                mRootView.showMessage("Unbound conference screen is inoperable!");
                            } else {
                                mRootView.showMessage(baseResponse.getMsg());
                            }
                        }
                    }
                });
    }


    /**
     * Sends one audit decision for item id and does not change the list; callers learn the result
     * from the posted events. refusalreason is put in the body on every call.
     */
    public void auditGuestMeals(int id,int status,String getStatus,String refusalreason) {
        String uid = WEApplication.getPrefs().getString("uid",null);
        String AK = WEApplication.getPrefs().getString("AK",null);
        if (uid == null || AK == null)
        {
            return;
        }

        long time = System.currentTimeMillis();

        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey","1234567890");
        signmap.put("time",time+"");
        signmap.put("uid",uid);
        signmap.put("ak",AK);

        //数据加密部分
        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("id",id);
        cipMap.put("status",status);
        // getStatus "1" with status 2 or -1 adds the current uid as companyAuditor; getStatus "1"
        // with status 1, or any other getStatus, leaves it out.
        if(getStatus.equals("1") && (status == 2 || status == -1)){
            cipMap.put("companyAuditor",uid);//审核人
        }
        Log.e(TAG,"waitUID ="+uid);

        cipMap.put("refusalreason",refusalreason);//拒绝理由
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        mModel.auditGuestMeals("1234567890",
                time,
                uid,
                AK,
                SignUtil.getSign(signmap),
                ciphertext)
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Always the full-screen indicator, since an audit has no load-more form.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(((BaseFragment) mRootView).bindToLifecycle())
                .subscribe(new SampleObserver<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        if (e instanceof ApiException && !TextUtils.isEmpty(((ApiException) e).getMsg())) {
                            if (CommonUtil.isEnglishLanguage(WEApplication.getContext()) && ((ApiException) e).getMsg().contains("无法操作")) {
                                mRootView.showMessage("Unbound conference screen is inoperable!");
                            } else if (((ApiException) e).getCode().equals("40501")) {
                                ToastUtil.show("" + UiUtils.getResources().getText(R.string.wait1));
                            } else if (((ApiException) e).getCode().equals("40502")) {
                                ToastUtil.show("" + UiUtils.getResources().getText(R.string.wait2));
                            } else {
                                mRootView.showMessage(((ApiException) e).getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // On success "sendwaitmetoapply" is posted. A failure with a message posts
                        // "sendwaitmetoapplyerror" carrying the response code, and then the
                        // message is shown.
                        if(baseResponse.getCode().equals("0") && baseResponse.getMsg() != null){

                            mRootView.changeDisturbStatus();

                            BaseMsgEvent event = new BaseMsgEvent("sendwaitmetoapply");
                            EventBus.getDefault().post(event);
                        }else if(baseResponse.getMsg() != null) {

                            BaseMsgEvent event = new BaseMsgEvent("sendwaitmetoapplyerror");
                            event.setData(baseResponse.getCode());
                            EventBus.getDefault().post(event);

                            if (CommonUtil.isEnglishLanguage(WEApplication.getContext()) && baseResponse.getMsg().contains("无法操作")) {
                                mRootView.showMessage("Unbound conference screen is inoperable!");
                            } else {
                                mRootView.showMessage(baseResponse.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing when mWheres is already empty; otherwise it empties mWheres and asks the
     * adapter to redraw.
     */
    public void clearList(){
        if(mWheres.size() > 0){
            mWheres.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

}
