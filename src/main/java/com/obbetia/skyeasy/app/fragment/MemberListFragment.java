/*
 * initView wires three listeners and an adapter over rows, and initData then shows the group from
 * the arguments. show rebuilds rows with child groups first and members after. fillData derives
 * every check mark from the picker's current selection rather than keeping its own. A check edits
 * a copy of that selection, hands it to the picker and refreshes the marks, while a tap on a group
 * row opens that group in this same fragment.
 */
package com.obbetia.skyeasy.app.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEFragment;
import com.obbetia.skyeasy.app.activity.MemberSearchActivity;
import com.obbetia.skyeasy.app.adapter.MemberAdapter2;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.entity.GroupWmember;
import com.obbetia.skyeasy.mvp.model.entity.Member;
import com.obbetia.skyeasy.mvp.model.entity.MemberOrGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One group (argument "data") of a member picker: its child groups, then its members, each with a
 * check box. The selection lives in the picker: parent, or the MemberSearchActivity when parent is
 * null; each change hands it the new list of selected uids.
 */
public class MemberListFragment extends WEFragment {

    /**
     * Null when the fragment is made with a null parent or without newInstance; the host activity
     * must then be a MemberSearchActivity, or the casts below throw.
     */
    private TeamChoiceFragment2 parent;
    /**
     * The same list the adapter was given at construction, so show refills it in place.
     */
    private List<MemberOrGroup> rows = new ArrayList<>();
    private MemberAdapter2 mAdapter;
    private TextView title;

    public static MemberListFragment newInstance(TeamChoiceFragment2 parent) {
        MemberListFragment memberListFragment = new MemberListFragment();
        memberListFragment.parent = parent;
        return memberListFragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.where_fragment_member_list, null);
        title = (TextView) view.findViewById(R.id.group_title);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is handed to the picker; this fragment does not remove itself.
                if (parent != null) {
                    parent.closeframent();
                } else {
                    ((MemberSearchActivity) getActivity()).closeframent();
                }
            }
        });
        mAdapter = new MemberAdapter2(rows);
        mAdapter.setOnItemCheckListener(new MemberAdapter2.onViewCheckListener() {
            @Override
            public void onViewCheck(View view, MemberOrGroup memberOrGroup, int position) {
                // Example: with selected [a, b, c] and a group row covering [b, d], removeAll
                // leaves [a, c]; if the row is checked the result is [a, c, b, d], otherwise [a,
                // c]. Removing first keeps a re-check from adding duplicates.
                List<String> selected = selectedUids();
                selected.removeAll(uids(memberOrGroup));
                if (memberOrGroup.isCheck()) {
                    selected.addAll(uids(memberOrGroup));
                }
                if (parent != null) {
                    parent.matchingData2(selected);
                } else {
                    ((MemberSearchActivity) getActivity()).matchingData2(selected);
                }
                fillData();
            }
        });
        mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<MemberOrGroup>() {
            @Override
            public void onItemClick(View view, MemberOrGroup data, int position) {
                // Type 1 rows are groups; member rows ignore taps.
                if (data.getType() == 1) {
                    show(data.getGroupWmember());
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    protected void initData() {
        // The argument "data" must hold a GroupWmember; without arguments, getArguments returns
        // null and this line throws.
        show((GroupWmember) getArguments().getSerializable("data"));
    }

    private void show(GroupWmember groupWmember) {
        title.setText(groupWmember.getGroupName());
        rows.clear();
        if (groupWmember.getChildren() != null) {
            for (GroupWmember child : groupWmember.getChildren()) {
                rows.add(new MemberOrGroup(null, child, 1));
            }
        }
        if (groupWmember.getMember() != null) {
            for (Member member : groupWmember.getMember()) {
                rows.add(new MemberOrGroup(member, null, 2));
            }
        }
        fillData();
    }

    /**
     * Checks each row whose members are all selected in the picker.
     */
    public void fillData() {
        List<String> selected = selectedUids();
        for (MemberOrGroup row : rows) {
            List<String> uids = uids(row);
            // The size test keeps a group with no members at any depth unchecked, because
            // containsAll of an empty list is true.
            row.setCheck(uids.size() > 0 && selected.containsAll(uids));
        }
        mAdapter.notifyDataSetChanged();
    }

    private List<String> selectedUids() {
        List<String> selected = new ArrayList<>();
        if (parent != null) {
            // The map's keys are taken as the selected uids.
            selected.addAll(parent.mSelectMemberMap.keySet());
        } else {
            for (Member member : ((MemberSearchActivity) getActivity()).mSelectMemberList) {
                selected.add(member.getUid());
            }
        }
        return selected;
    }

    /**
     * The uids of a member row, or of every member in a group row's group and its child groups.
     */
    private List<String> uids(MemberOrGroup row) {
        List<String> uids = new ArrayList<>();
        // Any type other than 1 is treated as a member row.
        if (row.getType() != 1) {
            uids.add(row.getMember().getUid());
            return uids;
        }
        if (row.getGroupWmember().getMember() != null) {
            for (Member member : row.getGroupWmember().getMember()) {
                uids.add(member.getUid());
            }
        }
        // Descends through every nested group: group G with member a and child H with members b
        // and c gives [a, b, c].
        if (row.getGroupWmember().getChildren() != null) {
            for (GroupWmember child : row.getGroupWmember().getChildren()) {
                uids.addAll(uids(new MemberOrGroup(null, child, 1)));
            }
        }
        return uids;
    }
}
