/*
 * Clears the static push and conference state before each main-screen test, so a push queued or a
 * flag set by one test cannot reach the next.
 */
package com.obbetia.skyeasy.main;

import com.obbetia.skyeasy.AppCase;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.receiver.MyJpushReceiver;

import org.junit.Before;

/** Helpers of the main-screen, personal-centre and push tests. */
abstract class MainCase extends AppCase {

    @Before
    public void noPendingPushes() {
        MyJpushReceiver.unHandleReceives.clear();
        MyJpushReceiver.backgroundMsgCounts = 0;
        WEApplication.hasConferenceNoty = false;
        WEApplication.isConferencing = false;
    }

}
