/*
 * Loads the user's conferences page by page into a ConferenceBookAdapter and opens a conference's
 * details when a row is tapped. requestConference signs appkey/time/uid/ak, AES-encrypts the page
 * number, and fetches on the IO scheduler with retries, delivering results on the main thread
 * bound to the fragment lifecycle. The zero-based lastPage counter chooses which page is asked for
 * next. It is reset on refresh and incremented after each successful response. clearList empties
 * the list without touching that counter.
 */
package com.obbetia.skyeasy.mvp.presenter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.adapter.ConferenceBookAdapter;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.InvitedConferenceContract;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.response.ConferencesResponse;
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

@FragmentScope
public class InvitedConferencePresenter extends BasePresenter<InvitedConferenceContract.Model, InvitedConferenceContract.View> {
    private List<Conference> mConferenceRooms = new ArrayList<>();
    /**
     * volatile makes each write visible to other threads. The counter is read while the request is
     * built and incremented in onNext on the main thread.
     */
    private volatile int lastPage = 0;
    private DefaultAdapter mAdapter;

    @Inject
    public InvitedConferencePresenter(InvitedConferenceContract.Model model, InvitedConferenceContract.View rootView) {
        super(model, rootView);
        mAdapter = new ConferenceBookAdapter(mConferenceRooms);
        // Tapping a row passes that Conference to the view's goConferenceInfo.
        mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<Conference>() {
            @Override
            public void onItemClick(View view, Conference data, int position) {
                mRootView.goConferenceInfo(data);
            }
        });
        mRootView.setAdapter(mAdapter);
    }

    public void requestConference(boolean pullToRefresh) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        // With no stored uid or AK, the method returns without a request.
        if (uid != null && AK != null) {
            long time = System.currentTimeMillis();
            Map<String, String> map = new HashMap<>();
            map.put("appkey", "1234567890");
            map.put("time", "" + time);
            map.put("uid", uid);
            map.put("ak", AK);
            //lastPage 是从0开始的
            if (pullToRefresh) {
                lastPage = 0;
            }
            Map<String, Object> cipMap = new HashMap<String, Object>();
            // For example, after a refresh and then a load-more have both succeeded, lastPage is
            // 2, so the next load-more asks for page 2.
            cipMap.put("page", lastPage);
            JSONObject cipherJson = new JSONObject(cipMap);
            String ciphertext = null;
            try {
                ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The second subscribeOn makes doOnSubscribe run on the main thread while the request
            // still subscribes on IO. The compose cast requires the view to be a BaseFragment.
            mModel.getConferences("1234567890", time, uid, AK, SignUtil.getSign(map), ciphertext)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (pullToRefresh)
                                mRootView.showLoading();//显示刷新的进度条
                            else
                                mRootView.startLoadMore();//显示加载更多的进度条
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {

                            if (pullToRefresh)
                                mRootView.hideLoading();//隐藏刷新的进度条
                            else
                                mRootView.endLoadMore();//隐藏加载更多的进度条
                        }
                    })
                    .compose(((BaseFragment) mRootView).<ConferencesResponse>bindToLifecycle())
                    .subscribe(new SampleObserver<ConferencesResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors go entirely to SampleObserver's handling; no indicator or
                            // message is handled here.
                            super.onError(e);
                        }

                        @Override
                        public void onNext(ConferencesResponse conferenceResponse) {
                            if (conferenceResponse.getCode().equals("0")&&conferenceResponse.getData()!=null) {
                                if (pullToRefresh)
                                    mConferenceRooms.clear();
                                // lastPage advances on every successful non-null response,
                                // including an empty page. The next load-more therefore asks for
                                // the following page even if this one had no entries.
                                lastPage++;
                                for (Conference conference : conferenceResponse.getData()) {

                                    mConferenceRooms.add(conference);
                                }
                            }else if(conferenceResponse.getCode().equals("0")&&conferenceResponse.getData()==null&&pullToRefresh)
                            {
                                // A successful refresh with null data drops the old conferences,
                                // while a load-more with null data keeps them.
                                mConferenceRooms.clear();
                            }
                            // The adapter is refreshed for every response, including non-zero
                            // codes. Any response that leaves the list empty then shows the
                            // empty-data stub.
                            mAdapter.notifyDataSetChanged();
                            if(mConferenceRooms.size()==0){
                                mRootView.showViewstub(R.mipmap.empty_data);
                            }
                        }
                    });
        }
    }

    /**
     * lastPage is not reset here; only a pullToRefresh request restarts from page 0.
     */
    public void clearList() {
        if (mConferenceRooms.size() > 0) {
            mConferenceRooms.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

}
