/*
 * Declares View and Model with no members of their own; View only inherits BaseView.
 */
package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;

public interface WhereContract {
    interface View extends BaseView {

    }

    interface Model {

    }
}
