package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.ConferenceRoom;
import com.obbetia.skyeasy.mvp.model.entity.Member;
import com.obbetia.skyeasy.response.BookConferenceResponse;
import com.obbetia.skyeasy.response.ConferenceBookResponse;
import com.obbetia.skyeasy.response.ConferenceRoomResponse;
import com.obbetia.skyeasy.response.MembersResponse;

import java.util.List;

import rx.Observable;

/**
 * The interface Conference edit contract.会议预订
 */
public interface ConferenceEditContract {

    /**
     * The interface Model.
     */
    public interface Model{

        /**
         * Gets conference books.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param postData  the post data
         * @return the conference books
         */
        Observable<ConferenceBookResponse> getConferenceBooks(String token,long timeStamp,String appKey,String sign,String userId,String postData);

        /**
         * Gets conference rooms.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param postData  the post data
         * @return the conference rooms
         */
        Observable<ConferenceRoomResponse> getConferenceRooms(String token,long timeStamp,String appKey,String sign,String userId,String postData);

        /**
         * 获取部门下的所有员工等
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @return the members
         */
        Observable<MembersResponse> getMembers(String token,long timeStamp,String appKey,String sign,String userId);


        /**
         * 检查会议是否有冲突，在需要预订的会议时间段内是否已经被别人预订了
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param postData  the post data
         * @return the observable
         */
        Observable<ConferenceBookResponse> checkConflict(String token, long timeStamp, String appKey, String sign, String userId, String postData);


        /**
         * Takes the same leading arguments as the other calls here, with the booking data in
         * postData. Its result type, BookConferenceResponse, differs from the
         * ConferenceBookResponse returned by checkConflict. Nothing in this interface makes
         * booking depend on that check.
         */
        Observable<BookConferenceResponse> bookConference(String token,long timeStamp,String appKey,String sign,String userId,String postData);

    }

    /**
     * The interface View.
     */
    public interface View extends BaseView{

        /**
         * Show progress dialog.
         *
         * @param message the message
         */
        void showProgressDialog(String message);

        /**
         * Hide progress dialog.
         */
        void hideProgressDialog();

        /**
         * Sets conference room list.
         *
         * @param roomList the room list
         */
        void setConferenceRoomList(List<ConferenceRoom> roomList);

        /**
         * Sets member list.
         *
         * @param memberList the member list
         */
        void setMemberList(List<Member> memberList);

        /**
         * Init conflict recycler view.
         *
         * @param adapter the adapter
         */
        void initConflictRecyclerView(DefaultAdapter adapter);

        /**
         * Show conflict dialog.
         */
        void showConflictDialog();

        /**
         * Hide conflict dialog.
         */
        void hideConflictDialog();

        /**
         * Submit.
         */
        void submit();

        /**
         * Sets adapter.
         *
         * @param adapter the adapter
         */
        void setAdapter(DefaultAdapter adapter);

        /**
         * Go my conferences.
         */
        void goMyConferences();
    }

}
