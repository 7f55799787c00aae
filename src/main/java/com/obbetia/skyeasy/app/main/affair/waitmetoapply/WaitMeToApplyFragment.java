/*
 * Displays a paged list loaded by the presenter and drives audit actions on its items.
 * setupFragmentComponent injects the presenter. initData registers on EventBus, inflates the
 * empty-state stub and loads the first page only when the network is up and both WEApplication
 * checks pass. The presenter later calls setAdapter, which attaches the adapter, the layout
 * manager and the pull listeners: pull-down clears and reloads, and pull-up loads the next page.
 * EventBus messages carry a chosen item into a dialog, bring back the dialog's result as a status
 * map that becomes an audit call, and trigger reloads after the audit.
 */
package com.obbetia.skyeasy.app.main.affair.waitmetoapply;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.BindView;

import com.obbetia.skyeasy.BaseMsgEvent;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.WEFragment;
import com.obbetia.skyeasy.app.main.affair.detail.MyApplicationDetailActivity;
import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationListItem;
import com.obbetia.skyeasy.app.widget.itemtouchhelper.ItemTouchHelperExtension;
import com.obbetia.skyeasy.app.widget.shswiperefreshlayout.core.SHSwipeRefreshLayout;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.utils.GuestDialog;
import com.obbetia.skyeasy.utils.NetUtils;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitMeToApplyFragment extends WEFragment<WaitMeToApplyPresenter> implements WaitMeToApplyContract.View, SwipeRefreshLayout.OnRefreshListener {

    public static final String FRAGMENT_TAG = WaitMeToApplyFragment.class.getSimpleName();
    public ItemTouchHelperExtension.Callback mCallback;
    public ItemTouchHelperExtension mItemTouchHelper;
    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.SHswipeRefreshLayout)
    SHSwipeRefreshLayout mSHSwipeRefreshLayout;
    /**
     * Item chosen by the last "approval" event; the later "status" event audits this same item, so
     * the two events must arrive in that order.
     */
    MyApplicationListItem data;
    /**
     * Only a scratch copy used by changeDisturbStatus; the stored preference holds the real state.
     */
    private int disturbStatus;
    private boolean isLoadingMore;
    /**
     * Both stub and image are filled by initViewStub, which must run before showViewstub can set
     * an image.
     */
    private ViewStub stub;
    private ImageView image;

    public static WaitMeToApplyFragment newInstance() {
        return new WaitMeToApplyFragment();
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerWaitMeToApplyComponent.builder()
                .appComponent(appComponent)
                .waitMeToApplyModule(new WaitMeToApplyModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_application, null);
    }

    @Override
    protected void initData() {

        // Paired with unregister in onDestroy; until then, events are delivered to Event on the
        // main thread.
        EventBus.getDefault().register(this);
        // Must come before the showViewstub call below, which needs the image view looked up here.
        initViewStub();
        // Offline, the error image is shown and nothing loads. Online, the first page is requested
        // only when the company-type check and the audit-status check both pass; otherwise nothing
        // loads and no message appears.
        if (!NetUtils.isNetworkConnected(getActivity())) {
            showViewstub(R.mipmap.net_error);
        } else {
            if (WEApplication.checkCompanyType(getActivity(), true)) {
                if (WEApplication.checkAuditStatus(getActivity())) {
                    // Called with true wherever the list is loaded from the start; only the
                    // pull-up onLoading passes false.
                    mPresenter.myAuditGuestMealsByGroup(true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setAdapter(WaitMeToApplyRecycleAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
        initRecycleView(adapter);
        initSwipeRefreshLayout();

    }

    private void initRecycleView(WaitMeToApplyRecycleAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        configRecycleView(mRecyclerView, layoutManager);

    }

    private void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the pull-down animation; every refresh branch that does not start a load calls
        // this so the spinner does not hang.
        mSHSwipeRefreshLayout.finishRefresh();
    }

    @Override
    public void startLoadMore() {
        isLoadingMore = true;
    }

    @Override
    public void endLoadMore() {
        // Clears the flag and stops the pull-up animation, so it serves both when a page arrives
        // and when a pull-up happens offline.
        isLoadingMore = false;
        mSHSwipeRefreshLayout.finishLoadmore();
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

    }

    @Override
    public void onRefresh() {
        if (!NetUtils.isNetworkConnected(getActivity())) {
            showViewstub(R.mipmap.net_error);
            hideLoading();
            endLoadMore();
            // An offline refresh empties the list so stale rows do not sit behind the error image.
            mPresenter.clearList();
        } else {
            hideViewstub();
            if (WEApplication.checkCompanyType(getActivity(), true)) {
                if (WEApplication.checkAuditStatus(getActivity())) {
                    mPresenter.myAuditGuestMealsByGroup(true);
                } else {
                    hideLoading();                                                  //用户未审核
                }
            } else {
                hideLoading();                                                     //非用户企业
            }
        }


    }

    private void initSwipeRefreshLayout() {

        mSHSwipeRefreshLayout.setOnRefreshListener(new SHSwipeRefreshLayout.SHSOnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!NetUtils.isNetworkConnected(getActivity())) {
                    showViewstub(R.mipmap.net_error);
                    hideLoading();
                    endLoadMore();
                    mPresenter.clearList();
                } else {
                    hideViewstub();
                    if (!WEApplication.checkCompanyType(getActivity(), true)) {
                        hideLoading();
                    } else {
                        if (!WEApplication.checkAuditStatus(getActivity())) {
                            hideLoading();
                        } else {
                            // The list is cleared before the request, so its rows vanish until the
                            // new first page comes back.
                            mPresenter.clearList();
                            mPresenter.myAuditGuestMealsByGroup(true);
                        }
                    }
                }

            }

            @Override
            public void onLoading() {
                if (!NetUtils.isNetworkConnected(getActivity())) {
                    // An offline pull-up only stops the spinner; no page is requested.
                    endLoadMore();
                } else {
                    mPresenter.myAuditGuestMealsByGroup(false);
                }

            }

            @Override
            public void onRefreshPulStateChange(float v, int pullState) {
                // Neither pull-state hook acts on any state.
                switch (pullState) {
                    default:
                        break;
                }
            }

            @Override
            public void onLoadmorePullStateChange(float v, int pullState) {
                switch (pullState) {
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void goWhereEdit(MyApplicationListItem data) {
        Intent intent = new Intent(getActivity(), MyApplicationDetailActivity.class);
        intent.putExtra("id", data.getId());
        intent.putExtra("type", "2");
        intent.putExtra("status", data.getStatus());
        intent.putExtra("companyAuditor", data.getAuditor());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BaseMsgEvent msg) {
        if (msg.getMessageType().equals("approval")) {
            // Stored in the field so that the following "status" event acts on the same item; the
            // dialog receives it too.
            data = (MyApplicationListItem) msg.getData();
            if (data != null) {
                mshowDialog(getResources().getText(R.string.wait3) + "", getResources().getText(R.string.wait4) + "", 2, data);
            }
        }
        if (msg.getMessageType().equals("status")) {
            // Unchecked cast: the sender must supply a map whose "edit" and "mystatus" entries are
            // strings.
            Map<String, String> map = (Map<String, String>) msg.getData();
            if (map != null) {
                String edit = map.get("edit");
                String mystatus = map.get("mystatus");
                //通过判断mystatus的值,来判断状态是通过还是驳回
                if (data != null) {
                    // Traced: mystatus "0" with item status "0" sends audit value 1, and with item
                    // status "1" it sends 2; any other item status sends nothing. mystatus "1"
                    // sends -1 whatever the item status. The item id must parse as an int, or
                    // NumberFormatException is thrown.
                    if (mystatus.equals("0")) {
                        //如果当前状态是待审核的,那么通过审核变为开始,如果是审核通过,那么通过审核变为结束(作废)
                        if (data.getStatus().equals("0")) {
                            mPresenter.auditGuestMeals(Integer.parseInt(data.getId()), 1, data.getStatus(), edit);
                        } else if (data.getStatus().equals("1")) {
                            mPresenter.auditGuestMeals(Integer.parseInt(data.getId()), 2, data.getStatus(), edit);
                        }
                    } else if (mystatus.equals("1")) {
                        mPresenter.auditGuestMeals(Integer.parseInt(data.getId()), -1, data.getStatus(), edit);
                    }

                }

            }
        }
        // Both follow-up messages clear the list and reload the first page so it reflects the
        // audit outcome.
        if (msg.getMessageType().equals("sendwaitmetoapply")) {
            mPresenter.clearList();
            mPresenter.myAuditGuestMealsByGroup(true);
        }
        if (msg.getMessageType().equals("sendwaitmetoapplyerror")) {
            // Only the two listed codes show a toast; any other code just triggers the reload
            // below.
            String code = (String) msg.getData();
            if (code.equals("40501"))
                ToastUtil.show(getResources().getText(R.string.wait1) + "");
            if (code.equals("40502"))
                ToastUtil.show(getResources().getText(R.string.wait2) + "");
            mPresenter.clearList();
            mPresenter.myAuditGuestMealsByGroup(true);
        }
    }

    private void mshowDialog(String name, String ButtonName, int type, MyApplicationListItem data) {
        GuestDialog dialog = new GuestDialog(getActivity(), name, ButtonName, type, data);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode: any result of 1 hides the empty-state image and
        // reloads, and other results are ignored.
        switch (resultCode) {
            case 1:
                hideViewstub();
                mPresenter.myAuditGuestMealsByGroup(true);
                break;
        }
    }

    public void initViewStub() {
        // The stub is inflated once here, and the image is then looked up from the root by its own
        // id.
        stub = (ViewStub) mRootView.findViewById(R.id.viewstub_image);
        stub.inflate();

        image = (ImageView) mRootView.findViewById(R.id.viewstub_demo_imageview);
    }

    @Override
    public void showViewstub(int id) {
        // The image is set before the visibility change, so initViewStub must already have found
        // the image view.
        image.setImageResource(id);

        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideViewstub() {
        if (stub != null) {
            stub.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeDisturbStatus() {
        // The field's current value is used only as the default when the key is absent. A stored 0
        // becomes 1 and a stored 1 becomes 0; any other value is left unchanged. commit writes
        // synchronously on the calling thread.
        disturbStatus = WEApplication.getPrefs().getInt("disturbStatus", disturbStatus);
        if (disturbStatus == 0) {
            WEApplication.getPrefs().edit().putInt("disturbStatus", 1).commit();
        } else if (disturbStatus == 1) {
            WEApplication.getPrefs().edit().putInt("disturbStatus", 0).commit();
        }
    }

}
