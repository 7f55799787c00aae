/*
 * Callback receiving the DateType and DateBean each time onSelect is invoked.
 */
package com.obbetia.skyeasy.utils.time.listener;

import com.obbetia.skyeasy.utils.time.bean.DateBean;
import com.obbetia.skyeasy.utils.time.bean.DateType;

public interface WheelPickerListener {
    // 滚动时，时间变化
    void onSelect(DateType dateType, DateBean dateBean);
}
