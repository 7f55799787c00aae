/*
 * Loads the group structure for the signed-in user and shows it as a clickable list. The
 * constructor builds one adapter over the presenter's own mGroup list and hands it to the view, so
 * requestGroups and clearList only change that list and then call notifyDataSetChanged.
 * requestGroups reads uid and AK from preferences, signs the request, runs it on an IO thread and
 * delivers the result on the main thread, bound to the fragment's lifecycle. Tapping a row passes
 * that group's id to the view's goList.
 */
package com.obbetia.skyeasy.mvp.presenter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.adapter.GroupStructureAdapter;
import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.OtherWhereContract;
import com.obbetia.skyeasy.mvp.model.entity.Group;
import com.obbetia.skyeasy.response.GroupStructureResponse;
import com.obbetia.skyeasy.utils.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@FragmentScope
public class OtherWherePresenter extends BasePresenter<OtherWhereContract.Model, OtherWhereContract.View> {

    /**
     * Backing list of the adapter; it is changed in place and never replaced, because the adapter
     * holds this same instance.
     */
    private List<Group> mGroup = new ArrayList<>();

    private DefaultAdapter mAdapter;


    @Inject
    public OtherWherePresenter(OtherWhereContract.Model model, OtherWhereContract.View rootView) {
        super(model, rootView);
        // mRootView is already set by super, so the adapter can be handed to the view inside the
        // constructor.
        mAdapter =  new GroupStructureAdapter(mGroup);
        mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<Group>() {
            @Override
            public void onItemClick(View view, Group data, int position) {
                mRootView.goList(data.getGroupId());
            }
        });
        mRootView.setAdapter(mAdapter);

    }

    /**
     * pullToRefresh decides whether the loading indicator is shown and hidden, and whether a
     * successful response with no data clears the rows already shown.
     */
    public void requestGroups( final boolean pullToRefresh){
        String uid = WEApplication.getPrefs().getString("uid",null);
        String AK = WEApplication.getPrefs().getString("AK",null);
        // Without stored credentials nothing is requested and the list is left as it is.
        if (uid == null || AK == null)
            return ;
        long time = System.currentTimeMillis();



        Map<String,String> signmap = new HashMap<>();
        signmap.put("appkey","1234567890");
        // The same millisecond value is signed as a string and sent as a long, e.g. 1500000000000
        // is signed as "1500000000000", so the signed and the sent time are the same number.
        signmap.put("time",""+time);
        signmap.put("uid",uid);
        signmap.put("ak",AK);
        // The signature covers only appkey, time, uid and ak.
        mModel.getGroupStructure("1234567890",time,uid,AK, SignUtil.getSign(signmap))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (pullToRefresh) mRootView.showLoading();//显示上拉刷新的进度条
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (pullToRefresh) mRootView.hideLoading();//隐藏上拉刷新的进度条
                    }
                })
                .compose(((BaseFragment)mRootView).<GroupStructureResponse>bindToLifecycle())
                .subscribe(new Subscriber<GroupStructureResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Called even when pullToRefresh is false, and doAfterTerminate hides the
                        // indicator again afterwards.
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onNext(GroupStructureResponse groupStructureResponse) {
                        // Code "0" with data replaces the whole list, so a repeated load never
                        // duplicates rows.
                        if(groupStructureResponse.getCode().equals("0") && groupStructureResponse.getData() != null ){
                            mGroup.clear();
                            for( Group group : groupStructureResponse.getData()){
                                mGroup.add(group);
                            }

                        }else if(groupStructureResponse.getCode().equals("0") && groupStructureResponse.getData() == null ){
                            // A plain load with no data keeps the old rows; only a pull-to-refresh
                            // empties them.
                            if (pullToRefresh){
                                mGroup.clear();
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // Runs for every delivered response, including a non-"0" code: e.g. an
                        // error code on a first load leaves zero rows and shows the empty-data
                        // stub.
                        if(mGroup.size() == 0){
                            mRootView.showViewstub(R.mipmap.empty_data);
                        }
                    }
                });
    }

    /**
     * Skips the adapter refresh when there is nothing to remove.
     */
    public void clearList(){
        if(mGroup.size() > 0){
            mGroup.clear();
            mAdapter.notifyDataSetChanged();
        }
    }
}
