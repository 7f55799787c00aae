/*
 * Presenter with no logic of its own: it hands the injected model and view to BasePresenter and is
 * scoped to the activity.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.task.mvp.contract.TaskManageContract;

import javax.inject.Inject;

@ActivityScope
public class TaskManagePresenter extends BasePresenter<TaskManageContract.Model, TaskManageContract.View> {
    @Inject
    public TaskManagePresenter(TaskManageContract.Model model, TaskManageContract.View rootView) {
        super(model, rootView);
    }
}
