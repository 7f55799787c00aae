/*
 * Whereabouts message list: a ConferenceMsgFragment injected through its own component, whose
 * first load asks the presenter for a single message type.
 */
package com.obbetia.skyeasy.app.fragment;

import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerWhereMsgComponent;
import com.obbetia.skyeasy.di.module.ConferenceMsgModule;

/**
 * The stored whereabouts messages (type 1002); a long press deletes one.
 */
public class WhereMsgFragment extends ConferenceMsgFragment {

    public static final String FRAGMENT_TAG = WhereMsgFragment.class.getSimpleName();

    public static WhereMsgFragment newInstance() {
        return new WhereMsgFragment();
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // The module gets this fragment as its view, and inject sets mPresenter, which initData
        // calls.
        DaggerWhereMsgComponent.builder().appComponent(appComponent)
                .conferenceMsgModule(new ConferenceMsgModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // Uses the single-string form of loadMessage, where SystemMsgFragment passes an array of
        // types.
        mPresenter.loadMessage("1002");
    }
}
