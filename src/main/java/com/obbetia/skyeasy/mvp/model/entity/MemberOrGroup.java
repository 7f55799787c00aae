/*
 * Wraps either a Member or a GroupWmember, so one list can hold both kinds of row. type tells
 * which one is set, and check holds the row's tick state.
 */
package com.obbetia.skyeasy.mvp.model.entity;

/**
 * A row of a member list: a child group (type 1) or a member (type 2).
 */
public class MemberOrGroup {
    private Member member;
    private GroupWmember groupWmember;
    private int type;
    private boolean check;

    /**
     * Only the object that matches type is expected to be set, so pass null for the other. check
     * starts false.
     */
    public MemberOrGroup(Member member, GroupWmember groupWmember, int type) {
        this.member = member;
        this.groupWmember = groupWmember;
        this.type = type;
    }

    public Member getMember() {
        return member;
    }

    public GroupWmember getGroupWmember() {
        return groupWmember;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
