/*
 * Declares empty view and model interfaces for the report management screen.
 */
package com.obbetia.skyeasy.task.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;

public interface ReportManageContract {
    interface View extends BaseView {
    }

    interface Model {
    }
}
