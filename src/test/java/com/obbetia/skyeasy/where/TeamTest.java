/*
 * Exercises the team tab, personal groups and member pickers end to end under Robolectric after
 * login(...) as a fixed account. Each test opens a screen, waits for its rows with rows(...) and
 * clicks through. It then builds the next activity from the Intent the previous one started, as
 * started(...) returns it, so screens are chained by hand in the order the app opens them. Results
 * come back either as a result Intent read with names(...) or as records read with Backend.list
 * and Backend.find. Pickers receive already chosen members in mExistMemberList and report the
 * choice in mSelectMemberList.
 */
package com.obbetia.skyeasy.where;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.activity.GroupEditActivity;
import com.obbetia.skyeasy.app.activity.JoinTeamDigActivity;
import com.obbetia.skyeasy.app.activity.MemberChoiceActivity;
import com.obbetia.skyeasy.app.activity.MemberInfoActivity;
import com.obbetia.skyeasy.app.activity.MemberListActivity;
import com.obbetia.skyeasy.app.activity.MemberListActivity2;
import com.obbetia.skyeasy.app.activity.MemberSearchActivity;
import com.obbetia.skyeasy.app.activity.OrganizationalActivity;
import com.obbetia.skyeasy.app.fragment.MyGroupFragment;
import com.obbetia.skyeasy.app.fragment.MyTeamFragment;
import com.obbetia.skyeasy.app.fragment.TeamChoiceFragment;
import com.obbetia.skyeasy.app.fragment.TeamChoiceFragment2;
import com.obbetia.skyeasy.app.fragment.TeamFragment;
import com.obbetia.skyeasy.app.widget.materialsearch.MaterialSearchView;
import com.obbetia.skyeasy.mvp.model.entity.Member;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The team tab, personal groups and the member pickers against the backend stand-in. */
public class TeamTest extends WhereCase {

    /**
     * Set by team(), so started(host) in a test works only after team() has run.
     */
    private FragmentActivity host;

