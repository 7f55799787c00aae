/*
 * Shows the groups a user can pick members from, as collapsible rows that each hold a four-column
 * member grid, and keeps the chosen members in sync with MemberChoiceActivity. Type 0 shows the
 * team's departments with their members; any other type shows the user's own groups. Once the view
 * exists, one signed request loads the groups, and its handler adds search suggestions, builds
 * every row in addGroups and then runs fillData to preselect the members passed in by the
 * launching intent. Selection lives in shared maps keyed by uid and by a group key made of group
 * name plus group id. Each tap, search pick or dialog delete updates those maps, the group icons
 * and the count labels together, then asks the activity to rematch and refresh, and matchingData
 * rebuilds the whole state from the activity's own selection map.
 */
package com.obbetia.skyeasy.app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.WEFragment;
import com.obbetia.skyeasy.app.activity.ConferenceEditActivity;
import com.obbetia.skyeasy.app.activity.MemberChoiceActivity;
import com.obbetia.skyeasy.app.adapter.MemberSedResultTagAdapter;
import com.obbetia.skyeasy.app.adapter.MemberSedTagAdapter;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.app.widget.materialsearch.MaterialSearchView;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.entity.GroupWmember;
import com.obbetia.skyeasy.mvp.model.entity.Member;
import com.obbetia.skyeasy.mvp.model.entity.PersonalGroup;
import com.obbetia.skyeasy.response.GroupNmemberResponse;
import com.obbetia.skyeasy.response.MyGroupResponse;
import com.obbetia.skyeasy.utils.CommonUtil;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;
import com.obbetia.skyeasy.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class TeamChoiceFragment extends WEFragment {
    public static String FRAGMENT_TAG = TeamChoiceFragment.class.getSimpleName();
    //选中的结果
    public Map<String, Member> mSelectMemberMap = new HashMap<>();
    /**
     * Members already chosen before this screen opened, read in initData from the launching
     * intent. fillData may add the current user, then marks each entry as selected in every group
     * that lists its uid.
     */
    private List<Member> mExistMemberList = new ArrayList<>();
    /**
     * Groups from the latest successful response, in server order. Each response handler clears
     * and refills it, and setupSearchResule scans it by uid when a member name is picked.
     */
    private List<GroupWmember> groupWmemberList = new ArrayList<>();
    /**
     * Bound by ButterKnife, so it is null until the view is bound. finish checks for that, and
     * openSearch needs it bound.
     */
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    /**
     * 0 loads departments and their members through requestTeamMembers; any other value loads
     * personal groups through requestGroupMembers.
     */
    public int type;
    private WEApplication mApplication;
    /**
     * API service fetched in setupFragmentComponent; both request methods call it.
     */
    private CommonService mCommonService;
    /**
     * One tag adapter per group that has members, in row order. Most selection changes refresh
     * every entry, because a uid shared by several groups shows in several grids.
     */
    public List<MemberSedTagAdapter> memberSedTagAdapters = new ArrayList<>();
    /**
     * The same adapters keyed by group key; setupSearchResule treats a missing entry as a group
     * without members and stops.
     */
    private Map<String, MemberSedTagAdapter> memberSedTagAdapterMap = new HashMap<>();
    /**
     * Group key to that row's check icon. The icon is lit when every member of the group is
     * chosen, and setupSearchResule reads it to choose between select-all and clear-all.
     */
    public Map<String, ImageView> checkBts = new HashMap<>();
    /**
     * Group key to the row's selected-over-total label, e.g. "2/5".
     */
    public Map<String, TextView> sedNumTVs = new HashMap<>();
    /**
     * Group key to the group's member list, null for a group sent without members. The dialog
     * delete, fillData and matchingData scan these lists to find every copy of a uid.
     */
    private Map<String, List<Member>> memberLists = new HashMap<>();
    /**
     * Group name alone to group id, so a search suggestion that carries only the name can be
     * turned back into a group key. When two groups share a name, the later one wins.
     */
    private Map<String, String> groupNameIds = new HashMap<>();
    /**
     * Group key to the members of that group currently selected, keyed by uid. Its size is the
     * numerator of the row label, and comparing it with memberListSizes decides the row's check
     * icon. addGroups gives every group an empty map here.
     */
    public Map<String, Map<String, Member>> memberMapsFDelete = new HashMap<>();
    /**
     * Group key to the member count as a decimal string, "0" when the group has no member list; it
     * is parsed with Integer.parseInt whenever icons are recomputed.
     */
    public Map<String, String> memberListSizes = new HashMap<>();
    /**
     * Member display name to Member, filled by the response handlers so a name picked from the
     * suggestions can be resolved. For duplicate names the last member put wins.
     */
    private Map<String, Member> memberNameMaps = new HashMap<>();
    /**
     * Uid to Member, used by fillData to find the current user. A uid present in several groups
     * maps to the last copy seen.
     */
    private Map<String, Member> memberUidMaps = new HashMap<>();

    /**
     * Sets type directly and also writes it to the arguments Bundle. initView reads it back from
     * there, which keeps the value when the system recreates the fragment through its no-argument
     * constructor.
     */
    public static TeamChoiceFragment newInstance(int type) {
        TeamChoiceFragment fragment = new TeamChoiceFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // The application context is cast to WEApplication, and the service comes from that
        // application's component rather than from the appComponent parameter.
        mApplication = (WEApplication) getActivity().getApplicationContext();
        mCommonService = mApplication.getAppComponent().serviceManager().getCommonService();
    }

    @Override
    protected View initView() {
        // The default given to getInt is the current field, so a fragment without arguments keeps
        // whatever type was assigned.
        if (getArguments() != null) type = getArguments().getInt("type", type);
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_team_member_choice,null);
    }

    @Override
    protected void initData() {
        setupViews();
        // The launching intent must carry this extra as a List of Member: a missing extra gives
        // null and addAll throws. The list is filled before the request fires, and fillData reads
        // it when the response arrives.
        mExistMemberList.addAll((List<Member>) getActivity().getIntent().getSerializableExtra("mExistMemberList"));
        // Exactly one of the two requests runs, and each ends in addGroups and fillData on the
        // main thread.
        if(type==0){
            requestTeamMembers();
        }else{
            requestGroupMembers();
        }
    }

    /**
     * Wires the search overlay. Text query callbacks do nothing, picking a suggestion applies it
     * through setupSearchResule and closes the search, and long presses are consumed.
     */
    private void setupViews(){
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The suggestion text has one of two forms, both added by the response handlers: a
                // group line (label, full-width colon, name, member count in parentheses) or a
                // member's name.
                String query = searchView.getSuggestionAtPosition(i);
                searchView.setQuery(query, false);
                setupSearchResule(query);
                searchView.closeSearch();
            }
        });
        searchView.adjustTintAlpha(0.8f);
        searchView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Returning true consumes the long press so it does not also fire an item click.
                return true;
            }
        });


    }

    /**
     * Applies a picked suggestion. A group line toggles the whole group, like the row's check
     * area, and a member name selects that member and updates every group that lists the same uid.
     * Either way, MemberChoiceActivity is then asked to rematch and refresh.
     */
    public void setupSearchResule(String query) {
        // The group form is accepted only when its label matches the mode: the department label
        // with type 0, the groups label with type 1. The query must also contain both parentheses;
        // anything else falls to the member-name branch.
        if ((query.contains(getString(R.string.department)+ "：") && query.contains("(")&& query.contains(")") && type == 0)||
                query.contains(getString(R.string.groups)+ "：")&&query.contains("(") && query.contains(")") && type == 1) {
            // The characters from index 3 up to the first "(" are taken as the group name, so the
            // label plus the colon must take exactly three characters. For example, "AB：Sales(4)"
            // yields "Sales".
            String groupNameId = groupNameIds.get(query.substring(3, query.indexOf("(")));
            // A name never registered by addGroups leaves everything unchanged.
            if (groupNameId != null) {
                // Rebuilds the group key, e.g. name "Sales" with id "12" gives "Sales12", the same
                // concatenation addGroups uses for every map.
                groupNameId = query.substring(3, query.indexOf("(")) + groupNameId;
                // Groups without members get no adapter, so picking such a group stops here.
                if (memberSedTagAdapterMap.get(groupNameId) == null) {
                    return;
                }
                // The group icon holds the toggle state: dark means select every member of the
                // group, lit means clear them all.
                if (!checkBts.get(groupNameId).isSelected()) {
                    for (final Member m : memberLists.get(groupNameId)) {
                        m.setSelected(true);
                        mSelectMemberMap.remove(m.getUid());
                        // The remove before put leaves this group's instance as the global entry
                        // for the uid; the same pattern is used for the group's own map below.
                        mSelectMemberMap.put(m.getUid(), m);
                        memberMapsFDelete.get(groupNameId).remove(m.getUid());
                        memberMapsFDelete.get(groupNameId).put(m.getUid(), m);
                    }
                    checkBts.get(groupNameId).setSelected(true);
                } else if (checkBts.get(groupNameId).isSelected()) {
                    // Each member is unselected and removed from both the global selection and
                    // this group's map.
                    for (final Member m : memberLists.get(groupNameId)) {
                        m.setSelected(false);
                        mSelectMemberMap.remove(m.getUid());
                        memberMapsFDelete.get(groupNameId).remove(m.getUid());
                    }
                    checkBts.get(groupNameId).setSelected(false);
                }
                // The label reads selected over total, e.g. "4/4" after select-all on a
                // four-member group and "0/4" after clearing it.
                sedNumTVs.get(groupNameId).setText(memberMapsFDelete.get(groupNameId).size() + "/" + memberListSizes.get(groupNameId));
                // Only this group's grid is refreshed on this path.
                memberSedTagAdapterMap.get(groupNameId).notifyDataSetChanged();
                ((MemberChoiceActivity) getActivity()).matchingData();
                ((MemberChoiceActivity) getActivity()).notifyDataSetChanged();
            }
        } else {
            // Only a query equal to a known member's name does anything here; any other text is
            // ignored.
            if(memberNameMaps.get(query) != null){
                String memberId = memberNameMaps.get(query).getUid();
                // A picked member is always selected, never toggled off, and replaces any global
                // entry for its uid.
                memberNameMaps.get(query).setSelected(true);
                mSelectMemberMap.remove(memberNameMaps.get(query).getUid());
                mSelectMemberMap.put(memberNameMaps.get(query).getUid(), memberNameMaps.get(query));
                // The cross-group sync and grid refresh run only when the member carries a group
                // key, which both response handlers stamp on every member they register.
                if(memberNameMaps.get(query).getDepartment() != null) {
                    //手动选中进行过滤
                    for (final GroupWmember gwm : groupWmemberList) {
                        // Walks every group because a uid can sit in several groups as separate
                        // Member objects, each with its own group key. In each group, the first
                        // copy with a matching uid takes the picked state, its group's map is
                        // updated, and that group's label is set to its count over the group's
                        // size.
                        if(gwm != null){
                            if(gwm.getMember() != null){
                                for (final Member m : gwm.getMember()) {
                                    if (m.getUid().equals(memberId)) {
                                        m.setSelected(memberNameMaps.get(query).isSelected());
                                        if(memberMapsFDelete.get(m.getDepartment()) != null){
                                            if (m.isSelected()) {
                                                memberMapsFDelete.get(m.getDepartment()).put(m.getUid(), m);
                                            } else {
                                                memberMapsFDelete.get(m.getDepartment()).remove(m.getUid());
                                            }
                                            sedNumTVs.get(m.getDepartment()).setText(memberMapsFDelete.get(m.getDepartment()).size() + "/" + gwm.getMember().size());
                                        }
                                        // Stops at the first match, so a uid listed twice in one
                                        // group is handled once there.
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // All grids are refreshed, since the picked uid may appear in any of them.
                    for(final MemberSedTagAdapter memberSedTagAdapter : memberSedTagAdapters){
                        memberSedTagAdapter.notifyDataSetChanged();
                    }

                }
            ((MemberChoiceActivity) getActivity()).matchingData();
            ((MemberChoiceActivity) getActivity()).notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取成员
     */
    public void requestTeamMembers() {
        // Credentials come from preferences. Without both uid and AK no request is made and the
        // screen stays empty.
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid != null && AK != null) {
            long time = System.currentTimeMillis();
            // The signature covers appkey, time, uid and ak, the same values sent as separate
            // parameters. time is the current epoch milliseconds, so each request signs
            // differently.
            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", "" + time);
            signmap.put("uid", uid);
            signmap.put("ak", AK);
            // The network call runs on the io scheduler, a failed call is retried up to three
            // times with a delay between tries, and results arrive on the main thread.
            // bindToLifecycle ties the subscription to the fragment, so the handler below only
            // touches views on the main thread while the fragment is alive.
            mCommonService.getGroupAndMember("1234567890", time, uid, AK, SignUtil.getSign(signmap))
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {

                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {

                        }
                    })
                    .compose(this.<GroupNmemberResponse>bindToLifecycle())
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
                            // Success needs code "0" and non-null data. Otherwise the server
                            // message, if any, is toasted and the current rows are left as they
                            // are.
                            if (groupNmemberResponse.getCode().equals("0") && groupNmemberResponse.getData() != null) {
                                // Cleared so a repeated response does not duplicate groups; the
                                // name and uid maps are overwritten entry by entry rather than
                                // cleared.
                                groupWmemberList.clear();
                                for (GroupWmember g : groupNmemberResponse.getData()) {
                                    // Outside a Chinese locale the server's literal default-group
                                    // name is replaced by the localized string, before the name
                                    // goes into suggestions and group keys.
                                    if (!CommonUtil.isChinaLanguage(getContext())) {
                                        if (g.getGroupName() != null) {
                                            if (g.getGroupName().equals("默认分组")) {
                                                g.setGroupName(getString(R.string.default_grouping));
                                            }
                                        }
                                    }
                                    groupWmemberList.add(g);
                                    if (g.getMember() != null) {
                                        // Group suggestion in the label, colon, name,
                                        // count-in-parentheses shape that setupSearchResule parses
                                        // back.
                                        searchView.addSuggestion(getString(R.string.department) + "：" + g.getGroupName() + "(" + g.getMember().size() + ")");
                                        for (Member m : g.getMember()) {
                                            // Stamps each member with its group key (name followed
                                            // by id), the key every selection map uses, so a
                                            // member can later find its own group's map.
                                            m.setDepartment(g.getGroupName() + g.getId());
                                            searchView.addSuggestion(m.getName());
                                            memberNameMaps.put(m.getName(), m);
                                            memberUidMaps.put(m.getUid(), m);
                                        }
                                    } else {
                                        searchView.addSuggestion(getString(R.string.department) + "：" + g.getGroupName() + "(0)");

                                    }
                                }
                                // Builds every row from the fresh list, then runs fillData.
                                addGroups(groupWmemberList);
                            } else {
                                if (groupNmemberResponse.getMsg() != null) {
                                    ToastUtil.show(groupNmemberResponse.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 获取群组
     */
    public void requestGroupMembers() {
        // Same credential check and signing as requestTeamMembers, but against the personal-group
        // call.
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid != null && AK != null) {
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", "" + time);
            signmap.put("uid", uid);
            signmap.put("ak", AK);
            mCommonService.getGroup("1234567890", time, uid, AK, SignUtil.getSign(signmap), null)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {

                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {

                        }
                    })
                    .compose(this.<MyGroupResponse>bindToLifecycle())
                    .subscribe(new SampleObserver<MyGroupResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(MyGroupResponse groupNmemberResponse) {
                            if (groupNmemberResponse.getCode().equals("0") && groupNmemberResponse.getData() != null) {
                                groupWmemberList.clear();
                                // Personal groups are converted into the GroupWmember and Member
                                // shapes the rest of the fragment uses, so addGroups and the
                                // selection code serve both modes.
                                List<GroupWmember> data = new ArrayList<>();
                                for (PersonalGroup pg : groupNmemberResponse.getData()) {
                                    GroupWmember gwm = new GroupWmember();
                                    gwm.setGroupName(pg.getName());
                                    // The crowd id becomes the id half of the group key.
                                    gwm.setId(pg.getCrowdId().toString());
                                    List<Member> mList = new ArrayList<>();
                                    // A new Member is made per user per group, so a person in two
                                    // groups has two objects that share only the uid; the
                                    // selection code keeps such copies in step by scanning every
                                    // group for the uid.
                                    for (PersonalGroup.User user : pg.getUsers()) {
                                        Member mm = new Member();
                                        mm.setName(user.getRealName());
                                        mm.setUid(user.getUuid());
                                        mList.add(mm);
                                    }
                                    gwm.setMember(mList);
                                    data.add(gwm);
                                }

                                // Member lists are never null here, so every group gets a
                                // groups-label suggestion with its count.
                                for (final GroupWmember g : data) {
                                    groupWmemberList.add(g);
                                    if (g.getMember() != null) {
                                        searchView.addSuggestion(getString(R.string.groups) + "：" + g.getGroupName() + "(" + g.getMember().size() + ")");
                                        for (final Member m : g.getMember()) {
                                            m.setDepartment(g.getGroupName() + g.getId());
                                            searchView.addSuggestion(m.getName());
                                            memberNameMaps.put(m.getName(), m);
                                            memberUidMaps.put(m.getUid(), m);
                                        }
                                    } else {
                                        searchView.addSuggestion(getString(R.string.department) + "：" + g.getGroupName() + "(0)");

                                    }
                                }
                                // Rows and preselection are then rebuilt as in team mode.
                                addGroups(groupWmemberList);
                            } else {
                                if (groupNmemberResponse.getMsg() != null) {
                                    ToastUtil.show(groupNmemberResponse.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Rebuilds the group rows. Each group gets a header row (title, check icon, count label)
     * registered under its group key in the shared maps. A group with members also gets a
     * collapsed four-column member grid below its header, a header tap that expands the grid, and
     * a check-area handler for select-all and clear-all. Ends with fillData so preselected members
     * show.
     */
    private void addGroups(final List<GroupWmember> list) {
        //如果list有数据的话，则刷新
        if (list.size() > 0) {
            // Only a non-empty list replaces the current rows and drops the global selection; an
            // empty response keeps the old rows.
            groups.removeAllViews();
            // The selection is rebuilt afterwards by fillData from mExistMemberList.
            mSelectMemberMap.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            final GroupWmember groupWmember = list.get(i);
            View rl = LayoutInflater.from(getActivity()).inflate(R.layout.sed_group_item, null, false);
            ((TextView) rl.findViewById(R.id.title)).setText(groupWmember.getGroupName());
            final ImageView checkBt = ((ImageView) rl.findViewById(R.id.check_bt));
            RelativeLayout checkBtRl = ((RelativeLayout) rl.findViewById(R.id.check_bt_rl));
            // The maps below all share this key, so a row's icon, label, member list, selected map
            // and size can be reached from any member's department value.
            checkBts.put(groupWmember.getGroupName() + groupWmember.getId(), checkBt);
            final TextView numTx = ((TextView) rl.findViewById(R.id.sel_number));
            sedNumTVs.put(groupWmember.getGroupName() + groupWmember.getId(), numTx);
            groupNameIds.put(groupWmember.getGroupName(), groupWmember.getId());
            memberLists.put(groupWmember.getGroupName() + groupWmember.getId(), groupWmember.getMember());
            // A fresh empty map per group, so counts start at zero before fillData marks
            // preselected members.
            memberMapsFDelete.put(groupWmember.getGroupName() + groupWmember.getId(), new HashMap<String, Member>());
            if (groupWmember.getMember() != null) {
                // The count is stored as text. A group without a member list counts as "0", which
                // keeps its icon dark in every recompute.
                memberListSizes.put(groupWmember.getGroupName() + groupWmember.getId(), groupWmember.getMember().size() + "");
            } else {
                memberListSizes.put(groupWmember.getGroupName() + groupWmember.getId(), "0");
            }
            LinearLayout.LayoutParams relLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rl.setLayoutParams(relLayoutParams);
            groups.addView(rl);

            // Groups with an empty or missing list stop after the header row: no grid, no adapter
            // and no click handlers, so tapping them does nothing.
            if(groupWmember.getMember()!=null && groupWmember.getMember().size() >0) {
                // Starts at "0/N"; fillData corrects it for preselected members.
                numTx.setText("0" + "/" + groupWmember.getMember().size());
                final RecyclerView recyclerView = new RecyclerView(getActivity());
                // Four columns, with every item one span wide.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return 1;
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins of 10dp at the sides and 5dp below, converted to pixels.
                lp.setMargins(UiUtils.dip2px(10), 0, UiUtils.dip2px(10), UiUtils.dip2px(5));
                recyclerView.setLayoutManager(gridLayoutManager);
                // The adapter gets this group's own list and its key, so it shows the same Member
                // objects the selection maps hold.
                final MemberSedTagAdapter mAdapter = new MemberSedTagAdapter(groupWmember.getMember(), groupWmember.getGroupName() + groupWmember.getId());
                memberSedTagAdapters.add(mAdapter);
                memberSedTagAdapterMap.put(groupWmember.getGroupName() + groupWmember.getId(), mAdapter);
                recyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<Member>() {
                    @Override
                    public void onItemClick(View view, Member data, int position) {
                        // The item's check icon still shows the state before this tap, so a lit
                        // icon means unselect and a dark one means select.
                        if (((ImageView) view.findViewById(R.id.check_bt)).isSelected()) {
                            data.setSelected(false);
                            mSelectMemberMap.remove(data.getUid());
                            // Unselecting any member means the group is no longer fully selected,
                            // so its icon goes dark.
                            if (checkBt.isSelected()) {
                                checkBt.setSelected(false);
                            }
                        } else if (!((ImageView) view.findViewById(R.id.check_bt)).isSelected()) {
                            // Selecting adds the member to the global map; the group icon is lit
                            // further down once the count reaches the group size.
                            data.setSelected(true);
                            mSelectMemberMap.put(data.getUid(), data);
                        }
                        ((MemberChoiceActivity) getActivity()).matchingData();
                        ((MemberChoiceActivity) getActivity()).notifyDataSetChanged();
                        // This grid is refreshed at once; the others are refreshed after the sync
                        // below.
                        mAdapter.notifyDataSetChanged();
                        //手动点击的同时也要对部门进行过滤
                        for (final GroupWmember g : list) {
                            // The same per-uid sync as in setupSearchResule: the first copy of the
                            // uid in each group follows the tapped member, and that group's map
                            // and label are updated.
                            if(g != null){
                                if(g.getMember() != null){
                                    for (final Member m : g.getMember()) {
                                        if (m.getUid().equals(data.getUid())) {
                                            m.setSelected(data.isSelected());
                                            if(memberMapsFDelete.get(m.getDepartment()) != null){
                                                if (m.isSelected()) {
                                                    memberMapsFDelete.get(m.getDepartment()).put(m.getUid(), m);
                                                } else {
                                                    memberMapsFDelete.get(m.getDepartment()).remove(m.getUid());
                                                }
                                                sedNumTVs.get(m.getDepartment()).setText(memberMapsFDelete.get(m.getDepartment()).size() + "/" + g.getMember().size());
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // Lights the icon when this group's selected count reaches its size; e.g.
                        // the third selection in a three-member group gives 3 == 3. data's group
                        // key is this group's key, stamped by the response handler.
                        if (memberMapsFDelete.get(data.getDepartment()).size() == groupWmember.getMember().size()) {
                            checkBt.setSelected(true);
                        }
                        for(final MemberSedTagAdapter memberSedTagAdapter : memberSedTagAdapters){
                            memberSedTagAdapter.notifyDataSetChanged();
                        }
                    }
                });
                recyclerView.setLayoutParams(lp);
                // Grids start collapsed and are added right after their header, so the container
                // alternates header and grid.
                recyclerView.setVisibility(View.GONE);
                groups.addView(recyclerView);
                // A header tap toggles the grid between GONE and VISIBLE.
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (recyclerView.getVisibility() == View.GONE) {
                            recyclerView.setVisibility(View.VISIBLE);
                        } else if (recyclerView.getVisibility() == View.VISIBLE) {
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                });
                checkBtRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // v is the check_bt_rl wrapper. It takes the opposite of the group icon's
                        // state, which decides between select-all and clear-all, and the icons of
                        // every group are recomputed in the loop further down.
                        v.setSelected(!checkBt.isSelected());
                        if (!v.isSelected()) {
                            // Clear-all: each member is unselected, dropped from the global map,
                            // and removed from the selected map of every group that lists its uid.
                            for (final Member m : groupWmember.getMember()) {
                                m.setSelected(v.isSelected());
                                mSelectMemberMap.remove(m.getUid());
                                //手动去点击是也要对部门进行过滤

                                for (final GroupWmember gwm : list) {
                                    if(gwm != null){
                                        if(gwm.getMember() != null){
                                            for (final Member group_m : gwm.getMember()) {
                                                if (group_m.getUid().equals(m.getUid())) {
                                                    group_m.setSelected(m.isSelected());
                                                    if(memberMapsFDelete.get(group_m.getDepartment()) != null){
                                                        memberMapsFDelete.get(group_m.getDepartment()).remove(group_m.getUid());
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Clears this group's map through its first member's key; the list is
                            // non-empty because this handler is only set for groups with members.
                            if(memberMapsFDelete.get(groupWmember.getMember().get(0).getDepartment()) != null){
                                memberMapsFDelete.get(groupWmember.getMember().get(0).getDepartment()).clear();
                            }
                            numTx.setText("0" + "/" + groupWmember.getMember().size());
                        } else if (v.isSelected()) {
                            // Select-all: each member is selected and placed in the global map,
                            // and in every group that lists its uid, that group's copy is put into
                            // the group's map.
                            for (final Member m : groupWmember.getMember()) {
                                m.setSelected(v.isSelected());
                                mSelectMemberMap.remove(m.getUid());
                                mSelectMemberMap.put(m.getUid(), m);
                                //手动全选是要对部门进行过滤
                                for (final GroupWmember gwm : list) {
                                    if(gwm != null){
                                        if(gwm.getMember() != null){
                                            for (final Member group_m : gwm.getMember()) {
                                                if (group_m.getUid().equals(m.getUid())) {
                                                    group_m.setSelected(m.isSelected());
                                                    if(memberMapsFDelete.get(group_m.getDepartment()) != null){
                                                        memberMapsFDelete.get(group_m.getDepartment()).remove(group_m.getUid());
                                                        memberMapsFDelete.get(group_m.getDepartment()).put(group_m.getUid(), group_m);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The label becomes this group's selected count over its size, e.g.
                            // "5/5".
                            if(memberMapsFDelete.get(groupWmember.getMember().get(0).getDepartment()) != null){
                                numTx.setText(memberMapsFDelete.get(groupWmember.getMember().get(0).getDepartment()).size() + "/" + groupWmember.getMember().size());
                            }
                        }
            ((MemberChoiceActivity) getActivity()).matchingData();
            ((MemberChoiceActivity) getActivity()).notifyDataSetChanged();
                        //全选或者全不选的时候，查询所以部门的情况，并点亮所有选中的部门icon
                        for(String department : memberListSizes.keySet()){
                            // Recomputes every group's icon: lit only when the group has members
                            // and all of them are selected. For example, size "3" with 3 selected
                            // is lit, and size "0" is always dark. Labels are rewritten as
                            // selected over size.
                            if(Integer.parseInt(memberListSizes.get(department)) != 0 &&  memberMapsFDelete.get(department).size() == Integer.parseInt(memberListSizes.get(department))){
                                checkBts.get(department).setSelected(true);
                            }else{
                                checkBts.get(department).setSelected(false);
                            }
                            sedNumTVs.get(department).setText(memberMapsFDelete.get(department).size() + "/" + memberListSizes.get(department));
                        }
                        for(final MemberSedTagAdapter memberSedTagAdapter : memberSedTagAdapters){
                            memberSedTagAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        // Runs even when the list was empty, so the existing members still reach the activity.
        fillData();
    }

    /**
     * Grid inside the dialog built by initDialog, listing the selected members.
     */
    private RecyclerView mDigRecyclerView;
    private MemberSedResultTagAdapter mSelectAdapter;
    /**
     * The dialog itself; it closes only through its close button.
     */
    private Dialog dialog;

    /**
     * Builds a bottom-anchored dialog listing the members selected at call time. Tapping a name
     * marks or unmarks it for removal, the delete button removes every marked member from all
     * selection state, and close discards the marks. This method only builds the dialog; nothing
     * here shows it.
     */
    public void initDialog() {
        dialog = new Dialog(getActivity(), R.style.Theme_Light_Dialog);
        View dialog_adv = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_dialog_recyclerview, null);
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置宽度,高度会包裹内容,根据布局文件中的高度显示
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Full width; the height follows the content of the inflated layout.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        dialog.setContentView(dialog_adv);
        // Neither outside touches nor back dismiss it; only the close button does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        mDigRecyclerView = (RecyclerView) dialog_adv.findViewById(R.id.result);
        // Five columns, with every item one span wide.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }

        });
        mDigRecyclerView.setLayoutManager(gridLayoutManager);
        // A copy of the selection at build time; later selection changes don't reach it, and
        // delete removes entries from this copy.
        final List<Member> dialogMembers = new ArrayList<Member>(mSelectMemberMap.values());
        memberSedResultTagAdapter = new MemberSedResultTagAdapter(dialogMembers);
        mDigRecyclerView.setAdapter(memberSedResultTagAdapter);

        // Members marked for removal, shared by the item, close and delete handlers.
        final List<Member> delList = new ArrayList<>();
        memberSedResultTagAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<Member>() {
            @Override
            public void onItemClick(View view, Member data, int position) {
                // The name view's selected state is the mark: an unmarked name is added to the
                // pending list, a marked one is removed, and the state flips at the end of the
                // handler.
                if (!((TextView) view.findViewById(R.id.name)).isSelected()) {
                    delList.add(data);
                } else if (((TextView) view.findViewById(R.id.name)).isSelected()) {
                    delList.remove(data);
                }
                // The delete button appears once anything is marked.
                if (delList.size() > 0) {
                    delete.setVisibility(View.VISIBLE);
                }
                // Shows how many would remain, e.g. 5 selected with 2 marked gives "3/5".
                digResultNum.setText((mSelectMemberMap.size() - delList.size()) + "/" + mSelectMemberMap.size());
                ((TextView) view.findViewById(R.id.name)).setSelected(!((TextView) view.findViewById(R.id.name)).isSelected());
            }
        });

        // These views are looked up after the item listener is set; the listener reads the fields
        // only when an item is clicked, by which time they are assigned.
        digResultNum = (TextView) dialog_adv.findViewById(R.id.result_num);

        close = (TextView) dialog_adv.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing keeps the selection and forgets the marks; the adapter refresh redraws
                // the names.
                dialog.dismiss();
                delList.clear();
                delete.setVisibility(View.INVISIBLE);
                memberSedResultTagAdapter.notifyDataSetChanged();
            }
        });
        delete = (Button) dialog_adv.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For each marked member: unselect it and drop it from the global map. Then, in
                // every group list, find its first copy, unselect it, remove it from that group's
                // map, turn the group icon dark and rewrite the label.
                for (final Member m : delList) {
                    m.setSelected(false);
                    mSelectMemberMap.remove(m.getUid());
                    for (List<Member> list : memberLists.values()) {
                        if (list != null) {
                            for (final Member group_m : list) {
                                if (group_m.getUid().equals(m.getUid())) {
                                    group_m.setSelected(false);
                                    if (group_m.getDepartment() != null && memberMapsFDelete.get(group_m.getDepartment()) != null) {
                                        memberMapsFDelete.get(group_m.getDepartment()).remove(group_m.getUid());
                                        // Removing a member means its group can't be fully
                                        // selected, so the icon goes dark without a count check.
                                        checkBts.get(group_m.getDepartment()).setSelected(false);
                                        sedNumTVs.get(group_m.getDepartment()).setText(memberMapsFDelete.get(group_m.getDepartment()).size() + "/" + memberListSizes.get(group_m.getDepartment()));
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                // Marked members leave the dialog's list and the marks are cleared. The label then
                // shows n/n, where n is the number of members still selected.
                dialogMembers.removeAll(delList);
                delList.clear();
                digResultNum.setText(mSelectMemberMap.size() + "/" + mSelectMemberMap.size());
                memberSedResultTagAdapter.notifyDataSetChanged();
                for (final MemberSedTagAdapter memberSedTagAdapter : memberSedTagAdapters) {
                    memberSedTagAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Container that holds the alternating header rows and grids built by addGroups.
     */
    @BindView(R.id.groups)
    LinearLayout groups;
    private MemberSedResultTagAdapter memberSedResultTagAdapter;
    private TextView digResultNum;
    private TextView close;
    private Button delete;

    /**
     * Marks the members in mExistMemberList as selected in every group that lists their uid and
     * hands the list to the activity. It then lights the icons of fully selected groups and
     * updates every label. Called at the end of addGroups, so group keys and maps exist by then.
     */
    public void fillData() {
        // When ConferenceEditActivity.isserset is "no" or empty and nothing was passed in, the
        // current user, looked up by uid among the loaded members, becomes the only existing
        // member. If that user is in no loaded group, nothing is added.
        if (ConferenceEditActivity.isserset.equals("no") || ConferenceEditActivity.isserset.equals("")) {
            if (mExistMemberList.size() == 0) {
                Member self = memberUidMaps.get(WEApplication.getPrefs().getString("uid", null));
                if (self != null) {
                    mExistMemberList.add(self);
                }
            }
        }
        ((MemberChoiceActivity) getActivity()).fillData(mExistMemberList);
        // Members without a uid are skipped entirely: they are neither marked nor put into the
        // global map.
        for (final Member m : mExistMemberList) {
            if (m.getUid() != null) {
                for (List<Member> list : memberLists.values()) {
                    if(list != null){
                        for(final Member group_m : list){
                            if(group_m.getUid().equals(m.getUid())) {
                                group_m.setSelected(true);
                                if(group_m.getDepartment() != null){
                                    // Group counts change only when the matched copy's department
                                    // is a known group key. Otherwise only the selected flag and
                                    // mSelectMemberMap change.
                                    if(memberMapsFDelete.get(group_m.getDepartment())!= null) {
                                        if (memberMapsFDelete.get(group_m.getDepartment()) != null){
                                        // The group map stores the passed-in instance m, not the
                                        // group's copy.
                                        memberMapsFDelete.get(group_m.getDepartment()).remove(m.getUid());
                                        memberMapsFDelete.get(group_m.getDepartment()).put(m.getUid(), m);
                                    }
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
                // The remove before put leaves the passed-in instance as the global entry for this
                // uid.
                mSelectMemberMap.remove(m.getUid());
                mSelectMemberMap.put(m.getUid(), m);
            }
        }


        // Icons are only switched on here, never off, so a group lit earlier stays lit; labels are
        // rewritten as selected over size.
        for (String department : memberMapsFDelete.keySet()) {
            if (Integer.parseInt(memberListSizes.get(department)) != 0 &&  memberMapsFDelete.get(department).size() == Integer.parseInt(memberListSizes.get(department))) {
                checkBts.get(department).setSelected(true);
            }
            sedNumTVs.get(department).setText(memberMapsFDelete.get(department).size() + "/" + memberListSizes.get(department));
        }
        for (final MemberSedTagAdapter memberSedTagAdapter : memberSedTagAdapters) {
            memberSedTagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds all selection state from MemberChoiceActivity's mSelectMemberMap. Everything here
     * is cleared, each of the activity's members that has a uid is marked in every group listing
     * it, and icons and labels are recomputed.
     */
    public void matchingData() {
        // Clearing first means a member the activity no longer holds ends up unselected here too.
        mSelectMemberMap.clear();
        for (Map<String, Member> m : memberMapsFDelete.values()) {
            m.clear();
        }
        // Every group copy starts unselected, so only members still in the activity's map end up
        // marked.
        for (List<Member> list : memberLists.values()) {
            if(list != null){
                for(final Member group_m : list){
                    group_m.setSelected(false);
                }
            }
        }

        for (final Member m : ((MemberChoiceActivity) getActivity()).mSelectMemberMap.values()) {
            if (m.getUid() != null) {
                for (List<Member> list : memberLists.values()) {
                    if(list != null){
                        for(final Member group_m : list){
                            if(group_m.getUid().equals(m.getUid())) {
                                group_m.setSelected(true);
                                if(group_m.getDepartment() != null){
                                    // Unlike fillData, the group map receives the group's own
                                    // copy, while the global map gets the activity's instance.
                                    if(memberMapsFDelete.get(group_m.getDepartment()) != null && memberMapsFDelete.get(group_m.getDepartment()) != null){
                                        memberMapsFDelete.get(group_m.getDepartment()).remove(group_m.getUid());
                                        memberMapsFDelete.get(group_m.getDepartment()).put(group_m.getUid(), group_m);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
                mSelectMemberMap.put(m.getUid(), m);
            }
        }


        // A full recompute that also switches icons off, e.g. size "4" with 3 selected leaves the
        // icon dark.
        for (String department : memberMapsFDelete.keySet()) {
            if (Integer.parseInt(memberListSizes.get(department)) != 0 &&  memberMapsFDelete.get(department).size() == Integer.parseInt(memberListSizes.get(department))) {
                checkBts.get(department).setSelected(true);
            } else {
                checkBts.get(department).setSelected(false);
            }
            sedNumTVs.get(department).setText(memberMapsFDelete.get(department).size() + "/" + memberListSizes.get(department));
        }
        for (final MemberSedTagAdapter memberSedTagAdapter : memberSedTagAdapters) {
            memberSedTagAdapter.notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged(){

    }

    public void finish(){
        // Skips the cleanup when the search view was never bound; otherwise it drops the
        // suggestions added by the response handlers and clears the search state.
        if(searchView != null) {
            searchView.clearSuggestions();
            searchView.clearAll();
        }
    }

    /**
     * Requires the bound search view.
     */
    public void openSearch(){
        searchView.openSearch();
    }
}
