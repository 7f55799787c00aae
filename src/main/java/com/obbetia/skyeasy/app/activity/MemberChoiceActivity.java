/*
 * Lets the user pick members from two pager pages, team and group, and returns the picks to the
 * caller when the confirm menu item is pressed. The selection is a map keyed by uid, and
 * mSelectMemberList mirrors it. Both the main five-column grid and the bottom dialog's grid show
 * the mirrored list. After every change the list is cleared and refilled from the map's values, so
 * its order follows the HashMap's iteration order. The page fragments are fetched lazily from the
 * pager adapter by index and cast by page: index 0 to TeamChoiceFragment2, index 1 to
 * TeamChoiceFragment. Search, matching and finish are all delegated to those fragments.
 */
package com.obbetia.skyeasy.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.app.adapter.MemberChoicePagerAdapter;
import com.obbetia.skyeasy.app.adapter.MemberSedResultTagAdapter;
import com.obbetia.skyeasy.app.fragment.TeamChoiceFragment;
import com.obbetia.skyeasy.app.fragment.TeamChoiceFragment2;
import com.obbetia.skyeasy.app.widget.segmenttab.OnTabSelectListener;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;
import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.entity.Member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberChoiceActivity extends WEActivity {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tl_where)
    SegmentTabLayout mTab;
    /**
     * Supplies the two page fragments by index through getCurrentFragment, and the rest of the
     * class depends on it for that.
     */
    private MemberChoicePagerAdapter pagerAdapter;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_member_choice_page, null);
    }

    @Override
    protected void initData() {
        setupViews();
    }

    @BindView(R.id.search)
    ImageView search;

    /*******************************
     * data
     ***************************************/
    public Map<String, Member> mSelectMemberMap = new HashMap<String, Member>();
    /**
     * Both grid adapters are built over this same list instance, so each rebuild shows in either
     * grid once that adapter is notified.
     */
    public List<Member> mSelectMemberList = new ArrayList<Member>();
    private List<Member> mExistMemberList = new ArrayList<>();

    @BindView(R.id.result)
    RecyclerView mRecyclerView;
    private MemberSedResultTagAdapter mSelectAdapter;
    /**
     * Page index: 0 is the team page and any other value is the group page. It stays 0 until a
     * page change is reported.
     */
    private int currentPosition;
    /**
     * Stays null until the first page selection or the first method that needs it. Each user
     * null-checks it and fetches it from pagerAdapter.
     */
    private BaseFragment teamFragment;
    private BaseFragment groupFragment;
    @BindView(R.id.result_num)
    TextView resultNum;

    private void setupViews() {
        // The order of the titles fixes the indexes shared by the tab bar, the pager and
        // getCurrentFragment: 0 is the team page and 1 is the group page.
        String[] __titles = new String[]{getString(R.string.my_team), getString(R.string.my_group)};
        pagerAdapter = new MemberChoicePagerAdapter(getSupportFragmentManager(), this, __titles);
        viewPager.setAdapter(pagerAdapter);
        mTab.setTabData(__titles);
        // The tab listener drives the pager and the page listener below drives the tab, so swiping
        // and tapping keep both in step.
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTab.setCurrentTab(position);
                // Both fragments are fetched again on every page change, so the cached references
                // follow whatever the adapter currently holds.
                teamFragment = pagerAdapter.getCurrentFragment(0);
                groupFragment = pagerAdapter.getCurrentFragment(1);
                currentPosition = position;
                // Only the page just selected re-runs matchingData. Its fragment must be the type
                // cast here, or the cast throws ClassCastException.
                if (currentPosition == 0) {
                    ((TeamChoiceFragment2) teamFragment).matchingData();
                } else {
                    ((TeamChoiceFragment) groupFragment).matchingData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both grids are built once, here. open() and the dialog's listeners rely on the fields
        // set by these two calls.
        initRecycleView();
        initDialog();

    }

    @OnClick(R.id.search)
    public void openSearch() {
        // Search acts on the visible page: openSearch is forwarded to that page's fragment, which
        // is fetched first if it is not cached.
        if (currentPosition == 0) {
            if (teamFragment == null) {
                teamFragment = pagerAdapter.getCurrentFragment(0);
            }
            ((TeamChoiceFragment2) teamFragment).openSearch();
        } else {
            if (groupFragment == null) {
                groupFragment = pagerAdapter.getCurrentFragment(1);
            }
            ((TeamChoiceFragment) groupFragment).openSearch();
        }
    }


    private void initRecycleView() {
        // Five columns, and each item spans one column, so the selected members wrap in rows of
        // five.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mSelectAdapter = new MemberSedResultTagAdapter(mSelectMemberList);
        mRecyclerView.setAdapter(mSelectAdapter);

        // Tapping a member in the main grid does nothing; members are removed only through the
        // bottom dialog.
        mSelectAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<Member>() {
            @Override
            public void onItemClick(View view, final Member data, final int position) {
            }
        });

    }

    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;

    //弹出底部dialog按钮
    @OnClick(R.id.open)
    public void open() {
        // The dialog is created in initDialog during initData, so this guard only matters if the
        // click arrives before that.
        if (dialog != null) {
            // The bottom bar is hidden while the dialog is up; the dialog's close button makes it
            // visible again.
            bottomRl.setVisibility(View.INVISIBLE);
            // Nothing is marked for deletion when the dialog opens, so both numbers equal the
            // selection size, for example "4/4".
            digResultNum.setText(mSelectMemberList.size() + "/" + mSelectMemberList.size());
            memberSedResultTagAdapter.notifyDataSetChanged();
            dialog.show();
        }
    }

    /**
     * dialog
     */
    private Dialog dialog;// 自定义Dialog
    private RecyclerView mDigRecyclerView;
    private MemberSedResultTagAdapter memberSedResultTagAdapter;
    private Button delete;
    private TextView digResultNum;
    private TextView close;

    public void initDialog() { //底部删除项目
        // The dialog is not cancelable by touch or back, so its close button is the only way to
        // dismiss it and reset the pending deletions.
        dialog = new Dialog(MemberChoiceActivity.this, R.style.Theme_Light_Dialog);

        View dialogView = LayoutInflater.from(MemberChoiceActivity.this).inflate(R.layout.bottom_dialog_recyclerview, null);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialogStyle); //添加动画

        // With no decor padding, the MATCH_PARENT width below spans the whole screen width.
        window.getDecorView().setPadding(0, 0, 0, 0); // 设置padding为0，这样window的内容部分就能全屏显示了

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度持平
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        mDigRecyclerView = dialogView.findViewById(R.id.result);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        mDigRecyclerView.setLayoutManager(gridLayoutManager);
        // A second adapter over the same mSelectMemberList, so deletions made through the map and
        // rebuild show in both grids.
        memberSedResultTagAdapter = new MemberSedResultTagAdapter(mSelectMemberList);
        mDigRecyclerView.setAdapter(memberSedResultTagAdapter);
        // Members marked for deletion but not yet removed. The item, close and delete listeners
        // all capture this same list.
        final List<Member> delList = new ArrayList<Member>();
        memberSedResultTagAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<Member>() {
            @Override
            public void onItemClick(View view, final Member data, final int position) {
                // Toggle the member in the pending delete list
                if (!((TextView) view.findViewById(R.id.name)).isSelected()) {
                    // The selected state of the item's name TextView marks an item as pending. An
                    // unselected item is added here, a selected one is removed, and the state is
                    // flipped at the end.
                    delList.add(data);
                } else if (((TextView) view.findViewById(R.id.name)).isSelected()) {
                    delList.remove(data);
                }
                // The delete button appears once anything is pending. This handler never hides it
                // again; only the close button does.
                if (delList.size() > 0) {
                    delete.setVisibility(View.VISIBLE);
                }
                // Shows the members that would remain over the current total. With 5 selected and
                // 2 marked it reads "3/5".
                digResultNum.setText(mSelectMemberList.size() - delList.size() + "/" + mSelectMemberList.size());
                ((TextView) view.findViewById(R.id.name)).setSelected(!((TextView) view.findViewById(R.id.name)).isSelected());
            }
        });

        // The delete field is assigned after the close listener that uses it. This works because
        // the listeners only run on a click, after initDialog has returned.
        digResultNum = dialogView.findViewById(R.id.result_num);
        close = dialogView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing drops the pending marks without removing anyone, then refreshes the main
                // grid and its count.
                dialog.dismiss();
                delList.clear();
                delete.setVisibility(View.INVISIBLE);
                bottomRl.setVisibility(View.VISIBLE);
                mSelectAdapter.notifyDataSetChanged();
                resultNum.setText(mSelectMemberList.size() + "/" + mSelectMemberList.size());
            }
        });
        delete = dialogView.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each pending member is unflagged and removed from the map by uid. The list is
                // then rebuilt from what remains in the map.
                for (Member member : delList) {
                    member.setSelected(false);
                    mSelectMemberMap.remove(member.getUid());
                }
                delList.clear();
                mSelectMemberList.clear();
                mSelectMemberList.addAll(mSelectMemberMap.values());
                digResultNum.setText(mSelectMemberList.size() + "/" + mSelectMemberList.size());
                memberSedResultTagAdapter.notifyDataSetChanged();
                //匹配界面动态选中状态
                if (teamFragment == null) {
                    // Both fragments re-run matchingData, because the removed members may have
                    // been picked on either page.
                    teamFragment = pagerAdapter.getCurrentFragment(0);
                }
                if (groupFragment == null) {
                    groupFragment = pagerAdapter.getCurrentFragment(1);
                }
                ((TeamChoiceFragment2) teamFragment).matchingData();
                ((TeamChoiceFragment) groupFragment).matchingData();
            }
        });

    }

    public void matchingUI() {

    }

    /**
     * Replaces the selection with the current page fragment's mSelectMemberMap; picks from the
     * other page are dropped. Views are not refreshed here, so callers need notifyDataSetChanged
     * afterwards.
     */
    public void matchingData() {
        mSelectMemberMap.clear();
        if (currentPosition == 0) {
            if (teamFragment == null) {
                teamFragment = pagerAdapter.getCurrentFragment(0);
            }
            for (Member member : ((TeamChoiceFragment2) teamFragment).mSelectMemberMap.values()) {
                mSelectMemberMap.put(member.getUid(), member);
            }
        } else {
            if (groupFragment == null) {
                groupFragment = pagerAdapter.getCurrentFragment(1);
            }
            for (Member member : ((TeamChoiceFragment) groupFragment).mSelectMemberMap.values()) {
                mSelectMemberMap.put(member.getUid(), member);
            }
        }

        mSelectMemberList.clear();
        mSelectMemberList.addAll(mSelectMemberMap.values());
    }

    /**
     * Refreshes only the main grid and its count. The dialog's adapter is refreshed when the
     * dialog opens.
     */
    public void notifyDataSetChanged() {
        resultNum.setText(mSelectMemberList.size() + "/" + mSelectMemberList.size());
        mSelectAdapter.notifyDataSetChanged();
    }

    /**
     * Merges the given members into the selection by uid. A member with a uid already present
     * replaces the old entry, and other entries are kept.
     */
    public void fillData(List<Member> exists) {
        for (Member member : exists) {
                mSelectMemberMap.remove(member.getUid());
                mSelectMemberMap.put(member.getUid(), member);
        }
        mSelectMemberList.clear();
        mSelectMemberList.addAll(mSelectMemberMap.values());
        resultNum.setText(mSelectMemberList.size() + "/" + mSelectMemberList.size());
        mSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_new, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId(); //noinspection SimplifiableIfStatement
        // Confirm returns the selection under the extra "mSelectMemberList" with RESULT_OK. The
        // cast relies on the field being an ArrayList, which is Serializable.
        switch (id) {
            case R.id.action_confirm:
                Intent mIntent = new Intent();
                mIntent.putExtra("mSelectMemberList", (Serializable) mSelectMemberList);
                setResult(RESULT_OK, mIntent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // After finishing the activity, both page fragments are told to finish too. Any fragment
        // never cached is fetched from the adapter first.
        super.finish();
        if (teamFragment == null) {
            teamFragment = pagerAdapter.getCurrentFragment(0);
        }
        if (groupFragment == null) {
            groupFragment = pagerAdapter.getCurrentFragment(1);
        }

        ((TeamChoiceFragment2) teamFragment).finish();
        ((TeamChoiceFragment) groupFragment).finish();

    }

}
