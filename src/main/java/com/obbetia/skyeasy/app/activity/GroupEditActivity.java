/*
 * Lets the user build a new personal group or edit an existing one, using a name field, a tag
 * cloud of chosen members, and buttons to add members, remove marked ones, save and delete.
 * initData reads an optional "personalGroup" extra and creates the two member lists that
 * setupViews and the handlers use. When the extra is present, the screen is in edit mode: the
 * delete button shows and the group's users are copied in as Members. Members picked in
 * MemberSearchActivity come back through onActivityResult. Saving turns the Members back into
 * Users and asks the presenter to add or edit the group, while delete asks it to remove the group
 * by crowd id.
 */
package com.obbetia.skyeasy.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.app.adapter.MemberTagAdapter;
import com.obbetia.skyeasy.app.widget.tabcloud.TagCloudLayout;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerMyGroupEditComponent;
import com.obbetia.skyeasy.di.module.MyGroupEditModule;
import com.obbetia.skyeasy.mvp.contract.MyGroupEditContract;
import com.obbetia.skyeasy.mvp.model.entity.Member;
import com.obbetia.skyeasy.mvp.model.entity.PersonalGroup;
import com.obbetia.skyeasy.mvp.model.entity.PersonalGroup.User;
import com.obbetia.skyeasy.mvp.presenter.MyGroupEditPresenter;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 自定义组建组
 */
public class GroupEditActivity extends WEActivity<MyGroupEditPresenter> implements MyGroupEditContract.View {


