/*
 * Shows the members of one group, received as an ArrayList under the "data" extra, in a vertical
 * list titled with the "groupName" extra. The same members' names feed a search view's suggestions
 * through a name-to-member map. Tapping a list row or a matching suggestion sets the member's
 * department from the group name, then opens MemberInfoActivity with that member. A ViewStub image
 * covers the empty case, and an invite button is shown only when CommonUtil reports a Chinese
 * language setting.
 */
package com.obbetia.skyeasy.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.adapter.MemberAdapter;
import com.obbetia.skyeasy.app.widget.materialsearch.MaterialSearchView;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.entity.Member;
import com.obbetia.skyeasy.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberListActivity extends WEActivity {


    private CommonService mCommonService;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private WEApplication mApplication;
    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;
    // 存储数据的列表
    private List<Member> mMembers = new ArrayList<>();
    /**
     * Maps each member name to its member so a picked suggestion can be resolved. With duplicate
     * names, the last member with that name wins.
     */
    private Map<String, Member> mMemberMap = new HashMap<String, Member>();
    //适配器
    private DefaultAdapter mAdapter;
    @BindView(R.id.invite_new_fish)
    Button invite;
    @BindView(R.id.groups)
    LinearLayout groups;
    private ViewStub stub;
    private ImageView image;

    private String groupName;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The application context is cast to WEApplication to reach its component and the service
        // manager.
        mApplication = (WEApplication) getApplicationContext();
        mCommonService = mApplication.getAppComponent().serviceManager().getCommonService();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews builds the suggestions and the adapter from mMembers, so it must run after
        // initData has filled that list.
        setupViews();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_member_list_page, null, false);
    }

    @Override
    protected void initData() {
        // The stub has to be inflated before show or hide is called, because showViewstub uses the
        // image it provides.
        initViewStub();
        // A null or empty list shows the empty-data image and leaves mMembers empty. Otherwise the
        // stub is hidden and every member is copied in.
        ArrayList<Member> list = (ArrayList<Member>) getIntent().getSerializableExtra("data");
        if (list != null && list.size() > 0) {
            hideViewstub();
            for (Member member : list) {
                mMembers.add(member);
            }
        } else {
            showViewstub(R.mipmap.empty_data);
        }
        groupName = getIntent().getStringExtra("groupName");
        toolbarTitle.setText(groupName);


    }

    private MaterialSearchView searchView;

    private void setupViews() {
        // The invite button is shown only when CommonUtil.isChinaLanguage returns true.
        if (!CommonUtil.isChinaLanguage(this)) {
            invite.setVisibility(View.GONE);
        } else {
            invite.setVisibility(View.VISIBLE);
        }
        searchView = (MaterialSearchView) findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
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
                // Suggestions are member names, so the picked text is looked up in mMemberMap. If
                // no member matches, the query is filled in and nothing else happens.
                String suggestion = searchView.getSuggestionAtPosition(position);
                searchView.setQuery(suggestion, false);
                Member member = mMemberMap.get(suggestion);
                if (member != null) {
                    Intent intent = new Intent(MemberListActivity.this, MemberInfoActivity.class);
                    // In the default grouping the department becomes the "none" string; otherwise
                    // it is the group name. The member object itself is changed before it is sent.
                    if(groupName.equals(getString(R.string.default_grouping))){
                        member.setDepartment(getString(R.string.none));
                    }else{
                        member.setDepartment(groupName);
                    }
                    intent.putExtra("data", member);
                    startActivity(intent);
                    searchView.closeSearch();
                }
            }
        });
        searchView.adjustTintAlpha(0.8f);

        final MemberListActivity activity = this;
        searchView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

                // A long press only shows a toast with the tapped position.
                Toast.makeText(activity, "Long clicked position: " + i, Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        // Members without a name get no suggestion and no map entry. They still appear in the list
        // below.
        for (Member member : mMembers) {
            if (member.getName() != null) {
                searchView.addSuggestion(member.getName());
                mMemberMap.put(member.getName(), member);
            }
        }
        //====================================recyclerview===================================================
        mAdapter = new MemberAdapter(mMembers);
        // Same department rule as the suggestion click, applied to the tapped row's member before
        // opening the info screen.
        mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<Member>() {
            @Override
            public void onItemClick(View view, Member data, int position) {
                Intent intent = new Intent(MemberListActivity.this, MemberInfoActivity.class);
                if(groupName.equals(getString(R.string.default_grouping))){
                    data.setDepartment(getString(R.string.none));
                }else{
                    data.setDepartment(groupName);
                }
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        initRecycleView();

    }


    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        configRecycleView(mRecyclerView, layoutManager);
    }

    private void configRecycleView(RecyclerView mRecyclerView, RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
        // Fixed size lets RecyclerView skip re-measuring itself when items change.
        mRecyclerView.setHasFixedSize(true);
        //设置Item增加、移除动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @OnClick(R.id.invite_new_fish)
    public void invite() {
        Intent intent = new Intent(MemberListActivity.this, JoinTeamDigActivity.class);
        // Opens JoinTeamDigActivity with mode 3 under the "mode" extra.
        intent.putExtra("mode", 3);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        switch (id) {
            case R.id.action_search:
                // The search menu item opens the search view and consumes the event.
                searchView.openSearch();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A ViewStub can be inflated only once, and initData is the only caller here. Later visibility
     * calls on the stub then apply to the view it inflated.
     */
    public void initViewStub() {
        stub = (ViewStub) findViewById(R.id.viewstub_image);
        stub.inflate();
        image = (ImageView) findViewById(R.id.viewstub_demo_imageview);
    }

    /**
     * Sets the image before changing visibility; the null check covers a stub that was never
     * looked up.
     */
    public void showViewstub(int i) {
        image.setImageResource(i);
        if (stub != null)
            stub.setVisibility(View.VISIBLE);
    }

    public void hideViewstub() {
        if (stub != null)
            stub.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        // Suggestions and search state are cleared after the activity finishes.
        super.finish();
        searchView.clearSuggestions();
        searchView.clearAll();
    }

}
