/*
 * Shows one level of a group tree: the child groups and direct members of a GroupWmember from the
 * launch intent, a horizontal breadcrumb of the groups walked through, and a search overlay over
 * member names. recGroupWmember rebuilds the shared lists memberOrGroups (the visible rows) and
 * memberOrGroups2 (child groups plus their members, used for search) from the current
 * groupWmember, and records each member's group name in mDepartmentMap. Tapping a group row
 * descends and extends the breadcrumb, tapping a breadcrumb entry trims the trail and reloads that
 * cached group, and tapping a member opens MemberInfoActivity with its department set. All these
 * lists are changed in place, so each change is followed by notifyDataSetChanged on the adapters
 * holding them.
 */
package com.obbetia.skyeasy.app.activity;

import android.content.Context;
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
import com.obbetia.skyeasy.app.adapter.HorizTitleAdapter;
import com.obbetia.skyeasy.app.adapter.MemberAdapter3;
import com.obbetia.skyeasy.app.widget.materialsearch.MaterialSearchView;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.base.ItemViewClickListener;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.entity.GroupWmember;
import com.obbetia.skyeasy.mvp.model.entity.Member;
import com.obbetia.skyeasy.mvp.model.entity.MemberOrGroup;
import com.obbetia.skyeasy.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberListActivity2 extends WEActivity {

    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_titles)
    RecyclerView mTitlesRv;
    @BindView(R.id.groups)
    LinearLayout groups;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.invite_new_fish)
    Button invite;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;

    /**
     * Wraps memberOrGroups itself, so rows change only when recGroupWmember refills that list and
     * the adapter is notified.
     */
    private DefaultAdapter mAdapter;

    /**
     * Empty-data placeholder: the stub is inflated once in initViewStub, and image is the
     * ImageView it produced, which showViewstub needs.
     */
    private ViewStub stub;
    private ImageView image;

    /**
     * Group now shown; replaced when descending or jumping back through the breadcrumb, and null
     * if the intent carried no group.
     */
    private GroupWmember groupWmember;
    /**
     * Name of the current group, sent as the department of members opened from the list.
     */
    private String groupName;
    private HorizTitleAdapter adapter;
    /**
     * Breadcrumb trail, root first; descending appends a name and breadcrumb clicks remove names
     * after the tapped one.
     */
    private List<String> groupNames;
    /**
     * Every group visited, keyed by id, so a breadcrumb click can reload it from here.
     */
    private Map<String, GroupWmember> groupWmembers;
    /**
     * Group name to id for breadcrumb lookups; groups sharing a name keep only the id put last.
     */
    private Map<String, String> nameMids;
    private MaterialSearchView searchView;

    /**
     * Visible rows: child groups (type 1) first, then the current group's direct members (type 2).
     */
    private List<MemberOrGroup> memberOrGroups = new ArrayList<>();
    /**
     * Search source: the same child-group entries plus every member of each child group, but not
     * the current group's direct members.
     */
    private List<MemberOrGroup> memberOrGroups2 = new ArrayList<>();

    /**
     * Member name to Member behind the search suggestions; filled only in setupViews, and a
     * repeated name keeps the member put last.
     */
    private Map<String, Member> mMemberMap = new HashMap<>();
    /** The name of the group each listed member belongs to. */
    private Map<Member, String> mDepartmentMap = new HashMap<>();

    private CommonService mCommonService;

    private WEApplication mApplication;


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        mApplication = (WEApplication) getApplicationContext();
        mCommonService = mApplication.getAppComponent().serviceManager().getCommonService();
    }

    /**
     * setupViews reads bound views and calls findViewById, so it must stay after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    /**
     * With no parent passed, the layout parameters on the XML root are not applied at inflation.
     */
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_member_list_page, null, false);
    }


    /**
     * The stub must be inflated and the three collections created before recGroupWmember writes to
     * them, and the title is read only after that call sets groupName. The title is set only here,
     * so it keeps the starting group's name while navigating.
     */
    @Override
    protected void initData() {
        initViewStub();
        groupNames = new ArrayList<>();
        groupWmembers = new HashMap<>();
        nameMids = new HashMap<>();
        // If the extra is absent, recGroupWmember does nothing, the lists stay empty and groupName
        // stays null.
        groupWmember = (GroupWmember) getIntent().getSerializableExtra("data");
        // true makes the starting group's name the first breadcrumb entry.
        recGroupWmember(true);
        toolbarTitle.setText(groupName);
        initTitles();
    }

    /**
     * Suggestions and mMemberMap are built from the two lists as they stand at this moment; later
     * rebuilds in recGroupWmember add no suggestions.
     */
    private void setupViews() {
        //邀请按钮仅在中文环境下显示
        if (!CommonUtil.isChinaLanguage(this)) {
            invite.setVisibility(View.GONE);
        } else {
            invite.setVisibility(View.VISIBLE);
        }
        //for member search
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
        // A suggestion tap fills the query without submitting it, then opens the member with that
        // exact name; a name not in mMemberMap leaves the overlay open.
        searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String query = searchView.getSuggestionAtPosition(position);
                searchView.setQuery(query, false);
                Member member = mMemberMap.get(query);
                if (member != null) {
                    Intent intent2 = new Intent(MemberListActivity2.this,
                            MemberInfoActivity.class);
                    // The info page's department is the member's own group, and the default
                    // grouping shows as "none". This changes the Member object held in the lists.
                    String department = mDepartmentMap.get(member);
                    if (department.equals(getString(R.string.default_grouping))) {
                        member.setDepartment(getString(R.string.none));
                    } else {
                        member.setDepartment(department);
                    }
                    intent2.putExtra("data", member);
                    MemberListActivity2.this.startActivity(intent2);
                    searchView.closeSearch();
                }
            }
        });
        // Customize searchview
        searchView.adjustTintAlpha(0.8f);

        // Final local so the anonymous long-click listener can use it as the Toast context.
        final Context activity = this;

        searchView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                Toast.makeText(activity, "Long clicked position: " + position, Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press, so no regular item click follows it.
                return true;
            }
        });

        // memberOrGroups2 is read first and memberOrGroups second, so a name found in both ends up
        // mapped to the object from memberOrGroups.
        for (MemberOrGroup memberOrGroup : memberOrGroups2) {
            if (memberOrGroup.getMember() != null && memberOrGroup.getMember().getName() != null) {
                searchView.addSuggestion(memberOrGroup.getMember().getName());
                mMemberMap.put(memberOrGroup.getMember().getName(), memberOrGroup.getMember());
            }
        }
        for (MemberOrGroup memberOrGroup : memberOrGroups) {
            if (memberOrGroup.getMember() != null && memberOrGroup.getMember().getName() != null) {
                searchView.addSuggestion(memberOrGroup.getMember().getName());
                mMemberMap.put(memberOrGroup.getMember().getName(), memberOrGroup.getMember());
            }
        }

        mAdapter = new MemberAdapter3(memberOrGroups);
        mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<MemberOrGroup>() {
            @Override
            public void onItemClick(View view, MemberOrGroup data, int position) {
                // Type 1 rows are subgroups: descend into it with its name appended to the
                // breadcrumb, then refresh both adapters since both lists changed.
                if (data.getType() == 1) {
                    groupWmember = data.getGroupWmember();
                    recGroupWmember(true);
                    mAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                } else {
                    // Any other row is a member; it is sent with the current group's name as
                    // department, or the none string when that name is the default grouping, and
                    // the Member object held in the list is changed.
                    Intent intent = new Intent(MemberListActivity2.this,
                            MemberInfoActivity.class);
                    if (groupName.equals(getString(R.string.default_grouping))) {
                        data.getMember().setDepartment(getString(R.string.none));
                    } else {
                        data.getMember().setDepartment(groupName);
                    }
                    intent.putExtra("data", data.getMember());
                    MemberListActivity2.this.startActivity(intent);
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        initRecycleView();

    }

    /**
     * Builds the horizontal breadcrumb over groupNames, sharing that list with recGroupWmember.
     */
    private void initTitles() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置水平
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTitlesRv.setLayoutManager(linearLayoutManager);
        adapter = new HorizTitleAdapter(groupNames);
        adapter.setItemViewClickListener(new ItemViewClickListener() {
            @Override
            public void onItemViewClick(View view, int position, Object data) {
                int size = groupNames.size();
                String name = groupNames.get(position);
                // Removes every entry after the tapped one: with [A, B, C, D] and B tapped, size 4
                // and position 1 give 4 - 1 - 1 = 2 removals, leaving [A, B].
                for (int i = 0; i < size - position - 1; i++) {
                    groupNames.remove(groupNames.size() - 1);
                }
                // Reloads only when the tapped entry is not already the current group, taking the
                // id from nameMids and the group from the groupWmembers cache; false stops
                // recGroupWmember from appending the name again, since the trimmed trail already
                // ends with it.
                if (groupWmember == null || !groupWmember.getId().equals(nameMids.get(name))) {
                    groupWmember = groupWmembers.get(nameMids.get(name));
                    recGroupWmember(false);
                    adapter.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mTitlesRv.setAdapter(adapter);
    }

    /**
     * Hides the empty image once any child group or member is found, and shows it when the group
     * has neither children nor direct members. With refresh true the group's name is appended to
     * the breadcrumb; in both cases the group is cached by id and its name mapped to that id.
     */
    private void recGroupWmember(boolean refresh) {
        if (groupWmember != null) {
            // Cleared in place because the adapter holds these same list objects; mDepartmentMap
            // is not cleared, so entries from groups seen earlier remain.
            memberOrGroups.clear();
            memberOrGroups2.clear();
            List<GroupWmember> gms = groupWmember.getChildren();

            if (gms != null && gms.size() > 0) {
                //关闭空数据提示
                hideViewstub();
                // The loop variable shadows the groupWmember field; inside the loop it means the
                // child.
                for (GroupWmember groupWmember : gms) {
                    // One MemberOrGroup object goes into both lists.
                    MemberOrGroup memberOrGroup = new MemberOrGroup(null, groupWmember, 1);
                    memberOrGroups.add(memberOrGroup);
                    memberOrGroups2.add(memberOrGroup);
                }
            }
            // Members of each child go only to the search list, with that child's name as
            // department: a child Sales with members Ann and Bo adds two type 2 entries and maps
            // both to Sales.
            if (gms != null) {
                int size = gms.size();
                for (int i = 0; i < size; i++) {
                    List<Member> mbs = gms.get(i).getMember();
                    if (mbs != null && mbs.size() > 0) {
                        //关闭空数据提示
                        hideViewstub();
                        for (Member member : mbs) {
                            MemberOrGroup memberOrGroup = new MemberOrGroup(member, null, 2);
                            memberOrGroups2.add(memberOrGroup);
                            mDepartmentMap.put(member, gms.get(i).getGroupName());
                        }
                    }
                }
            }
            // Direct members come after the subgroup rows in the visible list, with the current
            // group's name as department.
            List<Member> mbs = groupWmember.getMember();
            if (mbs != null && mbs.size() > 0) {
                //关闭空数据提示
                hideViewstub();
                for (Member member : mbs) {
                    MemberOrGroup memberOrGroup = new MemberOrGroup(member, null, 2);
                    memberOrGroups.add(memberOrGroup);
                    mDepartmentMap.put(member, groupWmember.getGroupName());
                }
            }

            // Here mbs is the current group's direct member list. The empty image shows when
            // both lists are null or empty.
            if ((mbs == null || mbs.size() == 0) && (gms == null || gms.size() == 0)) {
                showViewstub(R.mipmap.empty_data);
            }
            groupName = groupWmember.getGroupName();

            if (refresh) {
                groupNames.add(groupName);
            }

            // Written even when refresh is false, so revisiting a group overwrites its earlier
            // entries.
            groupWmembers.put(groupWmember.getId(), groupWmember);
            nameMids.put(groupName, groupWmember.getId());
        }
    }

    private void initRecycleView() {
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        configRecycleView(mRecyclerView, linearlayoutmanager);
    }

    private void configRecycleView(RecyclerView mRecyclerView, LinearLayoutManager linearlayoutmanager) {
        mRecyclerView.setLayoutManager(linearlayoutmanager);
        // Tells RecyclerView that content changes do not change the list's own size.
        mRecyclerView.setHasFixedSize(true);
        //设置动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Click handler for the invite button, wired by the view binding; opens JoinTeamDigActivity
     * with mode 3 in its extras.
     */
    @OnClick(R.id.invite_new_fish)
    public void invite() {
        Intent intent = new Intent(this, JoinTeamDigActivity.class);
        intent.putExtra("mode", 3);
        startActivity(intent);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated search menu show.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The search action opens the overlay; any other item goes to the superclass.
            case R.id.action_search:
                searchView.openSearch();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Must run once, before any showViewstub call, since it inflates the stub and sets the image
     * that showViewstub uses.
     */
    public void initViewStub() {
        stub = (ViewStub) findViewById(R.id.viewstub_image);
        stub.inflate();
        image = (ImageView) findViewById(R.id.viewstub_demo_imageview);
    }

    /**
     * The picture is set before the stub is made visible; after inflation a ViewStub passes
     * setVisibility on to the view it inflated.
     */
    public void showViewstub(int id) {
        image.setImageResource(id);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
    }

    public void hideViewstub() {
        if (stub != null) {
            stub.setVisibility(View.GONE);
        }
    }

    /**
     * The search view's suggestions are cleared after the activity is marked finishing.
     */
    @Override
    public void finish() {
        super.finish();
        searchView.clearSuggestions();
        searchView.clearAll();

    }
}
