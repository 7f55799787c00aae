/*
 * Shows the system messages: a ConferenceMsgFragment that is injected through its own
 * system-message component, and whose first load asks the presenter for four message types at
 * once.
 */
package com.obbetia.skyeasy.app.fragment;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerSystemMsgComponent;
import com.obbetia.skyeasy.di.module.ConferenceMsgModule;

/**
 * 系统消息：下线、审核、移出团队、重置密码
 */
public class SystemMsgFragment extends ConferenceMsgFragment {

    public static final String FRAGMENT_TAG = SystemMsgFragment.class.getSimpleName();

    public static SystemMsgFragment newInstance() {
        return new SystemMsgFragment();
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component on the app's shared component and hands this fragment to the module
        // as its view; inject then sets mPresenter, which initData calls.
        DaggerSystemMsgComponent.builder().appComponent(appComponent)
                .conferenceMsgModule(new ConferenceMsgModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // Here loadMessage takes an array of type codes, where WhereMsgFragment passes one string.
        mPresenter.loadMessage(new String[]{"1003", "1004", "1006", "1007"});
    }
}
