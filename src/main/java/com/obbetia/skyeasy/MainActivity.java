/*
 * Hosts the app's four-tab main screen: a ViewPager whose pages come from
 * MainLazyFragmentPagerAdapter, with the tab icons, labels and toolbar title kept in step with the
 * current page. Taps on the tab layouts and swipes both go through switchTabChoosed, which records
 * the index in mCurrntTabInt; taps then call switchContent to move the pager to that index. At
 * startup initData wires up the pager, asks the presenter for user info and the "index" ads, and
 * replays push bundles queued in MyJpushReceiver.unHandleReceives as NotificationActivity
 * launches. The presenter's ad result comes back through updateAd to the fragment on page 0.
 */
package com.obbetia.skyeasy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.obbetia.skyeasy.app.activity.JoinTeamDigActivity;
import com.obbetia.skyeasy.app.activity.NotificationActivity;
import com.obbetia.skyeasy.app.adapter.MainLazyFragmentPagerAdapter;
import com.obbetia.skyeasy.app.fragment.ConferenceFragment;
import com.obbetia.skyeasy.app.receiver.MyJpushReceiver;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerMainComponent;
import com.obbetia.skyeasy.di.module.MainModule;
import com.obbetia.skyeasy.mvp.contract.MainContract;
import com.obbetia.skyeasy.mvp.presenter.MainPresenter;

import java.util.HashMap;

import org.json.JSONObject;