    @BindView(R.id.invite_member_title)
    TextView inviteMemberTitle;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.container)
    TagCloudLayout mJoinMemberTab;//参会人列表
    @BindView(R.id.clear_member)
    Button clearMember;//清除
    @BindView(R.id.delete)
    Button delete;//删除

    private MemberTagAdapter mJoinMemberAdapter;

    /**
     * Null for a new group. For an edit it is set from the intent, and the same object is updated
     * and sent to the presenter on save.
     */
    private PersonalGroup personalGroup;

    /**
     * Members currently in the group, displayed through mJoinMemberAdapter. This list is mutated
     * in place and followed by notifyDataSetChanged.
     */
    private List<Member> mSelectMemberList;
    /**
     * Members the user has marked for removal by tapping their tags.
     */
    private List<Member> mToDeleteMemberList;


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module that holds this activity as the view, then
        // injects the presenter into this activity.
        DaggerMyGroupEditComponent
                .builder()
                .appComponent(appComponent)
                .myGroupEditModule(new MyGroupEditModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews uses personalGroup and both member lists, so initData must already have set
        // them when it runs.
        setupViews();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_group_edit,null);
    }



    /**
     * 初始化view
     */
    private void setupViews() {
        //填充flowlayout
        mJoinMemberAdapter = new MemberTagAdapter(this, mSelectMemberList);
        mJoinMemberTab.setAdapter(mJoinMemberAdapter);
        mJoinMemberTab.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void itemClick(int position) {
                // A tap toggles the member: a marked one is unmarked and dropped from
                // mToDeleteMemberList, and an unmarked one is marked and added.
                if (mSelectMemberList.get(position).isTodelete()) {
                    mToDeleteMemberList.remove(mSelectMemberList.get(position));
                    mSelectMemberList.get(position).setTodelete(false);
                } else {
                    mSelectMemberList.get(position).setTodelete(true);
                    mToDeleteMemberList.add(mSelectMemberList.get(position));
                }
                // The clear button is red while at least one member is marked and grey otherwise.
                // For example, mark two and unmark one, and it stays red.
                if (mToDeleteMemberList.size() > 0) {
                    clearMember.setTextColor(getResources().getColor(R.color.btn_colorRed));
                    clearMember.setBackground(getResources().getDrawable(R.drawable.red_stroke_bg));
                } else {
                    clearMember.setTextColor(getResources().getColor(R.color.divider));
                    clearMember.setBackground(getResources().getDrawable(R.drawable.gray_stroke_bg));
                }
                mJoinMemberAdapter.notifyDataSetChanged();
            }
        });

        //修改名称的填充
        if(personalGroup!=null){
            // Only an existing group can be deleted, so setupViews shows the delete button just in
            // edit mode. deleteGroup relies on this because it reads personalGroup.
            delete.setVisibility(View.VISIBLE);
            fillDatas();
        }
    }

    @Override
    protected void initData() {
        personalGroup = (PersonalGroup) getIntent().getSerializableExtra("personalGroup");
        mSelectMemberList = new ArrayList<>();
        mToDeleteMemberList = new ArrayList<>();
    }

    /**
     * 修改名称填充
     */
    private void fillDatas(){
        // Each group user becomes a Member carrying its uuid and real name. A group with no user
        // list leaves the member list empty but still fills in the name.
        if(personalGroup.getUsers()!=null){
            for (User item:personalGroup.getUsers()) {
                Member member = new Member();
                member.setUid(item.getUuid());
                member.setName(item.getRealName());
                mSelectMemberList.add(member);
            }
            mJoinMemberAdapter.notifyDataSetChanged();
        }
        if(personalGroup.getName() !=null){
            groupName.setText(personalGroup.getName());
        }
    }


    /**
     * 添加参会人员
     */
    @OnClick(R.id.add_member)
    public void addMember() {
        Intent intent = new Intent(this, MemberSearchActivity.class);
        // The current members are passed so the search screen knows who is already in. The cast
        // holds because initData created the list as an ArrayList.
        intent.putExtra("mExistMemberList", (Serializable) mSelectMemberList
        );
        // Request code 0; onActivityResult checks only the result code.
        startActivityForResult(intent, 0);
    }


    /**
     * 删除选中的成员
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.clear_member)
    public void clearMember() {
        //已经有选定要删除的了
        if (mToDeleteMemberList.size() > 0) {
            // List.remove(Object) matches members through Member.equals. The marks are then
            // cleared and the button returns to grey.
            for (Member item : mToDeleteMemberList) {
                mSelectMemberList.remove(item);
            }
            mToDeleteMemberList.clear();
            clearMember.setTextColor(getResources().getColor(R.color.divider));
            clearMember.setBackground(getResources().getDrawable(R.drawable.gray_stroke_bg));
        }
        mJoinMemberAdapter.notifyDataSetChanged();
    }


    /**
     * 新建/修改群组
     */
    @OnClick(R.id.confirm)
    public void addGroup() {
        // A blank or whitespace-only name is rejected with a toast. The name saved afterwards is
        // the untrimmed text.
        if(TextUtils.isEmpty(groupName.getText().toString().trim())){
            ToastUtil.show(getString(R.string.group_names_can_not_be_empty));
        }else{
            if(personalGroup==null){
                //新增
                PersonalGroup personalGroup = new PersonalGroup();
                List<User> users = new ArrayList<>();
                for (Member item:mSelectMemberList) {
                    User user = new User();
                    user.setRealName(item.getName());
                    user.setUuid(item.getUid());
                    users.add(user);
                }
                personalGroup.setName(groupName.getText().toString());
                personalGroup.setUsers(users);
                mPresenter.requestAddGroup(personalGroup);
            }else{
                //修改
                List<User> users = new ArrayList<>();
                for (Member item:mSelectMemberList) {
                    User user = new User();
                    user.setRealName(item.getName());
                    user.setUuid(item.getUid());
                    users.add(user);
                }
                personalGroup.setName(groupName.getText().toString());
                personalGroup.setUsers(users);
                mPresenter.requestEditGroup(personalGroup);
            }
        }

    }

    /**
     * 删除群组
     */
    @OnClick(R.id.delete)
    public void deleteGroup() {
        // Reached only through the delete button, which setupViews shows only when personalGroup
        // is set.
        mPresenter.requestDeleteGroup(personalGroup.getCrowdId());
    }



    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so any other result leaves the members unchanged.
        switch (resultCode) {
            case RESULT_OK:
                // The returned list replaces the current members completely, and an empty or
                // missing list leaves no members. The list is refilled in place, and the adapter
                // is then notified.
                mSelectMemberList.clear();
                if(data.getSerializableExtra("mSelectMemberList")!=null&&((List<Member>)data.getSerializableExtra("mSelectMemberList")).size()>0){
                    mSelectMemberList.addAll((List<Member>) data.getSerializableExtra("mSelectMemberList"));
                }
                mJoinMemberAdapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }
}
