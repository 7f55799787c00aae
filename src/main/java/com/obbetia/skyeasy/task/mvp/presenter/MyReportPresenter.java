/*
 * Loads the user's reports, optionally filtered by gid and astatus, into a recycler adapter, and
 * lets the view hide or restore reports with astatus 1. getReportList signs the request, encrypts
 * whichever filters were given, and on success fills two lists: mReports, the rows passed to the
 * adapter, and mCompleteReports, every report loaded since the last refresh. hideFinish rebuilds
 * mReports from one list or the other, so it depends on an earlier load. Tapping a row hands that
 * report to the view's detail screen.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import android.view.View;

import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.model.entity.Report;
import com.obbetia.skyeasy.response.ReportListResponse;
import com.obbetia.skyeasy.task.adapter.ReportRecyclerAdapter;
import com.obbetia.skyeasy.task.mvp.contract.MyReportContract;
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

@FragmentScope
public class MyReportPresenter extends BasePresenter<MyReportContract.Model, MyReportContract.View> {
	/**
	 * Rows currently passed to the adapter; after hideFinish(false) this may be a subset of
	 * mCompleteReports.
	 */
	private List<Report> mReports = new ArrayList<>();
	/**
	 * Every report loaded since the last refresh, kept so that hideFinish(true) can restore the
	 * full list after filtering.
	 */
	private List<Report> mCompleteReports = new ArrayList<>();
	private int lastUserId = 0;
	private ReportRecyclerAdapter mAdapter;

	@Inject
	public MyReportPresenter(MyReportContract.Model model, MyReportContract.View rootView) {
		super(model, rootView);
		mAdapter = new ReportRecyclerAdapter();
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
		mRootView.setAdapter(mAdapter);


	}

	/**
	 * A null gid or an astatus of -1 leaves that filter out; with both left out cipMap is empty,
	 * ciphertext stays null and the request carries no encrypted query.
	 */
	public void getReportList(String gid, int astatus, final boolean pullToRefresh) {
		String uid = WEApplication.getPrefs().getString("uid", null);
		String AK = WEApplication.getPrefs().getString("AK", null);
		// Without a stored uid and AK the method returns before any request or indicator.
		if(uid == null || AK == null){
			return;
		}
		long time = System.currentTimeMillis();
		Map<String,String> signmap = new HashMap<>();
		signmap.put("appkey", "1234567890");
		signmap.put("time", time+"");
		signmap.put("uid", uid);
		signmap.put("ak", AK);

		Map<String,Object> cipMap = new HashMap<>();
		if(gid != null){
			cipMap.put("gid",gid);
		}
		if(astatus != -1){
			cipMap.put("astatus",astatus);
		}
		JSONObject cipherJson = new JSONObject(cipMap);
		String ciphertext = null;
		if(cipMap.size() > 0){
			try {
				ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The request runs on io; doOnSubscribe comes after retryWhen and below the main-thread
		// subscribeOn, so the indicator appears once, on the main thread. doAfterTerminate clears
		// it after success or failure.
		mModel.getReportList("1234567890",time,uid,AK,SignUtil.getSign(signmap),ciphertext)
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 2))  //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						if(pullToRefresh){
							mRootView.showLoading();
						}else {
							mRootView.startLoadMore();
						}

					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doAfterTerminate(new Action0() {
					@Override
					public void call() {
						if(pullToRefresh){
							mRootView.hideLoading();
						}else {
							mRootView.endLoadMore();
						}
					}
				})
				.compose(((BaseFragment) mRootView).<ReportListResponse>bindToLifecycle())//这里管理生命周期,rxlifecycle根据我们指定的Fragment生命周期结束的时机主动切断观察者和被观察者,
				//就不需要我们手动管理生命周期
				.subscribe(new Subscriber<ReportListResponse>() {
					@Override
					public void onCompleted() {
							System.out.print("onCompleted");
					}

					@Override
					public void onError(Throwable e) {
								System.out.print(e);
					}

					@Override
					public void onNext(ReportListResponse response) {
						// A code other than "0", or null data, leaves both lists and the adapter
						// as they were. Otherwise each report goes into both lists, so a load made
						// while astatus 1 reports are hidden still adds such reports to the shown
						// list.
						if(response.getCode().equals("0") && response.getData() != null){
							if(pullToRefresh){
								mReports.clear();
								mCompleteReports.clear();
							}
							for (Report report:response.getData()) {
								mReports.add(report);
								mCompleteReports.add(report);
							}
							// updateData is called with mReports after every change, both here and
							// in hideFinish.
							mAdapter.updateData(mReports);

						}


					}
				});
	}

	// isHide false drops reports with astatus 1 from the shown list; true restores the full list
	public void hideFinish(boolean isHide) {
		if(!isHide){
			List<Report> newReports = new ArrayList<>();
			for (Report report:mReports) {
				if(report.getAstatus() != 1) newReports.add(report);
			}
			// If every shown report has astatus 1, newReports is empty and mReports is left as it
			// was, so nothing gets hidden.
			if(newReports.size() > 0){
				mReports.clear();
				for (Report report:newReports) {
					mReports.add(report);
				}
			}
		}else {
			// Restores from mCompleteReports; before any successful load both lists are empty and
			// the adapter receives an empty list.
			mReports.clear();
			for (Report report:mCompleteReports) mReports.add(report);
		}
		mAdapter.updateData(mReports);
	}
}
