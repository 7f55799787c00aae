/*
 * Declares a view that takes the presenter's TimeoutAdapter and a model whose getTaskList returns
 * an Observable with no element type, so callers must cast what it emits.
 */
package com.obbetia.skyeasy.task.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.task.mvp.presenter.TimeoutPresenter;

import rx.Observable;

public interface TimeoutContract {
    interface View extends BaseView {
        void setAdapter(TimeoutPresenter.TimeoutAdapter adapter);
    }

    interface Model {
        Observable getTaskList(String timeStr, long publickey, String ciphertext, String publicIck, String signature, String requestBody);
    }
}
