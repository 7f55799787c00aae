package com.obbetia.skyeasy.app.widget.itemtouchhelper;

/**
 * A row holder with actions behind its content: the width a swipe opens the row by.
 */
public interface Extension {
    float getActionWidth();
}
