/*
 * Callback contract through which a confirmed Date is handed to implementers via onSure.
 */
package com.obbetia.skyeasy.utils.time;

import java.util.Date;

public interface OnSureLisener {

    void onSure(Date date);
}
