/*
 * Loads a paged list of Conference items into a ConferenceBookAdapter and keeps the page position
 * between calls. The constructor builds the adapter over the presenter's own list, routes item
 * clicks to the view's goConferenceInfo and gives the adapter to the view, so the view must be
 * usable when the presenter is injected. requestneedAuditList either restarts from page 0 on pull
 * to refresh or asks for the next page, sending the page number inside an AES-encrypted JSON
 * payload with a signed request, and appends the returned items. clearList empties the list on
 * demand.
 */
package com.obbetia.skyeasy.mvp.presenter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.adapter.ConferenceBookAdapter;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.ConferenceAuditContract;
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

/**
 * requestneedAuditList casts the view to BaseActivity to bind the request to its lifecycle, so the
 * injected view must be one.
 */
@ActivityScope
public class ConferenceAuditPresenter extends BasePresenter<ConferenceAuditContract.Model, ConferenceAuditContract.View> {

    /**
     * Backing list handed to the adapter; each change to it is followed by notifyDataSetChanged.
     */
    private List<Conference> mConferences = new ArrayList<>();

    /**
     * Next page to request: 0 after a refresh, raised by one after each successful response with
     * non-null data, even an empty one. For example, a refresh sends page 0 and leaves lastPage at
     * 1, so the following load-more sends page 1 and leaves it at 2.
     */
    private volatile int lastPage = 0;

    private DefaultAdapter mAdapter;

    @Inject
    public ConferenceAuditPresenter(ConferenceAuditContract.Model model, ConferenceAuditContract.View rootView) {
        super(model, rootView);
        this.mAdapter = new ConferenceBookAdapter(mConferences);
        mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<Conference>() {
            @Override
            public void onItemClick(View view, Conference data, int position) {
                mRootView.goConferenceInfo(data);
            }
        });
        mRootView.setAdapter(mAdapter);
    }

    /**
     * 会议列表
     *
     * @param pullToRefresh true刷新列表 false 加载更多
     */
    public void requestneedAuditList(final boolean pullToRefresh) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid != null && AK != null) {
            long time = System.currentTimeMillis();
            Map<String, String> map = new HashMap<>();
            map.put("appkey", "1234567890");
            map.put("time", "" + time);
            map.put("uid", uid);
            map.put("ak", AK);
            // Resetting before the payload is built makes a refresh always ask for page 0,
            // whatever page earlier load-more calls reached.
            if (pullToRefresh)
                lastPage = 0;
            String ciphertext = null;
            Map<String, Object> cipMap = new HashMap<>();
            cipMap.put("page", lastPage);
            JSONObject cipherJson = new JSONObject(cipMap);
            try {
                ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same io/main-thread split as the other presenters, with up to three retries;
            // pullToRefresh picks which indicator is started and stopped, the full loading view
            // for a refresh or the load-more indicator otherwise.
            mModel.needAuditList("1234567890", time, uid, AK, SignUtil.getSign(map), ciphertext)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (pullToRefresh)
                                mRootView.showLoading();
                            else
                                mRootView.startLoadMore();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            if (pullToRefresh)
                                mRootView.hideLoading();
                            else
                                mRootView.endLoadMore();
                        }
                    })
                    .compose(((BaseActivity) mRootView).<ConferencesResponse>bindToLifecycle())
                    .subscribe(new SampleObserver<ConferencesResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(ConferencesResponse conferenceResponse) {
                            if (conferenceResponse.getCode().equals("0") && conferenceResponse.getData() != null) {
                                // A refresh replaces the list only once a successful page arrives,
                                // so the old items stay visible while it loads and after a
                                // failure.
                                if (pullToRefresh)
                                    mConferences.clear();
                                lastPage++;
                                for (Conference item : conferenceResponse.getData()) {
                                    mConferences.add(item);
                                }
                            } else if (conferenceResponse.getCode().equals("0") && conferenceResponse.getData() == null) {
                                // A successful reply with null data adds nothing: a refresh
                                // empties the list, and lastPage stays put, so the next load-more
                                // asks for the same page again.
                                if (pullToRefresh) {
                                    mConferences.clear();
                                }
                            }
                            // The adapter is notified after every reply, and an empty list after
                            // any reply, including a non-zero code, brings up the empty-data
                            // placeholder.
                            mAdapter.notifyDataSetChanged();
                            if (mConferences.size() == 0) {
                                mRootView.showViewstub(R.mipmap.empty_data);
                            }

                        }
                    });
        }
    }

    /**
     * Skips the notify when there is nothing to remove; lastPage is left as is, so only a later
     * refresh restarts paging at 0.
     */
    public void clearList() {
        if (mConferences.size() > 0) {
            mConferences.clear();
            mAdapter.notifyDataSetChanged();
        }
    }
}
