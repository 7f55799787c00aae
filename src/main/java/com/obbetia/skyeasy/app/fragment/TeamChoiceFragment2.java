/*
 * Lets the user pick members for the hosting MemberChoiceActivity from either a department tree
 * (type 0) or the user's personal groups (any other type), both loaded through CommonService with
 * a signed request. Each loaded group becomes a header row and, if it has members, a hidden
 * four-column grid. The group's members are indexed by name and uid for the search view. Selection
 * state lives in three places that are kept in step: Member.selected, the global uid map
 * mSelectMemberMap, and per-group uid maps in memberMapsFDelete. All per-group maps are keyed by
 * group name followed by group id, the same string stored in each Member's department. After every
 * local change the activity is asked to re-match and refresh; matchingData and matchingData2
 * rebuild this fragment's state from the activity's map.
 */
package com.obbetia.skyeasy.app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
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

public class TeamChoiceFragment2 extends WEFragment {
    public static String FRAGMENT_TAG = TeamChoiceFragment2.class.getSimpleName();
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    @BindView(R.id.groups)
    LinearLayout groups;
    /**
     * Selects the data source in initData: 0 means departments, anything else means personal
     * groups; setupSearchResule only recognises group suggestions when this is 0 or 1.
     */
    public int type = 0;
    private Dialog dialog;
    public Map<String, Member> mSelectMemberMap = new HashMap<>();//选择人员的结果
    private List<Member> mExistMemberList = new ArrayList<>();//已选择人员的结果
    private List<GroupWmember> groupWmemberList = new ArrayList<>();//所有分组数据
    public List<MemberSedTagAdapter> memberSedTagAdapters = new ArrayList<>();//所有分组标签数据
    /**
     * Group key (name + id) to that group's grid adapter; only groups with at least one member get
     * an entry, so lookups can return null.
     */
    private Map<String, MemberSedTagAdapter> memberSedTagAdapterMap = new HashMap<>();
    /**
     * Group key to the check image in that group's header row, registered for every group in
     * addGroups.
     */
    public Map<String, ImageView> checkBts = new HashMap<>();
    /**
     * Group key to the "selected/total" counter text of that group's header row.
     */
    public Map<String, TextView> sedNumTVs = new HashMap<>();
    private TextView close;
    private Button delete;
    private RecyclerView mDigRecyclerView;
    private MemberSedResultTagAdapter mSelectAdapter;
    /**
     * Group key to the group's member list as received; the value is null for a group that came
     * without members.
     */
    private Map<String, List<Member>> memberLists = new HashMap<>();
    /**
     * Group name to group id; two groups with the same name overwrite each other, so a search by
     * name resolves to the last one registered.
     */
    private Map<String, String> groupNameIds = new HashMap<>();
    /**
     * Group key to the uid map of that group's currently selected members; its size is the
     * numerator shown in the header counter.
     */
    public Map<String, Map<String, Member>> memberMapsFDelete = new HashMap<>();
    /**
     * Group key to the member count as a string, "0" when the group has no member list.
     */
    public Map<String, String> memberListSizes = new HashMap<>();
    /**
     * Member name to Member, filled while loading; members sharing a name keep only the last one
     * indexed.
     */
    private Map<String, Member> memberNameMaps = new HashMap<>();
    /**
     * Uid to Member, filled while loading; used to find the current user in fillData and to
     * resolve uids in matchingData2.
     */
    private Map<String, Member> memberUidMaps = new HashMap<>();
    private TextView digResultNum;
    private WEApplication mApplication;
    private CommonService mCommonService;
    @BindView(R.id.id_framelayout)
    FrameLayout framelayout;
    /**
     * Non-null only while a group's detail list is shown in the frame layout; closeframent resets
     * it.
     */
    private MemberListFragment memberListFragment;
    private FragmentManager fragmentManager;
    private MemberSedResultTagAdapter memberSedResultTagAdapter;

    /**
     * Type 0 loads departments and any other value loads personal groups; it is kept in the
     * arguments too, so a re-created fragment keeps it.
     */
    public static TeamChoiceFragment2 newInstance(int type) {
        TeamChoiceFragment2 fragment = new TeamChoiceFragment2();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // The application context is cast to WEApplication to reach the app component and, through
        // it, the common service used by both requests.
        mApplication = (WEApplication) getActivity().getApplicationContext();
        mCommonService = mApplication.getAppComponent().serviceManager().getCommonService();
        fragmentManager = getChildFragmentManager();
    }

