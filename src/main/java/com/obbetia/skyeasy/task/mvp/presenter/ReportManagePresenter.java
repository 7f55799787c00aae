/*
 * Holds the injected model and view for the report management screen in activity scope and adds
 * nothing beyond the base presenter's constructor.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.task.mvp.contract.ReportManageContract;

import javax.inject.Inject;

@ActivityScope
public class ReportManagePresenter extends BasePresenter<ReportManageContract.Model, ReportManageContract.View> {

    @Inject
    public ReportManagePresenter(ReportManageContract.Model model, ReportManageContract.View rootView) {
        super(model, rootView);
    }

}