    /** The team tab as 张伟 (uid 10001), on its page of fragment type. */
    private View team(Class<?> type) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist when the tab is clicked and
        // the page is looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TeamFragment.newInstance()).commitNow();
        // The group page sits on the second tab, and every other type stays on the first.
        if (type == MyGroupFragment.class) click(((ViewGroup) host.findViewById(R.id.tl_where)).getChildAt(1));
        return page(host, type);
    }

    private static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.id_recyclerview);
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.id_recyclerview);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Builds the Intent by class name within the app package and passes the pre-chosen members as
     * a serializable ArrayList, even when there are none.
     */
    private static Intent picker(Class<?> type, Member... exist) {
        return new Intent().setClassName("com.obbetia.skyeasy", type.getName())
                .putExtra("mExistMemberList", new ArrayList<>(Arrays.asList(exist)));
    }

    private static Member member(String uid, String name) {
        Member member = new Member();
        member.setUid(uid);
        member.setName(name);
        return member;
    }

    /**
     * Reads the members a picker returned and keeps their order, so the tests can assert that
     * order.
     */
    private static List<String> names(Intent result) {
        List<String> names = new ArrayList<>();
        for (Member member : (List<Member>) result.getSerializableExtra("mSelectMemberList")) names.add(member.getName());
        return names;
    }

    /**
     * Collects the uuid of each entry under users and prints them with List.toString, as in
     * [10002, 10004].
     */
    private static String uuids(JsonObject crowd) {
        List<String> uuids = new ArrayList<>();
        for (int i = 0; i < crowd.getAsJsonArray("users").size(); i++) {
            uuids.add(crowd.getAsJsonArray("users").get(i).getAsJsonObject().get("uuid").getAsString());
        }
        return uuids.toString();
    }

    @Test
    @Config(qualifiers = "zh")
    public void myTeamOpensDepartmentsChildGroupsAndMembers() throws Exception {
        login("13800000001");
        // Waits for three department rows. The third opens a member list whose two rows are that
        // department's child groups.
        List<View> groups = rows(list(team(MyTeamFragment.class)), 3);
        assertEquals(Arrays.asList("总经办", "行政部", "研发部"), texts(groups, R.id.title));
        click(groups.get(2));
        // The list activity is built from the Intent the row click started, because Robolectric
        // records started activities without launching them.
        MemberListActivity2 members = open(MemberListActivity2.class, started(host));
        assertEquals(Arrays.asList("前端组", "测试组"), texts(rows(list(members), 2), R.id.group));
        // a child group's member found by search shows that group as the department
        shadowOf(members).clickMenuItem(R.id.action_search);
        MaterialSearchView search = (MaterialSearchView) members.findViewById(R.id.search_view);
        search.setQuery("王强", false);
        // The suggestion list is the second child of the search view's first child, and clicking
        // its first entry opens that member's info page.
        ListView suggestions = (ListView) ((ViewGroup) search.getChildAt(0)).getChildAt(1);
        suggestions.performItemClick(null, 0, 0);
        assertEquals("前端组", text(open(MemberInfoActivity.class, started(members)), R.id.department));
        // Opening the first child group replaces the rows with its one member and adds a
        // breadcrumb whose second title is prefixed with " > ".
        click(rows(list(members), 2).get(0));
        List<View> rows = rows(list(members), 1);
        assertEquals(Arrays.asList("王强"), texts(rows, R.id.title));
        assertEquals(Arrays.asList("研发部", " > 前端组"), texts(rows((RecyclerView) members.findViewById(R.id.m_titles), 2), R.id.title));

        click(rows.get(0));
        MemberInfoActivity info = open(MemberInfoActivity.class, started(members));
        assertEquals("王强", text(info, R.id.name));
        assertEquals("前端组", text(info, R.id.department));

        // Clicking the first breadcrumb returns to the department level, where the two child-group
        // rows come back.
        click(rows((RecyclerView) members.findViewById(R.id.m_titles), 2).get(0));
        rows(list(members), 2);
        click(members, R.id.invite_new_fish);
        Intent invite = started(members);
        assertEquals(JoinTeamDigActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(3, invite.getIntExtra("mode", 0));
    }

    @Test
    public void myGroupsAreListedWithTheirMembers() throws Exception {
        login("13800000001");
        List<View> rows = rows(list(team(MyGroupFragment.class)), 1);
        assertEquals(Arrays.asList("项目小组"), texts(rows, R.id.gp_name));
        assertEquals(Arrays.asList("2人"), texts(rows, R.id.gp_num));
        // Each group row holds its own RecyclerView of members, so that list is found inside the
        // row rather than on the page.
        assertEquals(Arrays.asList("李娜", "王强"), texts(rows((RecyclerView) rows.get(0).findViewById(R.id.member_recyclerView), 2), R.id.member_name));
    }

    @Test
    public void aNewGroupIsSavedWithThePickedMembers() throws Exception {
        login("13800000001");
        View groups = team(MyGroupFragment.class);
        rows(list(groups), 1);
        click(groups.findViewById(R.id.add_group));
        // The Intent started by add_group is kept, because a result is later sent back to the host
        // with it.
        Intent intent = started(host);
        GroupEditActivity edit = open(GroupEditActivity.class, intent);
        ((EditText) edit.findViewById(R.id.group_name)).setText("周会小组");
        click(edit, R.id.add_member);
        Intent search = started(edit);
        assertEquals(MemberSearchActivity.class.getName(), search.getComponent().getClassName());
        // The picker itself is not run: its result is handed straight to the edit screen, which
        // adds one tag per returned member.
        shadowOf(edit).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("mSelectMemberList",
                (Serializable) new ArrayList<>(Arrays.asList(member("10002", "李娜"), member("10004", "赵敏")))));
        assertEquals(2, ((ViewGroup) edit.findViewById(R.id.container)).getChildCount());
        click(edit, R.id.confirm);
        waitToast("添加成功");
        // The new group follows the existing one at index 0 and stores the picked members' uids as
        // uuids, in pick order.
        JsonArray crowds = Backend.list("crowds");
        assertEquals("周会小组", crowds.get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("[10002, 10004]", uuids(crowds.get(1).getAsJsonObject()));

        // Even a cancelled result makes the group page reload, and it now shows two groups.
        shadowOf(host).receiveResult(intent, Activity.RESULT_CANCELED, null);
        rows(list(groups), 2);
    }

    @Test
    public void editingAGroupRenamesItAndRemovesMarkedMembers() throws Exception {
        login("13800000001");
        // Clicking an existing group opens the edit screen filled with its name and one tag per
        // member.
        click(rows(list(team(MyGroupFragment.class)), 1).get(0));
        GroupEditActivity edit = open(GroupEditActivity.class, started(host));
        ViewGroup tags = (ViewGroup) edit.findViewById(R.id.container);
        assertEquals("项目小组", text(edit, R.id.group_name));
        // Clicking a tag marks it, and clear_member removes marked tags, so of the two members
        // only uid 10003 stays in the saved group.
        click(tags.getChildAt(0));
        click(edit, R.id.clear_member);
        assertEquals(1, tags.getChildCount());
        ((EditText) edit.findViewById(R.id.group_name)).setText("前端小组");
        click(edit, R.id.confirm);
        waitToast("编辑成功");
        JsonObject crowd = Backend.find("crowds", "crowdId", "1");
        assertEquals("前端小组", crowd.get("name").getAsString());
        assertEquals("[10003]", uuids(crowd));
    }

    @Test
    public void deletingAGroupRemovesIt() throws Exception {
        login("13800000001");
        click(rows(list(team(MyGroupFragment.class)), 1).get(0));
        GroupEditActivity edit = open(GroupEditActivity.class, started(host));
        // The delete button is visible because an existing group is being edited.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.delete).getVisibility());
        click(edit, R.id.delete);
        waitToast("删除成功");
        // With that group deleted, no crowds remain in the Backend.
        assertEquals(0, Backend.list("crowds").size());
    }

    @Test
    public void membersArePickedByGroupAndInAGroupsMemberList() throws Exception {
        login("13800000001");
        final MemberSearchActivity search = open(MemberSearchActivity.class, picker(MemberSearchActivity.class));
        final ViewGroup groups = (ViewGroup) search.findViewById(R.id.groups);
        // One member is already chosen before any click, so the count starts at 1/1, and checking
        // the third group's box adds one more.
        waitText(search.findViewById(R.id.bottom_rl), R.id.result_num, "1/1");
        assertEquals("研发部", text(groups.getChildAt(4), R.id.title));
        click(groups.getChildAt(2).findViewById(R.id.check_bt));
        assertEquals("2/2", text(search, R.id.result_num));

        // Clicking a department row, rather than its box, opens its child groups in a frame.
        // Checking a child group adds its member and leaves that box selected.
        click(groups.getChildAt(4));
        final View frame = search.findViewById(R.id.id_framelayout);
        List<View> rows = rows((RecyclerView) frame.findViewById(R.id.id_recyclerview), 2);
        assertEquals(Arrays.asList("前端组", "测试组"), texts(rows, R.id.group));
        click(rows.get(1).findViewById(R.id.check_bt));
        assertEquals("3/3", text(search, R.id.result_num));
        assertTrue(rows.get(1).findViewById(R.id.check_bt).isSelected());
        click(frame.findViewById(R.id.close));
        assertEquals(View.VISIBLE, groups.getVisibility());

        shadowOf(search).clickMenuItem(R.id.action_confirm);
        // The result lists the members in the order they were chosen: the one chosen at the start,
        // then the group's member, then the child group's member.
        assertEquals(Arrays.asList("张伟", "李娜", "赵敏"), names(shadowOf(search).getResultIntent()));
    }

    @Test
    public void droppingAChildGroupsMemberInTheSelectionDialogKeepsThePickerGoing() throws Exception {
        login("13800000001");
        click(rows(list(team(MyGroupFragment.class)), 1).get(0));
        GroupEditActivity edit = open(GroupEditActivity.class, started(host));
        click(edit, R.id.add_member);
        MemberSearchActivity search = open(MemberSearchActivity.class, started(edit));
        // The edited group's two members arrive in mExistMemberList and start selected, hence 2/2.
        waitText(search.findViewById(R.id.bottom_rl), R.id.result_num, "2/2");
        click(search, R.id.open);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView result = (RecyclerView) dialog.findViewById(R.id.result);
        List<View> rows = rows(result, 2);
        // The row to mark is found by its name, so the test does not depend on the dialog's row
        // order.
        click(rows.get(texts(rows, R.id.name).indexOf("王强")));
        // delete drops the marked member: the dialog count falls to 1/1, only the other member
        // stays listed, and after close the bottom bar and the returned result agree.
        click(dialog.findViewById(R.id.delete));
        assertEquals("1/1", text(dialog.findViewById(R.id.result_num).getRootView(), R.id.result_num));
        assertEquals(Arrays.asList("李娜"), texts(rows(result, 1), R.id.name));
        click(dialog.findViewById(R.id.close));
        assertEquals("1/1", text(search.findViewById(R.id.bottom_rl), R.id.result_num));
        shadowOf(search).clickMenuItem(R.id.action_confirm);
        assertEquals(Arrays.asList("李娜"), names(shadowOf(search).getResultIntent()));
    }

    @Test
    public void participantsArePickedFromTheTeamPage() throws Exception {
        login("13800000001");
        MemberChoiceActivity choice = open(MemberChoiceActivity.class, picker(MemberChoiceActivity.class));
        final View team = page(choice, TeamChoiceFragment2.class);
        waitText(choice.findViewById(R.id.bottom_rl), R.id.result_num, "1/1");
        // On this picker's team page, the check_bt_rl area of a group row selects that group's
        // member, moving the count from 1/1 to 2/2.
        click(((ViewGroup) team.findViewById(R.id.groups)).getChildAt(2).findViewById(R.id.check_bt_rl));
        assertEquals("2/2", text(choice.findViewById(R.id.bottom_rl), R.id.result_num));
        shadowOf(choice).clickMenuItem(R.id.action_confirm);
        List<String> names = names(shadowOf(choice).getResultIntent());
        assertEquals(2, names.size());
        // Only the content is checked here, not the order.
        assertTrue(names.containsAll(Arrays.asList("张伟", "李娜")));
    }

    @Test
    public void organisationChartOpensAGroupsMembers() throws Exception {
        login("13800000001");
        OrganizationalActivity chart = Robolectric.buildActivity(OrganizationalActivity.class).setup().get();
        List<View> groups = rows(list(chart), 3);
        click(groups.get(0));
        // The chart passes the clicked group's name as groupName, and the member list is built
        // from that Intent.
        Intent intent = started(chart);
        assertEquals("总经办", intent.getStringExtra("groupName"));
        MemberListActivity members = open(MemberListActivity.class, intent);
        assertEquals(Arrays.asList("张伟"), texts(rows(list(members), 1), R.id.title));
    }

    @Test
    public void pickingAGroupsLastMemberChecksTheGroup() throws Exception {
        login("13800000001");
        // uid 10003 comes in pre-chosen. The groups page is on the second tab and fills later, so
        // the test waits for its two children: the group header and its member list.
        MemberChoiceActivity choice = open(MemberChoiceActivity.class, picker(MemberChoiceActivity.class, member("10003", "王强")));
        page(choice, TeamChoiceFragment2.class);
        click(((ViewGroup) choice.findViewById(R.id.tl_where)).getChildAt(1));
        View crowds = page(choice, TeamChoiceFragment.class);
        final ViewGroup groups = (ViewGroup) crowds.findViewById(R.id.groups);
        waitFor("the group 项目小组", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return groups.getChildCount() == 2;
            }
        });
        // Expanding the header shows the pre-chosen member already checked. Picking the other
        // member fills the group, so the header shows 2/2 and the group's own box turns on.
        click(groups.getChildAt(0));
        List<View> members = rows((RecyclerView) groups.getChildAt(1), 2);
        assertTrue(members.get(1).findViewById(R.id.check_bt).isSelected());
        click(members.get(0));
        assertEquals("2/2", text(groups.getChildAt(0), R.id.sel_number));
        assertTrue(groups.getChildAt(0).findViewById(R.id.check_bt).isSelected());
        assertEquals("2/2", text(choice.findViewById(R.id.bottom_rl), R.id.result_num));
    }

    @Test
    public void theSelectionDialogCountsAndDropsMarkedMembers() throws Exception {
        login("13800000001");
        final MemberChoiceActivity choice = open(MemberChoiceActivity.class, picker(MemberChoiceActivity.class,
                member("10002", "李娜"), member("10003", "王强")));
        page(choice, TeamChoiceFragment2.class);
        waitText(choice.findViewById(R.id.bottom_rl), R.id.result_num, "2/2");
        // both pages pre-select the members once their lists arrive: let the second arrive too
        waitFor("the groups page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View groups = page(choice, TeamChoiceFragment.class);
                return groups != null && ((ViewGroup) groups.findViewById(R.id.groups)).getChildCount() > 0;
            }
        });
        // In the dialog, the first number counts chosen members that are not marked and the second
        // counts all chosen members. Marking one of two gives 1/2, and deleting it gives 1/1.
        click(choice, R.id.open);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View sheet = dialog.findViewById(R.id.result_num).getRootView();
        assertEquals("2/2", text(sheet, R.id.result_num));
        click(rows((RecyclerView) dialog.findViewById(R.id.result), 2).get(0));
        assertEquals("1/2", text(sheet, R.id.result_num));
        click(dialog.findViewById(R.id.delete));
        assertEquals("1/1", text(sheet, R.id.result_num));
        click(dialog.findViewById(R.id.close));
        assertEquals("1/1", text(choice.findViewById(R.id.bottom_rl), R.id.result_num));
        // a mark is dropped on close, so the member is marked afresh after reopening
        click(choice, R.id.open);
        click(rows((RecyclerView) dialog.findViewById(R.id.result), 1).get(0));
        click(dialog.findViewById(R.id.close));
        click(choice, R.id.open);
        // Had the mark survived the close, this second click would have unmarked the member and
        // left 1/1. The expected 0/1 shows the click marked it afresh.
        click(rows((RecyclerView) dialog.findViewById(R.id.result), 1).get(0));
        assertEquals("0/1", text(sheet, R.id.result_num));
    }
}
