/*
 * Shows the conference list as two pages, the conferences the user launched and the invitations,
 * in a ViewPager controlled by a segmented tab bar. Two listeners keep the tab and the page in
 * step, each one moving the other. When data is initialised, it also works through the pending
 * push messages stored in MyJpushReceiver.unHandleReceives and opens NotificationActivity for
 * them. The shared WEApplication.hasConferenceNoty flag limits conference notifications to one at
 * a time.
 */
package com.obbetia.skyeasy.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.adapter.ConferenceFragmentPagerAdapter;
import com.obbetia.skyeasy.app.receiver.MyJpushReceiver;
import com.obbetia.skyeasy.app.widget.segmenttab.OnTabSelectListener;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.contract.ConferenceListContract;
import com.obbetia.skyeasy.mvp.presenter.ConferenceListPresenter;

import org.json.JSONObject;

/**
 * Description:   会议列表
 */
public class ConferenceListActivity extends WEActivity<ConferenceListPresenter>
        implements ConferenceListContract.View {


    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tl_where)
    SegmentTabLayout mTab;
    private ConferenceFragmentPagerAdapter pagerAdapter;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews needs the bound viewPager and mTab, so it runs only after super.onCreate has
        // returned.
        setupViews();
    }

    @Override
    protected View initView() {
        // With a null parent and attachToRoot false, the root view comes back detached, and its
        // XML layout_ attributes are not resolved against any parent here.
        return LayoutInflater.from(this).inflate(R.layout.activity_conference_list,null,false);
    }

    private void setupViews() {
        // The same array feeds both the pager adapter and the tab bar, so tab index i and page
        // index i name the same list: 0 is I_launched_it and 1 is invitation.
        String[] tabtitles = new String[]{getString(R.string.I_launched_it),getString(R.string.invitation)};
        pagerAdapter = new ConferenceFragmentPagerAdapter(getSupportFragmentManager(),this,tabtitles);
        viewPager.setAdapter(pagerAdapter);
        mTab.setTabData(tabtitles);
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager. The pager's onPageSelected then calls setCurrentTab
                // with the same index, which keeps both in step whether the user taps or swipes.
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
                // Swipes reach the tab bar only through this call.
                mTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
    public void killMyself() {

    }


    @Override
    protected void initData() {

        // Pending pushes are checked each time initData runs, so messages that arrived before this
        // screen opened are handled now.
        checkUnHandleMsg();
    }


    /**
     * 检测是否有未处理的推送消息
     */
    public void checkUnHandleMsg() {
        // Nothing happens for an empty map. Otherwise every stored Bundle is handled in turn, and
        // the whole map is cleared after the loop.
        if(MyJpushReceiver.unHandleReceives.size()>0){
            String msgType = null;
            for(Bundle bundle : MyJpushReceiver.unHandleReceives.values()){
                // Reset for each bundle, so a type parsed from an earlier message never carries
                // over to a message whose extras are missing or cannot be parsed.
                msgType = null;
                String messageS = bundle.getString(JPushInterface.EXTRA_EXTRA);
                if (!TextUtils.isEmpty(messageS)) {
                    try {
                        JSONObject extraJson = new JSONObject(messageS);
                        if (extraJson.length() > 0) {
                            // Concatenating with an empty string turns any JSON value into text;
                            // for example, a numeric 1001 becomes "1001". A missing msgType key
                            // makes get throw JSONException, which the catch logs, leaving msgType
                            // null.
                            msgType = extraJson.get("msgType") + "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only the three listed type codes count as conference notifications. A null type,
                // from empty extras or a parse failure, never does.
                boolean isConferenceNoty = msgType!=null&&(msgType.equals("1001")
                        ||msgType.equals("1008")
                        ||msgType.equals("2001"));

                // A conference message is dropped while the flag is already set. Any other
                // message, or the first conference message, opens NotificationActivity and sets
                // the flag.
                if(isConferenceNoty&&WEApplication.hasConferenceNoty){
                    //已经有会议通知
                }else{
                    //同时只可以有一个它的通知存在
                    WEApplication.hasConferenceNoty = true;
                    Intent intent = new Intent(ConferenceListActivity.this,NotificationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The stored bundle's extras are copied onto the intent, so
                    // NotificationActivity receives the same push data the receiver kept.
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
            // Cleared once after the loop, so every bundle, including dropped conference ones, is
            // removed and not handled again on a later check.
            MyJpushReceiver.unHandleReceives.clear();
        }
    }

}
