/*
 * Presenter for the conference list that only passes its model and view to BasePresenter; the
 * activity scope gives one instance per scoped component.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.ConferenceListContract;

import javax.inject.Inject;

@ActivityScope
public class ConferenceListPresenter extends BasePresenter<ConferenceListContract.Model, ConferenceListContract.View> {
    @Inject
    public ConferenceListPresenter(ConferenceListContract.Model model, ConferenceListContract.View rootView) {
        super(model, rootView);
    }
}
