/*
 * Loads the user's groups page by page into a list fragment and opens the group editor when a row
 * is tapped. requestGroup reads uid and AK from app preferences and signs them with an app key and
 * a timestamp. It encrypts the page index with AESUtil and calls the model on the io scheduler.
 * The response is applied on the main thread to mGroups, the list the adapter was built over.
 * lastPage is the only paging state: a refresh asks for page 0 and a load-more asks for lastPage,
 * which is still 0 before any successful response.
 */
package com.obbetia.skyeasy.mvp.presenter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.adapter.MyGroupAdapter;
import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.MyGroupContract;
import com.obbetia.skyeasy.mvp.model.entity.PersonalGroup;
import com.obbetia.skyeasy.response.MyGroupResponse;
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
public class MyGroupPresenter extends BasePresenter<MyGroupContract.Model, MyGroupContract.View> {
    /**
     * Backing list for mAdapter; the presenter only clears and adds to this same instance and then
     * calls notifyDataSetChanged, so it must not be replaced with a new list.
     */
    private List<PersonalGroup> mGroups = new ArrayList<>();
    private DefaultAdapter mAdapter;
    /**
     * Index of the next page to request. It resets to 0 when a pull-to-refresh gets a code "0"
     * response, and goes up by one
     * after each code "0" response with non-null data. For example, after two such pages it is 2.
     */
    private volatile int lastPage=0;

    @Inject
    public MyGroupPresenter(MyGroupContract.Model model, MyGroupContract.View rootView) {
        super(model, rootView);
        // The adapter is given mGroups itself rather than a copy made here, which is why later
        // changes only need a notifyDataSetChanged call.
        mAdapter = new MyGroupAdapter(mGroups);
        mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<PersonalGroup>() {
            @Override
            public void onItemClick(View view, PersonalGroup data, int position) {
                mRootView.goEditGroup(data);
            }
        });
        mRootView.setAdapter(mAdapter);
    }


    /**
     * 分页请求我的分组
     */
    public void requestGroup(final boolean pullToRefresh) {
        // Without a stored uid or AK no request is made and no loading indicator is shown.
        final String uid = WEApplication.getPrefs().getString("uid", null);
        final String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null) {
            return;
        }

        // The timestamp is taken once, so the value signed in signmap and the value passed to
        // getGroups are the same.
        final long time = System.currentTimeMillis();
        // Only appkey, time, uid and ak go into the signature; the page number travels only in the
        // encrypted payload.
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        // A refresh always asks for page 0, whatever lastPage holds; lastPage itself changes only
        // when a response arrives.
        final int page = pullToRefresh ? 0 : lastPage;


        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("page", page);
        JSONObject cipherJson = new JSONObject(cipMap);

        String ciphertext = null;
        // If encryption throws, the trace is printed and the request still goes out with a null
        // ciphertext.
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();;
        }

        mModel.getGroups("1234567890", time, uid, AK, SignUtil.getSign(signmap),  ciphertext)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                          // Because the later subscribeOn(mainThread) is the nearest one below
                          // doOnSubscribe, these indicator calls run on the main thread while the
                          // request itself runs on the io scheduler.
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
                        // Runs after either onCompleted or onError, so the indicator started in
                        // doOnSubscribe is closed on both success and failure.
                        if (pullToRefresh)
                            mRootView.hideLoading();
                        else
                            mRootView.endLoadMore();
                    }
                })
                .compose(((BaseFragment) (mRootView)).<MyGroupResponse>bindToLifecycle())//使用Rxlifecycle,使订阅和Fragment一起销毁
                .subscribe(new Subscriber<MyGroupResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only after RetryWithDelay has given up; the list and lastPage
                        // are left as they were.
                        mRootView.showMessage( ((BaseFragment)mRootView).getContext().getString(R.string.connecting_wrong));
                    }

                    @Override
                    public void onNext(MyGroupResponse response) {
                        // Example: a refresh gets code "0" with three groups, so the list becomes
                        // those three and lastPage becomes 1; a following load-more asks for page
                        // 1 and, on success, appends and sets lastPage to 2. A non-null but empty
                        // list still advances lastPage.
                        if(response.getCode().equals("0")&&response.getData()!=null){
                            if (pullToRefresh)
                                mGroups.clear();
                            lastPage= page +1;
                            for (PersonalGroup personalGroup: response.getData()) {
                                mGroups.add(personalGroup);
                            }

                        }else if (response.getCode().equals("0")&&response.getData()==null){
                            // With code "0" and null data, a refresh empties the list and restarts
                            // paging, while a load-more leaves both unchanged.
                            if (pullToRefresh) {
                                mGroups.clear();
                                lastPage = 0;
                            }
                        }

                        // A code other than "0" skips both branches, so the list is unchanged but
                        // still redrawn.
                        mAdapter.notifyDataSetChanged();

                        // The empty-data placeholder appears whenever the list ends up empty,
                        // including after a non-"0" response while the list was already empty.
                        if(mGroups.size()==0)
                            mRootView.showViewstub(R.mipmap.empty_data);

                    }
                });



    }

    /**
     * Empties the list without touching lastPage, so a later load-more continues from the old
     * page; notify is skipped when there is nothing to remove.
     */
    public void clearList(){
        if(mGroups.size()>0)
        {
            mGroups.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

}
