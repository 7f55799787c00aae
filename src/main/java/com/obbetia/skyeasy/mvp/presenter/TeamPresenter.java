/*
 * Presenter for the team fragment that only passes its model and view to BasePresenter and adds no
 * requests or state.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.TeamContract;

import javax.inject.Inject;

@FragmentScope
public class TeamPresenter extends BasePresenter<TeamContract.Model, TeamContract.View> {


    @Inject
    public TeamPresenter(TeamContract.Model model, TeamContract.View rootView) {
        super(model, rootView);
    }




}
