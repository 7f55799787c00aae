package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;

/**
 * The interface Conference contract.（我的会议；待审核的会议；受邀会议借口集合）
 */
public interface ConferenceListContract {
    /**
     * The interface Model.
     */
    public interface Model{
    }

    /**
     * The interface View.
     */
    public interface View extends BaseView{
    }
}
