/*
 * Fragment-scoped presenter with no requests of its own; it only hands the injected model and view
 * to BasePresenter.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.WhereContract;

import javax.inject.Inject;

@FragmentScope
public class WherePresenter extends BasePresenter<WhereContract.Model, WhereContract.View> {

    @Inject
    public WherePresenter(WhereContract.Model model, WhereContract.View rootView) {
        super(model, rootView);
    }
}
