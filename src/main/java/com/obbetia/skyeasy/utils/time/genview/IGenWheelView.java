package com.obbetia.skyeasy.utils.time.genview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IGenWheelView {

    /**
     * 获取View
     * @param mContext
     * @param position
     * @param view
     * @param parent
     * @param availableData
     * @return
     */
    public View setup(Context mContext, int position, View view, ViewGroup parent, Object availableData);


}
