/*
 * Declares empty view and model interfaces for the task management screen.
 */
package com.obbetia.skyeasy.task.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;

public interface TaskManageContract {
    interface View extends BaseView {
    }

    interface Model {
    }
}