    @Override
    protected View initView() {
        // The argument copy of type wins over the field so a fragment rebuilt by the system, which
        // skips newInstance, still loads the right data; the field value is the fallback.
        if (getArguments() != null) type = getArguments().getInt("type", type);
        // Inflating with a null parent means the root's layout params from XML are not applied
        // against a container.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_team_member_choice, null);
    }

    @Override
    protected void initData() {
        // The host intent must carry a serializable List<Member> under "mExistMemberList"; those
        // members are the pre-chosen participants and are applied by fillData after the groups
        // load.
        setupViews();
        mExistMemberList.addAll((List<Member>) getActivity().getIntent().getSerializableExtra("mExistMemberList"));
        if (type == 0) {
            requestTeamMembers();
        } else {
            requestGroupMembers();
        }
    }

    private void setupViews() {
        // Both text callbacks do nothing and return false; picking happens only through suggestion
        // clicks below.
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
        // A tapped suggestion is written into the query, applied through setupSearchResule, and
        // the search view is then closed.
        searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String suggestion = searchView.getSuggestionAtPosition(position);
                searchView.setQuery(suggestion, false);
                setupSearchResule(suggestion);
                searchView.closeSearch();
            }
        });
        searchView.adjustTintAlpha(0.8f);

        // Returning true consumes the long click, so nothing else reacts to it.
        searchView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, final long l) {
                return true;
            }
        });
    }

    /**
     * Handles two kinds of suggestion: group entries shaped "<label>：<name>(<count>)" toggle the
     * whole group, and any other text is taken as a member name and only selects. For example,
     * with a two-character label, "XX：Sales(4)" gives substring(3, 8) = "Sales". A group name that
     * itself contains "(" is cut at the first one and will not be found.
     */
    public void setupSearchResule(String suggestion) {
        if (((suggestion.contains(getString(R.string.department) + "：") && suggestion.contains("(") && suggestion.contains(")") && type == 0)
                ||
                (suggestion.contains(getString(R.string.groups) + "：") && suggestion.contains("(") && suggestion.contains(")") && type == 1))) {
            // group name follows the three-character prefix
            String groupid = groupNameIds.get(suggestion.substring(3, suggestion.indexOf("(")));

            // An unknown group name yields a null id and the suggestion is ignored without
            // touching the activity.
            if (groupid != null) {
                // Rebuilds the group key used by checkBts, memberLists and memberMapsFDelete, e.g.
                // "Sales" with id "12" gives "Sales12".
                String id = suggestion.substring(3, suggestion.indexOf("(")) +
                        groupid;
                // The header's current check state decides the direction: unchecked selects every
                // member of this group, checked deselects them all.
                if (!checkBts.get(id).isSelected()) {
                    // A group without a member list has nothing to toggle, so the method returns
                    // before refreshing anything.
                    if (memberLists.get(id) == null) {
                        return;
                    }
                    for (Member member : memberLists.get(id)) {
                        member.setSelected(true);
                        mSelectMemberMap.remove(member.getUid());
                        mSelectMemberMap.put(member.getUid(), member);
                        memberMapsFDelete.get(id).remove(member.getUid());
                        memberMapsFDelete.get(id).put(member.getUid(), member);
                    }
                    checkBts.get(id).setSelected(true);
                } else if (checkBts.get(id).isSelected()) {
                    // Only this group's own members are cleared from the global and group maps;
                    // copies of the same people in other groups keep their state.
                    for (Member member : memberLists.get(id)) {
                        member.setSelected(false);
                        mSelectMemberMap.remove(member.getUid());
                        memberMapsFDelete.get(id).remove(member.getUid());
                    }
                    checkBts.get(id).setSelected(false);
                }
                // Groups with no members have no adapter, so the refresh is skipped for them.
                if (memberSedTagAdapterMap.get(id) != null) {
                    memberSedTagAdapterMap.get(id).notifyDataSetChanged();
                }

                ((MemberChoiceActivity) getActivity()).matchingData();
                ((MemberChoiceActivity) getActivity()).notifyDataSetChanged();
            }
        } else {
            // Member branch: the member is found by display name, always marked selected (never
            // toggled off), and put into the global map.
            if (memberNameMaps.get(suggestion) != null) {
                String uid = memberNameMaps.get(suggestion).getUid();
                memberNameMaps.get(suggestion).setSelected(true);
                mSelectMemberMap.remove(memberNameMaps.get(suggestion).getUid());
                mSelectMemberMap.put(memberNameMaps.get(suggestion).getUid(), memberNameMaps.get(suggestion));
                // The same uid can appear in several groups as separate Member objects, so each
                // loaded group is scanned and its copy is marked, added to that group's map, and
                // its counter rewritten as "selected/total". For type 0, groupWmemberList holds
                // only root groups, so copies inside child groups are not scanned here.
                if (memberNameMaps.get(suggestion).getDepartment() != null) {
                    for (GroupWmember groupWmember1 : groupWmemberList) {
                        if (groupWmember1 != null && groupWmember1.getMember() != null)
                            for (Member member : groupWmember1.getMember()) {
                                if (member.getUid().equals(uid)) {
                                    member.setSelected(memberNameMaps.get(suggestion).isSelected());
                                    if (memberMapsFDelete.get(member.getDepartment()) != null) {
                                        if (member.isSelected()) {
                                            memberMapsFDelete.get(member.getDepartment()).put(member.getUid(), member);
                                        } else {
                                            memberMapsFDelete.get(member.getDepartment()).remove(member.getUid());
                                        }
                                        sedNumTVs.get(member.getDepartment()).setText(memberMapsFDelete.get(member.getDepartment()).size() + "/" + groupWmember1.getMember().size());
                                    }
                                    // Stops at the first uid match in a group; a uid is expected
                                    // at most once per group.
                                    break;
                                }
                            }
                    }
                    for (MemberSedTagAdapter memberSedTagAdapter : memberSedTagAdapters) {
                        memberSedTagAdapter.notifyDataSetChanged();
                    }
                }

                ((MemberChoiceActivity) getActivity()).matchingData();
                ((MemberChoiceActivity) getActivity()).notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads the department tree for type 0. Nothing is requested when the stored uid or AK is
     * missing. The same appkey, time, uid and ak values go into the signature map and into the
     * call, so both must stay in step if either changes.
     */
    public void requestTeamMembers() {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null) return;
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);
        // The first subscribeOn runs the network call on the io scheduler, the later subscribeOn
        // only affects where the empty doOnSubscribe action runs, observeOn brings results to the
        // main thread for view work, and bindToLifecycle drops the result once the fragment's
        // lifecycle ends.
        mCommonService.getGroupAndMember("1234567890", time, uid, AK, SignUtil.getSign(signmap))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))    //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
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
                    public void onNext(final GroupNmemberResponse groupNmemberResponse) {
                        // Code "0" with non-null data counts as success; any other response only
                        // shows the server message, if there is one, and leaves the current list
                        // untouched.
                        if (groupNmemberResponse.getCode().equals("0") && groupNmemberResponse.getData() != null) {
                            // Only the root list is reset; the name and uid indexes and the
                            // suggestion list are added to again on each load.
                            groupWmemberList.clear();
                            for (GroupWmember groupWmember : groupNmemberResponse.getData()) {
                                if (groupWmember != null) {
                                    recChilds(groupWmember, true);
                                }
                            }

                            // Only root departments get header rows; child departments contribute
                            // members and suggestions but no rows of their own.
                            addGroups(groupWmemberList);
                        } else {
                            if (groupNmemberResponse.getMsg() != null) {
                                ToastUtil.show(groupNmemberResponse.getMsg());
                            }
                        }
                    }
                });

    }

    /**
     * Walks a department and its children depth-first. Every level adds a group suggestion and
     * indexes its members by name and uid, but only roots are appended to groupWmemberList. On
     * non-Chinese devices, the server's default group name is replaced by the localized string
     * before it is used as a key.
     */
    private void recChilds(GroupWmember groupWmember, boolean isRoot) {
        if (!CommonUtil.isChinaLanguage(getContext())) {
            if (groupWmember.getGroupName() != null && groupWmember.getGroupName().equals("默认分组")) {
                groupWmember.setGroupName(getString(R.string.default_grouping));
            }
        }
        if (isRoot)
            groupWmemberList.add(groupWmember);
        if (groupWmember.getMember() != null) {
            searchView.addSuggestion(getString(R.string.department) + "：" + groupWmember.getGroupName() + "(" + groupWmember.getMember().size() + ")");
            for (Member member : groupWmember.getMember()) {
                // The department key is name followed by id, matching the keys that addGroups
                // registers. A member present in several departments is re-indexed on each visit,
                // so the last visit wins in both maps.
                member.setDepartment(groupWmember.getGroupName() + groupWmember.getId());
                searchView.addSuggestion(member.getName());
                memberNameMaps.put(member.getName(), member);
                memberUidMaps.put(member.getUid(), member);
            }
        } else {
            // A department without a member list still gets a suggestion, with a count of 0.
            searchView.addSuggestion(getString(R.string.department) + "：" + groupWmember.getGroupName() + "(" + 0 + ")");
        }

        if (groupWmember.getChildren() != null) {
            for (GroupWmember cGroupWmember : groupWmember.getChildren()) {
                recChilds(cGroupWmember, false);
            }
        }
    }

    /**
     * Loads personal groups for any non-zero type, using the same signing as requestTeamMembers;
     * the groups come back flat, with no children.
     */
    public void requestGroupMembers() {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null) return;
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        mCommonService.getGroup("1234567890", time, uid, AK, SignUtil.getSign(signmap), null)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))    //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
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
                .compose(bindToLifecycle())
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
                    public void onNext(final MyGroupResponse groupNmemberResponse) {
                        // Each PersonalGroup is converted into a GroupWmember whose id is the
                        // crowd id as text and whose members carry only real name and uuid. The
                        // personal groups can then pass through the same addGroups path as
                        // departments.
                        if (groupNmemberResponse.getCode().equals("0") && groupNmemberResponse.getData() != null) {
                            groupWmemberList.clear();
                            List<GroupWmember> groupWmembers = new ArrayList<>();
                            for (PersonalGroup personalGroup : groupNmemberResponse.getData()) {
                                GroupWmember groupWmember = new GroupWmember();
                                groupWmember.setGroupName(personalGroup.getName());
                                groupWmember.setId(personalGroup.getCrowdId().toString());
                                List<Member> members = new ArrayList<>();
                                for (PersonalGroup.User user : personalGroup.getUsers()) {
                                    Member member = new Member();
                                    member.setName(user.getRealName());
                                    member.setUid(user.getUuid());
                                    members.add(member);
                                }
                                groupWmember.setMember(members);
                                groupWmembers.add(groupWmember);
                            }

                            // Indexes groups and members the same way recChilds does, but with the
                            // "groups" label, which is the label setupSearchResule expects for
                            // type 1.
                            for (GroupWmember groupWmember : groupWmembers) {
                                groupWmemberList.add(groupWmember);
                                if (groupWmember.getMember() != null) {
                                    searchView.addSuggestion(getString(R.string.groups) + "：" + groupWmember.getGroupName() + "(" + groupWmember.getMember().size() + ")");
                                    for (Member member : groupWmember.getMember()) {
                                        member.setDepartment(groupWmember.getGroupName() + groupWmember.getId());
                                        searchView.addSuggestion(member.getName());
                                        memberNameMaps.put(member.getName(), member);
                                        memberUidMaps.put(member.getUid(), member);
                                    }
                                } else {
                                    searchView.addSuggestion(getString(R.string.department) + "：" + groupWmember.getGroupName() + "(" + 0 + ")");
                                }
                            }

                            addGroups(groupWmemberList);
                        } else {
                            if (groupNmemberResponse.getMsg() != null) {
                                ToastUtil.show(groupNmemberResponse.getMsg());
                            }
                        }
                    }
                });

    }

    /**
     * Builds one header row per group and, for groups with members, a hidden four-column grid
     * below it. It also registers every per-group map under the group key and finally seeds the
     * pre-chosen members through fillData. Listeners capture this list, so later cross-group
     * updates only scan these groups.
     */
    private void addGroups(final List<GroupWmember> list) {
        // An empty result keeps the existing rows and selection; otherwise both are reset before
        // rebuilding.
        if (list.size() > 0) {
            groups.removeAllViews();
            mSelectMemberMap.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            final GroupWmember groupWmember = list.get(i);
            final View rl = LayoutInflater.from(getActivity()).inflate(R.layout.sed_group_item, null, false);
            ((TextView) rl.findViewById(R.id.title)).setText(groupWmember.getGroupName());
            final ImageView checkBt = rl.findViewById(R.id.check_bt);
            final RelativeLayout checkBtRl = rl.findViewById(R.id.check_bt_rl);
            checkBts.put(groupWmember.getGroupName() + groupWmember.getId(), checkBt);
            final TextView numTx = rl.findViewById(R.id.sel_number);
            sedNumTVs.put(groupWmember.getGroupName() + groupWmember.getId(), numTx);
            groupNameIds.put(groupWmember.getGroupName(), groupWmember.getId());
            memberLists.put(groupWmember.getGroupName() + groupWmember.getId(), groupWmember.getMember());
            // Each group starts with an empty selection map, so every counter starts from 0 until
            // fillData runs.
            memberMapsFDelete.put(groupWmember.getGroupName() + groupWmember.getId(), new HashMap<String, Member>());
            if (groupWmember.getMember() != null) {
                memberListSizes.put(groupWmember.getGroupName() + groupWmember.getId(), groupWmember.getMember().size() + "");
            } else {
                memberListSizes.put(groupWmember.getGroupName() + groupWmember.getId(), "0");
            }

            LinearLayout.LayoutParams relLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            rl.setLayoutParams(relLayoutParams);
            groups.addView(rl);

            // Only non-empty groups get a counter, a grid, an adapter and a header check handler;
            // an empty group's header can only open its detail list.
            if (groupWmember.getMember() != null && groupWmember.getMember().size() > 0) {
                numTx.setText("0/" + groupWmember.getMember().size());
                RecyclerView recyclerView = new RecyclerView(getActivity());
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
                // Every cell spans one column, so members lay out four per row.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return 1;
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(UiUtils.dip2px(10), 0, UiUtils.dip2px(10), UiUtils.dip2px(5));

                recyclerView.setLayoutManager(gridLayoutManager);
                final MemberSedTagAdapter mAdapter = new MemberSedTagAdapter(groupWmember.getMember(), groupWmember.getGroupName() + groupWmember.getId());
                memberSedTagAdapters.add(mAdapter);
                memberSedTagAdapterMap.put(groupWmember.getGroupName() + groupWmember.getId(), mAdapter);
                recyclerView.setAdapter(mAdapter);
                // The tapped cell's check image, not data.isSelected(), decides the direction.
                // Deselecting also unchecks the group header. The activity is re-synced first,
                // then every copy of the same uid in the loaded groups is matched and the group
                // counters are updated.
                mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<Member>() {
                    @Override
                    public void onItemClick(View view, Member data, int position) {
                        if (((ImageView) view.findViewById(R.id.check_bt)).isSelected()) {
                            data.setSelected(false);
                            mSelectMemberMap.remove(data.getUid());
                            if (checkBt.isSelected()) {
                                checkBt.setSelected(false);
                            }
                        } else if (!((ImageView) view.findViewById(R.id.check_bt)).isSelected()) {
                            data.setSelected(true);
                            mSelectMemberMap.put(data.getUid(), data);
                        }
                        ((MemberChoiceActivity) getActivity()).matchingData();
                        ((MemberChoiceActivity) getActivity()).notifyDataSetChanged();
                        mAdapter.notifyDataSetChanged();
                        for (GroupWmember groupWmember1 : list) {
                            if (groupWmember1 != null && groupWmember1.getMember() != null)
                                for (Member member : groupWmember1.getMember()) {
                                    if (member.getUid().equals(data.getUid())) {
                                        member.setSelected(data.isSelected());
                                        if (memberMapsFDelete.get(member.getDepartment()) != null) {
                                            if (member.isSelected()) {
                                                memberMapsFDelete.get(member.getDepartment()).put(member.getUid(), member);
                                            } else {
                                                memberMapsFDelete.get(member.getDepartment()).remove(member.getUid());
                                            }
                                            sedNumTVs.get(member.getDepartment()).setText(memberMapsFDelete.get(member.getDepartment()).size() + "/" + groupWmember1.getMember().size());
                                        }
                                        break;
                                    }
                                }
                        }
                        // The header is checked again once this group's selected count reaches its
                        // size, e.g. a group of 3 with 2 chosen becomes fully checked when the
                        // third is tapped.
                        if (memberMapsFDelete.get(data.getDepartment()).size() == groupWmember.getMember().size()) {
                            checkBt.setSelected(true);
                        }
                        for (MemberSedTagAdapter memberSedTagAdapter : memberSedTagAdapters) {
                            memberSedTagAdapter.notifyDataSetChanged();
                        }
                    }
                });
                recyclerView.setLayoutParams(lp);
                // The grid starts hidden; only the header row is visible.
                recyclerView.setVisibility(View.GONE);
                groups.addView(recyclerView);
                // The click lands on the RelativeLayout around the check image; setting a
                // ViewGroup selected also selects its children, which is how checkBt follows this
                // state.
                checkBtRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setSelected(!v.isSelected());
                        if (!v.isSelected()) {
                            // Unchecking clears the whole group, including its children, from the
                            // selection, then empties this group's map through the first member's
                            // key (the list is non-empty in this branch) and resets the counter to
                            // 0/n.
                            recCheckFalse(groupWmember, v, list);
                            if (memberMapsFDelete.get(groupWmember.getMember().get(0).getDepartment()) != null)
                                memberMapsFDelete.get(groupWmember.getMember().get(0).getDepartment()).clear();
                            numTx.setText("0/" + groupWmember.getMember().size());
                        } else if (v.isSelected()) {
                            // Checking selects the group and its children, then shows the
                            // resulting count from this group's map.
                            recCheckTrue(groupWmember, v, list);
                            if (memberMapsFDelete.get(groupWmember.getMember().get(0).getDepartment()) != null)
                                numTx.setText(memberMapsFDelete.get(groupWmember.getMember().get(0).getDepartment()).size() + "/" + groupWmember.getMember().size());
                        }
                        ((MemberChoiceActivity) getActivity()).matchingData();
                        ((MemberChoiceActivity) getActivity()).notifyDataSetChanged();
                        for (MemberSedTagAdapter memberSedTagAdapter : memberSedTagAdapters) {
                            memberSedTagAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            // Clicking elsewhere on the row opens the group's detail list in the frame layout,
            // passing the group and its header state, and hides the group rows until closeframent
            // runs.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", groupWmember);
                    bundle.putBoolean("ischeck", ((ImageView) rl.findViewById(R.id.check_bt)).isSelected());
                    memberListFragment = MemberListFragment.newInstance(TeamChoiceFragment2.this);
                    memberListFragment.setArguments(bundle);
                    getChildFragmentManager().beginTransaction().replace(R.id.id_framelayout, memberListFragment).commit();
                    framelayout.setVisibility(View.VISIBLE);
                    groups.setVisibility(View.GONE);
                }
            });
        }
        // Runs after every group key is registered, so the pre-chosen members can be matched into
        // their groups' maps.
        fillData();

    }

    /**
     * Called with a selected view, so each member of the group and of its child groups is marked
     * selected and put into the global map. Each copy of that uid in the listed groups is marked
     * and added to that group's map. Counters of those other groups are not rewritten here.
     */
    private void recCheckTrue(GroupWmember groupWmember, View v, List<GroupWmember> list) {
        if (groupWmember.getMember() != null) {
            for (Member member : groupWmember.getMember()) {
                member.setSelected(v.isSelected());
                mSelectMemberMap.remove(member.getUid());
                mSelectMemberMap.put(member.getUid(), member);
                for (GroupWmember groupWmember1 : list) {
                    if (groupWmember1 != null && groupWmember1.getMember() != null)
                        for (Member member1 : groupWmember1.getMember()) {
                            if (member1.getUid().equals(member.getUid())) {
                                member1.setSelected(member.isSelected());
                                if (memberMapsFDelete.get(member1.getDepartment()) != null) {
                                    memberMapsFDelete.get(member1.getDepartment()).remove(member1.getUid());
                                    memberMapsFDelete.get(member1.getDepartment()).put(member1.getUid(), member1);
                                }
                                break;
                            }
                        }
                }
            }
        }
        if (groupWmember.getChildren() != null) {
            for (GroupWmember cGroupWmember : groupWmember.getChildren()) {
                recCheckTrue(cGroupWmember, v, list);
            }
        }
    }

    /**
     * Mirror of recCheckTrue for an unselected view: members of the group and its children are
     * removed from the global map, and each matching copy is removed from its group's map.
     */
    private void recCheckFalse(GroupWmember groupWmember, View v, List<GroupWmember> list) {
        if (groupWmember.getMember() != null) {
            for (Member member : groupWmember.getMember()) {
                member.setSelected(v.isSelected());
                mSelectMemberMap.remove(member.getUid());
                for (GroupWmember groupWmember1 : list) {
                    if (groupWmember1 != null && groupWmember1.getMember() != null)
                        for (Member member1 : groupWmember1.getMember()) {
                            if (member1.getUid().equals(member.getUid())) {
                                member1.setSelected(member.isSelected());
                                if (memberMapsFDelete.get(member1.getDepartment()) != null) {
                                    memberMapsFDelete.get(member1.getDepartment()).remove(member1.getUid());
                                }
                                break;
                            }
                        }
                }
            }
        }
        if (groupWmember.getChildren() != null) {
            for (GroupWmember cGroupWmember : groupWmember.getChildren()) {
                recCheckFalse(cGroupWmember, v, list);
            }
        }
    }

    public void notifyDataSetChanged() {

    }

    /**
     * Seeds the pre-chosen participants. If the conference has no participant setting ("no" or
     * empty) and nothing was passed in, the current user is added when found among the loaded
     * members. The list goes to the activity. Then every matching loaded member is marked and
     * recorded in its group map and in the global map; those entries hold the passed-in Member
     * objects, not the loaded copies.
     */
    public void fillData() {
        if ((ConferenceEditActivity.isserset.equals("no") || ConferenceEditActivity.isserset.equals(""))
                && (mExistMemberList.size() == 0)) {//  视频会议未设置参与人员
            Member self = memberUidMaps.get(WEApplication.getPrefs().getString("uid", null));
            if (self != null) {
                mExistMemberList.add(self);
            }
        }
        ((MemberChoiceActivity) getActivity()).fillData(mExistMemberList);

        for (Member member : mExistMemberList) {
            if (member.getUid() != null) {
                for (List<Member> members : memberLists.values()) {
                    if (members != null)
                        for (Member member1 : members) {
                            if (member1.getUid().equals(member.getUid())) {
                                member1.setSelected(true);
                                if (member1.getDepartment() != null && memberMapsFDelete.get(member1.getDepartment()) != null) {
                                    if (memberMapsFDelete.get(member1.getDepartment()) != null) {
                                        memberMapsFDelete.get(member1.getDepartment()).remove(member.getUid());
                                        memberMapsFDelete.get(member1.getDepartment()).put(member.getUid(), member);
                                    }
                                }
                                break;
                            }
                        }
                }
                mSelectMemberMap.remove(member.getUid());
                mSelectMemberMap.put(member.getUid(), member);
            }

        }
        for (MemberSedTagAdapter memberSedTagAdapter : memberSedTagAdapters) {
            memberSedTagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds all local selection state from the activity's map: everything is cleared and
     * deselected, then each uid found in any loaded group is re-marked. Header checks and counter
     * texts are not touched. An open detail list is refreshed as well.
     */
    public void matchingData() {
        mSelectMemberMap.clear();
        for (Map<String, Member> map : memberMapsFDelete.values()) {
            map.clear();
        }
        for (List<Member> members : memberLists.values()) {
            if (members != null)
                for (Member member : members) {
                    member.setSelected(false);
                }
        }

        for (Member member : ((MemberChoiceActivity) getActivity()).mSelectMemberMap.values()) {
            if (member.getUid() != null) {
                for (List<Member> members : memberLists.values()) {
                    if (members != null)
                        for (Member member1 : members) {
                            if (member1.getUid().equals(member.getUid())) {
                                member1.setSelected(true);
                                if (member1.getDepartment() != null && memberMapsFDelete.get(member1.getDepartment()) != null) {
                                    if (memberMapsFDelete.get(member1.getDepartment()) != null) {
                                        memberMapsFDelete.get(member1.getDepartment()).remove(member1.getUid());
                                        memberMapsFDelete.get(member1.getDepartment()).put(member1.getUid(), member1);
                                    }
                                }
                                break;
                            }
                        }
                }
                mSelectMemberMap.put(member.getUid(), member);
            }
        }
        for (MemberSedTagAdapter memberSedTagAdapter : memberSedTagAdapters) {
            memberSedTagAdapter.notifyDataSetChanged();
        }
        if (memberListFragment != null) {
            memberListFragment.fillData();
        }

    }

    /**
     * Applies an explicit uid list: the local map is first filled from memberUidMaps (an unknown
     * uid maps to null), and the activity re-matches against it. Local state is then rebuilt from
     * the activity's map as in matchingData, and finally each root header is set.
     */
    public void matchingData2(List<String> ids) {
        mSelectMemberMap.clear();
        for (Map<String, Member> map : memberMapsFDelete.values()) {
            map.clear();
        }
        for (List<Member> members : memberLists.values()) {
            if (members != null)
                for (Member member : members) {
                    member.setSelected(false);
                }
        }
        for (String id : ids) {
            mSelectMemberMap.put(id, memberUidMaps.get(id));
        }

        ((MemberChoiceActivity) getActivity()).matchingData();
        ((MemberChoiceActivity) getActivity()).notifyDataSetChanged();

        for (Member member : ((MemberChoiceActivity) getActivity()).mSelectMemberMap.values()) {
            if (member.getUid() != null) {
                for (List<Member> members : memberLists.values()) {
                    if (members != null)
                        for (Member member1 : members) {
                            if (member1.getUid().equals(member.getUid())) {
                                member1.setSelected(true);
                                if (member1.getDepartment() != null && memberMapsFDelete.get(member1.getDepartment()) != null) {
                                    if (memberMapsFDelete.get(member1.getDepartment()) != null) {
                                        memberMapsFDelete.get(member1.getDepartment()).remove(member1.getUid());
                                        memberMapsFDelete.get(member1.getDepartment()).put(member1.getUid(), member1);
                                    }
                                }
                                break;
                            }
                        }
                }
                mSelectMemberMap.put(member.getUid(), member);
            }
        }


        // A root header is checked only if every uid under it, children included, is in ids. For
        // example, members u1, u2 plus a child with u3, against ids [u1, u2], leaves it unchecked.
        // Groups with no uids keep their current header state.
        for (GroupWmember groupWmember : groupWmemberList) {
            List<String> recIds = recGroupMembers(groupWmember);
            boolean isallcheck = true;
            for (String id : recIds) {
                if (!ids.contains(id)) {
                    isallcheck = false;
                    break;
                }
            }
            if (recIds.size() > 0 && checkBts.get(groupWmember.getGroupName() + groupWmember.getId()) != null)
                checkBts.get(groupWmember.getGroupName() + groupWmember.getId()).setSelected(isallcheck);
        }
        for (MemberSedTagAdapter memberSedTagAdapter : memberSedTagAdapters) {
            memberSedTagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects uids of a group and all its descendants depth-first; a person in several sub-groups
     * appears more than once.
     */
    private List<String> recGroupMembers(GroupWmember groupWmember) {
        List<String> ids = new ArrayList<>();
        if (groupWmember != null && groupWmember.getMember() != null) {
            for (Member member : groupWmember.getMember()) {
                ids.add(member.getUid());
            }
        }
        if (groupWmember.getChildren() != null) {
            for (GroupWmember gw : groupWmember.getChildren()) {
                for (String id : recGroupMembers(gw)) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    /**
     * Only hides the detail frame and shows the group rows again; the child fragment stays in the
     * container and the reference is dropped so matchingData stops refreshing it.
     */
    public void closeframent() {
        if (memberListFragment != null) {
            memberListFragment = null;
            framelayout.setVisibility(View.GONE);
            groups.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the search view's suggestions and state; the null check covers calls made after the
     * views are gone.
     */
    public void finish() {
        if (searchView != null) {
            searchView.clearSuggestions();// 清除历史记录
            searchView.clearAll();
        }
    }

    /**
     * Opens the search view on demand from the host; it expects the views to be bound.
     */
    public void openSearch() {
        searchView.openSearch();
    }
}
