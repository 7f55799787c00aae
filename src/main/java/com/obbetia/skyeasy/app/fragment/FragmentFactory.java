/*
 * Creates a new fragment for a string tag. One static method compares the tag against each
 * fragment class's FRAGMENT_TAG constant and returns a fresh instance of the first class that
 * matches. Only three fragment types receive the mode argument. Each call logs the tag it was
 * asked to build.
 */
package com.obbetia.skyeasy.app.fragment;

import android.util.Log;

import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationFragment;
import com.obbetia.skyeasy.app.main.affair.waitmetoapply.WaitMeToApplyFragment;
import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.task.fragments.CompletionAmountFragment;
import com.obbetia.skyeasy.task.fragments.CompletionRateFragment;
import com.obbetia.skyeasy.task.fragments.MyReportFragment;
import com.obbetia.skyeasy.task.fragments.MyTaskFragment;

public class FragmentFactory {


    /**
     * A null tag throws NullPointerException from tag.equals, and a tag that matches nothing
     * returns null, so callers must handle a null result. The mode value is passed only to
     * OtherWhereFragment, TeamChoiceFragment2 and TeamChoiceFragment. Every other fragment ignores
     * it.
     */
    public static BaseFragment getFragmentByTag(String tag, int mode) {
        Log.d("FragmentFactory", "new " + tag);
        // The tags are tested in this order and the first equal one wins, so if two classes ever
        // shared a FRAGMENT_TAG, the earlier class in the chain would always be built. For
        // example, the tag of TeamChoiceFragment with mode 2 yields
        // TeamChoiceFragment.newInstance(2), and any unknown string falls through to the final
        // null.
        return tag.equals(ToDoItemFragment.FRAGMENT_TAG) ? ToDoItemFragment.newInstance() :
                tag.equals(ConferenceFragment.FRAGMENT_TAG) ? ConferenceFragment.newInstance() :
                        tag.equals(PersonalCenterFragment.FRAGMENT_TAG) ? PersonalCenterFragment.newInstance() :
                                tag.equals(MyConferenceFragment.FRAGMENT_TAG) ? MyConferenceFragment.newInstance() :
                                        tag.equals(InvitedConferenceFragment.FRAGMENT_TAG) ? InvitedConferenceFragment.newInstance() :
                                                tag.equals(MyWhereFragment.FRAGMENT_TAG) ? MyWhereFragment.newInstance() :
                                                        tag.equals(OtherWhereFragment.FRAGMENT_TAG) ? OtherWhereFragment.newInstance(mode) :
                                                                tag.equals(MyTaskFragment.FRAGMENT_TAG) ? MyTaskFragment.newInstance() :
                                                                        tag.equals(CompletionRateFragment.FRAGMENT_TAG) ? CompletionRateFragment.newInstance() :
                                                                                tag.equals(ConferenceMsgFragment.FRAGMENT_TAG) ? ConferenceMsgFragment.newInstance() :
                                                                                        tag.equals(MyReportFragment.FRAGMENT_TAG) ? MyReportFragment.newInstance() :
                                                                                                tag.equals(CompletionAmountFragment.FRAGMENT_TAG) ? CompletionAmountFragment.newInstance() :
                                                                                                        tag.equals(WhereMsgFragment.FRAGMENT_TAG) ? WhereMsgFragment.newInstance() :
                                                                                                                tag.equals(SystemMsgFragment.FRAGMENT_TAG) ? SystemMsgFragment.newInstance() :
                                                                                                                        tag.equals(TeamFragment.FRAGMENT_TAG) ? TeamFragment.newInstance() :
                                                                                                                                tag.equals(MyTeamFragment.FRAGMENT_TAG) ? MyTeamFragment.newInstance() :
                                                                                                                                        tag.equals(MyGroupFragment.FRAGMENT_TAG) ? MyGroupFragment.newInstance() :
                                                                                                                                                tag.equals(TeamChoiceFragment2.FRAGMENT_TAG) ? TeamChoiceFragment2.newInstance(mode) :
                                                                                                                                                        tag.equals(TeamChoiceFragment.FRAGMENT_TAG) ? TeamChoiceFragment.newInstance(mode) :
                                                                                                                                                                tag.equals(MyApplicationFragment.FRAGMENT_TAG) ? MyApplicationFragment.newInstance() :
                                                                                                                                                                        tag.equals(WaitMeToApplyFragment.FRAGMENT_TAG) ? WaitMeToApplyFragment.newInstance() :
                                                                                                                                                                                null;
    }


}
