/*
 * Loads Rate rows for a date range and type and shows them, ranked, in a recycler adapter that
 * this presenter creates. getRateList reads uid and AK from preferences, signs the fixed request
 * fields, encrypts the query as JSON and asks the model for the list. The response is handled on
 * the main thread: a refresh replaces mRates, a load-more appends to it, and then the adapter is
 * notified. The loading indicator chosen by pullToRefresh is shown on subscribe and cleared when
 * the stream completes or fails.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import android.view.View;

import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.model.entity.Rate;
import com.obbetia.skyeasy.response.CompletionRateResponse;
import com.obbetia.skyeasy.task.adapter.CompletionAmountAdapter;
import com.obbetia.skyeasy.task.mvp.contract.CompletionAmountContract;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import java.util.ArrayList;
import java.util.Collections;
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
public class CompletionAmountPresenter extends BasePresenter<CompletionAmountContract.Model, CompletionAmountContract.View> {
	private List<Rate> mRates = new ArrayList<>();
	private int lastUserId = 0;
	private CompletionAmountAdapter mAdapter;

	@Inject
	public CompletionAmountPresenter(CompletionAmountContract.Model model, CompletionAmountContract.View rootView) {
		super(model, rootView);
		// The adapter is given mRates once; later loads change mRates in place and call
		// notifyDataSetChanged rather than passing a new list.
		mAdapter = new CompletionAmountAdapter(mRates);
		mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<Rate>() {
			@Override
			public void onItemClick(View view, Rate data, int position) {
			}
		});

		mRootView.setAdapter(mAdapter);

	}

	public void getRateList(final String sdate, final String edate, final int type, final boolean pullToRefresh) {
		// Without a stored uid and AK the method returns before any request, so no loading
		// indicator is shown either.
		String uid = WEApplication.getPrefs().getString("uid", null);
		String AK = WEApplication.getPrefs().getString("AK", null);
		if(uid == null || AK == null){
			return;
		}
		long time = System.currentTimeMillis();
		// The signature covers only appkey, time, uid and ak; the encrypted query is sent
		// alongside it but is not in the signed map.
		Map<String,String> signmap = new HashMap<>();
		signmap.put("appkey", "1234567890");
		signmap.put("time", time+"");
		signmap.put("uid", uid);
		signmap.put("ak", AK);

		// cipMap gets three puts here, so the size check below always passes; if encryption
		// throws, ciphertext stays null and the request is still sent.
		Map<String,Object> cipMap = new HashMap<>();
		cipMap.put("sdate",sdate);
		cipMap.put("edate",edate);
		cipMap.put("type",type);
		JSONObject cipherJson = new JSONObject(cipMap);
		String ciphertext = null;
		if(cipMap.size() > 0){
			try {
				ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		// The request itself runs on the io scheduler. doOnSubscribe sits after retryWhen and
		// below the main-thread subscribeOn, so the indicator is shown once, on the main thread,
		// not again on each retry.
		mModel.getRateList("1234567890",time,uid,AK,SignUtil.getSign(signmap),ciphertext)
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
					// doAfterTerminate runs after onCompleted or onError, so the indicator is
					// cleared on failure too; the compose step below casts mRootView to
					// BaseFragment, so the view must be one.
					@Override
					public void call() {
						if(pullToRefresh){
							mRootView.hideLoading();
						}else {
							mRootView.endLoadMore();
						}
					}
				})
				.compose(((BaseFragment) mRootView).<CompletionRateResponse>bindToLifecycle())//这里管理生命周期,rxlifecycle根据我们指定的Fragment生命周期结束的时机主动切断观察者和被观察者,
				//就不需要我们手动管理生命周期
				.subscribe(new Subscriber<CompletionRateResponse>() {
					@Override
					public void onCompleted() {
						System.out.print("onCompleted");
					}

					@Override
					public void onError(Throwable e) {
						System.out.print(e);
					}

					@Override
					public void onNext(CompletionRateResponse response) {
						// A code other than "0", or null data, leaves mRates and the adapter
						// untouched.
						if(response.getCode().equals("0") && response.getData() != null){
							if(pullToRefresh){
								mRates.clear();
							}
							List<Rate> datelist = response.getData();
							// Ranking is the position in the whole list, starting at 1. A load-more
							// page continues after the earlier rows.
							Collections.sort(datelist);
							for (int i = 0; i < datelist.size(); i ++){
								Rate rate = datelist.get(i);
								// After a first page of 10 rows, the first row of the next page
								// gets ranking 11.
								rate.setRanking(mRates.size() + 1);
								mRates.add(rate);
							}
							mAdapter.notifyDataSetChanged();
						}


					}
				});



	}
}
