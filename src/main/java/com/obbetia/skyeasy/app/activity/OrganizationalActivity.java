/*
 * Lists the company's groups from the server and opens a member list for the chosen group.
 * requestMembers signs and sends the request, and its onNext fills three stores from the response:
 * mGroup and groupWmemberList in response order, used by the recycler adapter and its click
 * handler, and groupWmemberMap keyed by group name, used by the search view's suggestions.
 * Pull-to-refresh and initData start the request only when the network is up; otherwise, and when
 * the result is empty, an inflated ViewStub shows an error or empty-data image. The swipe layout's
 * spinner tracks each request.
 */
package com.obbetia.skyeasy.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.adapter.GroupStructureAdapter;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.app.widget.materialsearch.MaterialSearchView;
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

public class OrganizationalActivity extends WEActivity  implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;
    private DefaultAdapter mAdapter;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * mGroup and groupWmemberList are filled in step, so an adapter position is also an index into
     * groupWmemberList.
     */
    private List<Group> mGroup = new ArrayList<>();
    private List<GroupWmember> groupWmemberList = new ArrayList<>();
    /**
     * Keyed by group name: with duplicate names the last group in the response wins, and only that
     * one can be opened from search.
     */
    private Map<String, GroupWmember> groupWmemberMap = new HashMap<>();
    private WEApplication mApplication;
    private CommonService mCommonService;

    @BindView(R.id.groups)
    LinearLayout groups;

    private MaterialSearchView searchView;
    private ImageView image;
    private ViewStub stub;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The service is taken from the application's own component, not from the appComponent
        // argument.
        mApplication = (WEApplication) getApplicationContext();
        mCommonService = mApplication.getAppComponent().serviceManager().getCommonService();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews runs after super.onCreate and uses the @BindView fields, so they must be
        // bound by then.
        setupViews();
    }

    @Override
    protected View initView() {
        final View view = LayoutInflater.from(this).inflate(R.layout.activity_member_search_page, null, false);
        return view;
    }

    @Override
    protected void initData() {
        // The stub is inflated before either branch because showViewstub needs image to be set.
        initViewStub();
        if (!NetUtils.isNetworkConnected(this)) {
            showViewstub(R.mipmap.net_error);
        } else {
            requestMembers();
        }
    }

    private void setupViews() {


        searchView = (MaterialSearchView) findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            // 点击搜索按钮
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }


            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewOpened() {
            }

            @Override
            public void onSearchViewClosed() {
            }
        });
        searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The suggestion is a group name used as the groupWmemberMap key; that group's
                // member list goes to MemberListActivity as "data" and its name as "groupName".
                String suggestion = searchView.getSuggestionAtPosition(position);
                searchView.setQuery(suggestion, false);
                Intent intent = new Intent(OrganizationalActivity.this, MemberListActivity.class);
                intent.putExtra("data",
                        (Serializable) groupWmemberMap.get(suggestion).getMember());
                intent.putExtra("groupName",
                        (groupWmemberMap.get(suggestion).getGroupName()));
                startActivity(intent);
                searchView.closeSearch();
            }
        });
        searchView.adjustTintAlpha(0.8f);
        final Context activity = this;
        searchView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A long press only shows a toast with the position and returns true to consume
                // the event.
                Toast.makeText(activity, "Long clicked position: " + i, Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        mAdapter = new GroupStructureAdapter(mGroup);
        mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<Group>() {
            @Override
            public void onItemClick(View view, Group data, int position) {

                // position indexes groupWmemberList, which relies on it having the same order as
                // mGroup, the adapter's list.
                Intent intent = new Intent(OrganizationalActivity.this, MemberListActivity.class);
                intent.putExtra("data",
                        (Serializable) groupWmemberList.get(position).getMember());
                intent.putExtra("groupName",
                        (groupWmemberList.get(position).getGroupName()));
                startActivity(intent);

            }
        });

        mRecyclerView.setAdapter(mAdapter);
        initRecycleView();
    }

    /**
     * 初始化 recycleView
     */
    private void initRecycleView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //初始化 recycleview
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置RecycleView
        configRecycleView(mRecyclerView, layoutManager);
    }

    /**
     * 配置 RecycleView
     */
    private void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 获取数据
     */
    public void requestMembers() {

        // Returns without a request when uid or AK is missing from preferences, leaving the list
        // and spinner unchanged.
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null) return;
        long time = System.currentTimeMillis();
        // The appkey, time, uid and ak put in this map are the same values passed to the request,
        // so SignUtil.getSign signs the values sent alongside the signature.
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", "" + time);
        signmap.put("uid", uid);
        signmap.put("ak", AK);
        // The first subscribeOn puts the call on the io scheduler, while the later
        // subscribeOn(mainThread) governs doOnSubscribe, so showLoading runs on the main thread.
        // observeOn moves results to the main thread for the view work in onNext, doAfterTerminate
        // stops the spinner after completion or error, retryWhen resubscribes on failure as
        // RetryWithDelay(3, 2) allows, and bindToLifecycle ends the subscription with the
        // activity's lifecycle.
        mCommonService.getGroupAndMember("1234567890", time, uid, AK, SignUtil.getSign(signmap))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        hideLoading();
                    }
                }).compose(this.<GroupNmemberResponse>bindToLifecycle())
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
                        // Code "0" with data rebuilds every store and suggestion from the
                        // response, code "0" without data empties them, and any other code shows
                        // the server message if present and keeps the current list. Example:
                        // groups A and B give mGroup [A, B], groupWmemberList in the same order,
                        // and map keys A and B.
                        if (groupNmemberResponse.getCode().equals("0") && groupNmemberResponse.getData() != null) {
                            groupWmemberList.clear();
                            mGroup.clear();
                            groupWmemberMap.clear();
                            searchView.clearSuggestions();
                            for (GroupWmember groupWmember : groupNmemberResponse.getData()) {
                                groupWmemberList.add(groupWmember);
                                Group group = new Group();
                                group.setGroupName(groupWmember.getGroupName());
                                mGroup.add(group);
                                groupWmemberMap.put(groupWmember.getGroupName(), groupWmember);
                                searchView.addSuggestion(groupWmember.getGroupName());
                            }
                        } else if (groupNmemberResponse.getCode().equals("0") && groupNmemberResponse.getData() == null) {
                            groupWmemberList.clear();
                            mGroup.clear();
                            groupWmemberMap.clear();
                            searchView.clearSuggestions();
                        } else if (groupNmemberResponse.getMsg() != null) {
                            showMessage(groupNmemberResponse.getMsg());
                        }
                        mAdapter.notifyDataSetChanged();
                        // An empty result shows the empty-data image; only onRefresh hides the
                        // stub again before the next request.
                        if (mGroup.size() == 0) {
                            showViewstub(R.mipmap.empty_data);
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Offline, the refresh shows the network-error image, stops the spinner the swipe started
        // and empties the list; online, the stub is hidden first so only a new empty result brings
        // it back.
        if (!NetUtils.isNetworkConnected(this)) {
            showViewstub(R.mipmap.net_error);
            hideLoading();
            clearList();
        } else {
            hideViewstub();
            requestMembers();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean action = true;
        switch (item.getItemId()) {

            case R.id.action_search:
                searchView.openSearch();
                break;
            default:
                action = super.onOptionsItemSelected(item);
                break;
        }
        return action;
    }

    public void showLoading() {
        // setRefreshing(true) is delivered through the main-thread scheduler so it runs on the UI
        // thread whatever thread calls showLoading.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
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

    public void initViewStub() {
        // Must run once, before showViewstub: after inflate() the stub's layout replaces it, which
        // is why image is looked up in the activity.
        stub = (ViewStub) findViewById(R.id.viewstub_image);
        stub.inflate();
        image = (ImageView) findViewById(R.id.viewstub_demo_imageview);
    }

    public void showViewstub(int drawableId) {
        image.setImageResource(drawableId);
        // Once the stub is inflated, setVisibility applies to its inflated layout, which is how
        // the image is shown and hidden.
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
    }

    public void hideViewstub() {
        if (stub != null) {
            stub.setVisibility(View.GONE);
        }
    }

    public void clearList() {
        // Only the two adapter-side lists are cleared; groupWmemberMap and the search suggestions
        // keep the last loaded groups.
        if (mGroup.size() > 0) {
            mGroup.clear();
            groupWmemberList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Search suggestions and the search view's state are cleared once the activity finishes.
        searchView.clearSuggestions();
        searchView.clearAll();
    }


}
