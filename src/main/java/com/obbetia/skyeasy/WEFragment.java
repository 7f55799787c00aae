package com.obbetia.skyeasy;

import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.mvp.base.BasePresenter;

/**
 * Base of the app's fragments. Subclasses build their Dagger component in
 * setupFragmentComponent, return their layout from initView and load data in initData.
 */
public abstract class WEFragment<P extends BasePresenter> extends BaseFragment<P> {
}