public class MainActivity extends WEActivity<MainPresenter> implements MainContract.View, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @Nullable
    @BindView(R.id.viewpager)
    ViewPager mViewPager;    //内容区
    @Nullable
    @BindView(R.id.toolbar_title)
    TextView title;
    @Nullable
    @BindView(R.id.tab_iv_0)
    ImageButton tab0;
    @BindView(R.id.tab_iv_0_tx)
    TextView tab0tx;
    @Nullable
    @BindView(R.id.tab_iv_1)
    ImageButton tab1;
    @BindView(R.id.tab_iv_1_tx)
    TextView tab1tx;
    @Nullable
    @BindView(R.id.tab_iv_2)
    ImageButton tab2;
    @BindView(R.id.tab_iv_2_tx)
    TextView tab2tx;
    @Nullable
    @BindView(R.id.tab_iv_3)
    ImageButton tab3;
    @BindView(R.id.tab_iv_3_tx)
    TextView tab3tx;

    @Nullable
    @BindView(R.id.tab_iv_0_l)
    LinearLayout tab0_l;
    @Nullable
    @BindView(R.id.tab_iv_1_l)
    LinearLayout tab1_l;
    @Nullable
    @BindView(R.id.tab_iv_2_l)
    LinearLayout tab2_l;
    @Nullable
    @BindView(R.id.tab_iv_3_l)
    LinearLayout tab3_l;

    // 当前中间显示的Fragment
    private Fragment mCurrentFragment;

    /** 记录当前显示的Tab下标 */
    private int mCurrntTabInt = -1;
    /**
     * Guards the join-team prompt in onWindowFocusChanged. It is cleared only when the prompt
     * actually opens, so while companyType is non-zero the check runs again on every focus gain.
     */
    private boolean isfirstTime =  true;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the screen's Dagger component from the shared app component and a MainModule
        // bound to this view, then injects this activity; WEActivity_MembersInjector is what sets
        // mPresenter, which initData uses.
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (WEApplication)WEApplication.getContext();
        setupViews();
        setListener();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //判断公司类型进行提醒
        if(hasFocus&&isfirstTime) {
            if (WEApplication.getPrefs().getInt("companyType", 0) == 0) {
                Intent intent = new Intent(this, JoinTeamDigActivity.class);
                intent.putExtra("mode", 1);
                startActivity(intent);
                isfirstTime = false;
            }
        }
    }

    @Override
    protected View initView() {
        // Inflates with no parent and attachToRoot false, so the returned root view is handed back
        // to the base class unattached.
        return LayoutInflater.from(this).inflate(R.layout.activity_main_main, null, false);
    }

    @Override
    protected void initData() {
        mViewPager.setAdapter(new MainLazyFragmentPagerAdapter(getSupportFragmentManager()));
        // 整个应用程序总的ViewPager
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight and title in sync when the user swipes instead of
                // tapping a tab.
                switchTabChoosed(position);
                mCurrentFragment = ((MainLazyFragmentPagerAdapter)mViewPager.getAdapter()).getCurrentFragment(position);
                if (mCurrentFragment != null) {
                    // Calls onResume by hand on the fragment that just became visible, so that
                    // page can refresh each time it is selected.
                    mCurrentFragment.onResume();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //获取用户信息
        mPresenter.requestUserInfo();
        // Pushes that arrived before this screen existed are shown now, once the pager and
        // presenter are ready.
        checkUnHandleMsg();
        //拉取广告
        mPresenter.requestAds("index");
    }

    private void setupViews() {
    }

    private void setListener() {
        // Each tab layout reports to onClick, which maps its id to tab index 0 to 3.
        tab0_l.setOnClickListener(this);
        tab1_l.setOnClickListener(this);
        tab2_l.setOnClickListener(this);
        tab3_l.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning to the activity restores the last chosen tab; on first start (-1) it falls
        // back to tab 0.
        if (mCurrntTabInt != -1) {
            // switchTabChoosed must run first, because switchContent reads the mCurrntTabInt it
            // sets.
            switchTabChoosed(mCurrntTabInt);
            switchContent();
        } else {
            switchTabChoosed(0);
            switchContent();

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_iv_0_l:
                switchTabChoosed(0);
                switchContent();
                break;
            case R.id.tab_iv_1_l:
                switchTabChoosed(1);
                switchContent();
                break;
            case R.id.tab_iv_2_l:
                switchTabChoosed(2);
                switchContent();
                break;
            case R.id.tab_iv_3_l:
                switchTabChoosed(3);
                switchContent();
                break;
            default:
                break;
        }
    }

    /**通过TAB下标 切换 显示Fragment**/
    private void switchContent() {
        // Smooth-scrolls to the stored index; if the page changes, onPageSelected then calls
        // switchTabChoosed again with the same index, which simply repeats the same selection.
        mViewPager.setCurrentItem(mCurrntTabInt, true);
    }

    /**通过TAB下标 切换 选中TAB**/
    private void switchTabChoosed(int tab) {
        // Stored before the switch, so an index outside 0 to 3 is still recorded even though it
        // changes no view.
        mCurrntTabInt = tab;
        switch (tab) {
            // Each case selects exactly one icon and its label and clears the other three, then
            // sets the title for that tab.
            case 0:
                tab0.setSelected(true);
                tab1.setSelected(false);
                tab2.setSelected(false);
                tab3.setSelected(false);
                tab0tx.setSelected(true);
                tab1tx.setSelected(false);
                tab2tx.setSelected(false);
                tab3tx.setSelected(false);
                title.setText(R.string.conference_order);
                break;
            case 1:
                tab0.setSelected(false);
                tab1.setSelected(true);
                tab2.setSelected(false);
                tab3.setSelected(false);
                tab0tx.setSelected(false);
                tab1tx.setSelected(true);
                tab2tx.setSelected(false);
                tab3tx.setSelected(false);
                title.setText(R.string.Todo_item);
                break;
            case 2:
                tab0.setSelected(false);
                tab1.setSelected(false);
                tab2.setSelected(true);
                tab3.setSelected(false);
                tab0tx.setSelected(false);
                tab1tx.setSelected(false);
                tab2tx.setSelected(true);
                tab3tx.setSelected(false);
                title.setText(R.string.team);
                break;
            case 3:
                tab0.setSelected(false);
                tab1.setSelected(false);
                tab2.setSelected(false);
                tab3.setSelected(true);
                tab0tx.setSelected(false);
                tab1tx.setSelected(false);
                tab2tx.setSelected(false);
                tab3tx.setSelected(true);
                title.setText(R.string.my);
                break;
            default:
                break;
        }
    }

    /**
     * The MainContract.View callbacks below are left empty: this screen shows no loading state or
     * messages and ignores finish and launch requests from the presenter.
     */
    @Override
    public void killMyself() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void onRefresh() {
    }

    // 处理已接收但尚未处理的推送消息
    public void checkUnHandleMsg() {
        if (MyJpushReceiver.unHandleReceives.size() > 0) {
            // Declared outside the loop and reset for each bundle. A bundle with empty, unparsable
            // or msgType-less extras has no type.
            String msgType = null;
            for (Bundle b : MyJpushReceiver.unHandleReceives.values()) {
                // Reset on every pass so a type read from an earlier bundle cannot carry over to
                // this one.
                msgType = null;
                String messageS = b.getString(JPushInterface.EXTRA_EXTRA);
                if (!TextUtils.isEmpty(messageS)) {
                    try {
                        JSONObject extraJson = new JSONObject(messageS);
                        if (extraJson.length() > 0) {
                            // Concatenating with "" turns any JSON value into a string, so a
                            // numeric msgType 1001 and a string "1001" compare the same. A missing
                            // key throws and leaves msgType null.
                            msgType = "" + extraJson.get("msgType");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //同一会议的通知只传一个
                if (msgType != null && (msgType.equals("1001") || msgType.equals("1008") || msgType.equals("2001")) && WEApplication.hasConferenceNoty) {
                    continue;
                }
                WEApplication.hasConferenceNoty = true;

                Intent i = new Intent(this, NotificationActivity.class);
                // Starts each notification as a new task, with the original push extras copied in
                // unchanged.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtras(b);
                startActivity(i);
            }
            // Cleared after the loop, so each queued bundle is handled at most once, including the
            // ones that were skipped.
            MyJpushReceiver.unHandleReceives.clear();
        }
    }

    /** 按返回键时将应用退到后台 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background instead of finishing the main screen.
            // false is returned for every key and super.onKeyDown is never called.
            moveTaskToBack(true);
        }

        return false;
    }


    @Override
    public void updateAd(HashMap<String, String> file_maps) {
        // Ads always go to page 0 and are cast to ConferenceFragment, so the adapter's first page
        // has to be that type.
        ConferenceFragment currentFragment = (ConferenceFragment) ((MainLazyFragmentPagerAdapter)mViewPager.getAdapter()).getCurrentFragment(0);
        currentFragment.updateAd(file_maps);
    }
}
