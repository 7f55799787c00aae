/*
 * Callback contract: implementers receive a Date whenever onChanged is invoked on them.
 */
package com.obbetia.skyeasy.utils.time;

import java.util.Date;

public interface OnChangeLisener {

    void onChanged(Date date);
}
