/*
 * Loads reports for an activity-scoped list screen into a recycler adapter that the presenter
 * owns. The constructor sends row taps to the view's detail navigation and hands the adapter to
 * the view. getReportList signs the request with stored credentials, encrypts optional filters,
 * fetches on an IO thread and merges the reply into mReports on the main thread. A refresh
 * replaces the list and any other call appends to it, and the view has to be a BaseActivity for
 * the lifecycle binding.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.model.entity.Report;
import com.obbetia.skyeasy.response.ReportListResponse;
import com.obbetia.skyeasy.task.adapter.ReportRecyclerAdapter;
import com.obbetia.skyeasy.task.mvp.contract.ReportListContract;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@ActivityScope
public class ReportListPresenter extends BasePresenter<ReportListContract.Model, ReportListContract.View> {
    /**
     * Holds every report the adapter shows; it is cleared only by a successful pull-to-refresh
     * reply and passed whole to the adapter after each batch.
     */
    private List<Report> mReports = new ArrayList<>();
    private int lastUserId = 0;
    private ReportRecyclerAdapter mAdapter = new ReportRecyclerAdapter();

    @Inject
    public ReportListPresenter(ReportListContract.Model model, ReportListContract.View rootView) {
        super(model, rootView);
        mAdapter.setOnItemClickListener(new ReportRecyclerAdapter.OnRecyclerViewItemClickListener<Report>() {
            @Override
            public void onItemClick(View view, Report data, int position) {
                mRootView.goReportDetail(data);
            }

            @Override
            public void onDeleteClick(Report data, int position) {

            }

            @Override
            public void onEditClick(Report data, int adapterPosition) {

            }
        });
        // Runs inside the constructor, so mRootView must already be set by super, and the view
        // receives the adapter while it is still empty.
        mRootView.setAdapter(mAdapter);
    }

    /**
     * gid 0 and astatus -1 each mean no filter for that field. pullToRefresh picks the indicator
     * style and whether results replace or extend mReports. Without uid or AK in preferences
     * nothing is requested and no indicator appears.
     */
    public void getReportList(long gid, int astatus, final boolean pullToRefresh) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid != null && AK != null) {
            // One timestamp feeds both the signature and the request, so the two always agree.
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", "" + time);
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            Map<String, Object> cipMap = new HashMap<>();
            String ciphertext = null;
            // Filters enter the encrypted body only when set: gid 5 with astatus -1 gives a body
            // holding just gid 5, while gid 0 with astatus -1 leaves cipMap empty and ciphertext
            // null.
            if (gid != 0) {
                cipMap.put("gid", gid);
            }
            if (astatus != -1) {
                cipMap.put("astatus", astatus);
            }
            JSONObject cipherJson = new JSONObject(cipMap);
            if (cipMap.size() > 0) {
                try {
                    ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mModel.getReportList("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        // doOnSubscribe comes after retryWhen, so the indicator opens once per
                        // call rather than once per retry. The later subscribeOn(mainThread) runs
                        // this action on the main thread, while the source still subscribes on IO.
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
                    .compose(((BaseActivity)mRootView).<ReportListResponse>bindToLifecycle())
                    .subscribe(new Subscriber<ReportListResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            System.out.print(e);
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.connecting_wrong));
                        }

                        @Override
                        public void onNext(ReportListResponse response) {
                            // A reply whose code is not "0", or whose data is null, leaves
                            // mReports and the adapter untouched. For example, 10 reports shown
                            // plus a load-more of 10 gives 20, and a refresh returning 10 gives
                            // 10.
                            if (response.getCode().equals("0") && response.getData() != null) {
                                if (pullToRefresh) mReports.clear();
                                for (Report report : response.getData()) {
                                    mReports.add(report);
                                }
                                mAdapter.updateData(mReports);
                            }
                        }
                    });
        }
    }
}
