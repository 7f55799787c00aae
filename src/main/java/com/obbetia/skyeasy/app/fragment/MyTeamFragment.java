/*
 * Shows the user's team as a list of group names fetched from the server, and opens a member list
 * for the tapped group. initData builds the list and the error-image stub, then either shows a
 * network-error image or calls requestMembers; pull-to-refresh repeats the same check.
 * requestMembers signs its parameters and subscribes on a background thread, and its handler
 * rebuilds groupWmemberList, mGroup and groupWmemberMap together. The adapter reports a row
 * position that is read from groupWmemberList, so that list and mGroup must stay in the same
 * order.
 */
package com.obbetia.skyeasy.app.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.WEFragment;
import com.obbetia.skyeasy.app.activity.MemberListActivity2;
import com.obbetia.skyeasy.app.adapter.GroupStructureAdapter;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.entity.Group;
import com.obbetia.skyeasy.mvp.model.entity.GroupWmember;
import com.obbetia.skyeasy.response.GroupNmemberResponse;
import com.obbetia.skyeasy.utils.NetUtils;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyTeamFragment extends WEFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the simple class name, "MyTeamFragment".
     */
    public static String FRAGMENT_TAG = MyTeamFragment.class.getSimpleName();
    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private DefaultAdapter mAdapter;
    /**
     * The adapter is built on this exact list, so it is cleared and refilled in place and then
     * notified; assigning a new list here would leave the adapter showing the old one.
     */
    private List<Group> mGroup = new ArrayList<>();

    /**
     * Full group-with-members entries, added in the same loop and order as mGroup, so row N of the
     * list is entry N here.
     */
    private List<GroupWmember> groupWmemberList = new ArrayList<>();
    /**
     * Keyed by group name, so if two groups share a name, only the later one is kept.
     */
    private Map<String,GroupWmember> groupWmemberMap=new HashMap<String, GroupWmember>();

    private CommonService mCommonService;
    private WEApplication mApplication;
    ImageView image;
    ViewStub stub;

    public static MyTeamFragment newInstance() {
        return new MyTeamFragment();
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // The service comes from the application's own component, which the cast to WEApplication
        // exposes.
        mApplication= (WEApplication) getActivity().getApplicationContext();
        mCommonService=mApplication.getAppComponent().serviceManager().getCommonService();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_team, null);
    }

    @Override
    protected void initData() {
        // setupViews must run before requestMembers because the response handler notifies
        // mAdapter, and initViewStub must run before showViewstub because it sets the image view.
        setupViews();
        initViewStub();
        if(!NetUtils.isNetworkConnected(getActivity())){
            showViewstub(R.mipmap.net_error);
        }else {
            requestMembers();
        }
    }

    private void setupViews() {
        mAdapter = new GroupStructureAdapter(mGroup);
        mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<Group>() {
            @Override
            public void onItemClick(View view, Group data, int position) {
                Intent intent = new Intent(getActivity(), MemberListActivity2.class);
                // The extra is cast to Serializable, so a GroupWmember that is not serializable
                // would fail here with ClassCastException.
                intent.putExtra("data", (Serializable) groupWmemberList.get(position));
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        initRecycleView();
    }

    @Override
    public void onRefresh() {
        // When offline, this shows the error image, stops the spinner and empties the list. When
        // online, it hides any error or empty image and reloads.
        if(!NetUtils.isNetworkConnected(getActivity())){
            showViewstub(R.mipmap.net_error);
            hideLoading();
            clearList();
        }else {
            hideViewstub();
            requestMembers();
        }
    }

    private void initRecycleView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        configRecycleView(mRecyclerView, layoutManager);
    }

    private void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        // The list's own size is fixed, so item changes do not make RecyclerView measure it again.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void requestMembers() {
        // Both values come from shared preferences; if either is missing, no request is made and
        // the spinner is only turned off.
        String uid = WEApplication.getPrefs().getString("uid",null);
        String AK = WEApplication.getPrefs().getString("AK",null);

        if (uid != null && AK != null) {
            // The signed map holds the same four values that are sent, so SignUtil.getSign signs
            // exactly what the server receives; time is in milliseconds, such as 1700000000000
            // sent as "1700000000000".
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", time + "");
            signmap.put("uid", uid);
            signmap.put("ak", AK);
            mCommonService.getGroupAndMember("1234567890", time, uid, AK, SignUtil.getSign(signmap))
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            showLoading();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            hideLoading();
                        }
                    })
                    .compose(bindToLifecycle())
                    .subscribe(new SampleObserver<GroupNmemberResponse>() {

                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(GroupNmemberResponse groupNmemberResponse) {
                            // There are three outcomes. Code "0" with data rebuilds all three
                            // collections. Code "0" without data empties them. Any other code
                            // shows the server message if there is one and leaves the old rows in
                            // place. In every case the adapter is notified afterwards.
                            if(groupNmemberResponse.getCode().equals("0")&&groupNmemberResponse.getData()!=null){
                                groupWmemberList.clear();
                                mGroup.clear();
                                groupWmemberMap.clear();
                                for(GroupWmember groupWmember:groupNmemberResponse.getData()){
                                    groupWmemberList.add(groupWmember);
                                    Group group=new Group();
                                    group.setGroupName(groupWmember.getGroupName());
                                    mGroup.add(group);
                                    groupWmemberMap.put(groupWmember.getGroupName(),groupWmember);
                                }
                            }else if(groupNmemberResponse.getCode().equals("0")&&groupNmemberResponse.getData()==null){
                                groupWmemberList.clear();
                                mGroup.clear();
                                groupWmemberMap.clear();
                            }else if(groupNmemberResponse.getMsg()!=null){
                                showMessage(groupNmemberResponse.getMsg());
                            }
                            mAdapter.notifyDataSetChanged();
                            // The empty-data image is only shown here; it is hidden again by
                            // onRefresh through hideViewstub.
                            if(mGroup.size()==0){
                                showViewstub(R.mipmap.empty_data);
                            }
                        }
                    });
        } else {
            hideLoading();
        }
    }

    public void showLoading() {
        // Emitting one value onto the main thread lets this method be called from any thread and
        // still touch the view there.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    public void initViewStub(){
        // The stub can be inflated only once, so this belongs in initData alone. After inflation,
        // ViewStub.setVisibility applies to the inflated layout, which is how showViewstub and
        // hideViewstub reach it.
        stub = ((ViewStub) mRootView.findViewById(R.id.viewstub_image));
        stub.inflate();
        image = (ImageView) mRootView.findViewById(R.id.viewstub_demo_imageview);
    }

    public void showViewstub(int drawableId) {
        image.setImageResource(drawableId);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
    }

    public void hideViewstub() {
        if (stub != null) {
            stub.setVisibility(View.GONE);
        }
    }

    public void clearList(){
        // Does nothing when the list is already empty, so it avoids needless adapter refreshes.
        if(mGroup.size()>0){
            mGroup.clear();
            groupWmemberList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }
}
