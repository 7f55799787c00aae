/*
 * Drives the conference edit screen: it loads rooms, one room's bookings and the member list,
 * checks a proposed time for clashes, and submits new or edited bookings. Every request follows
 * the same path: read uid and AK from preferences, sign appkey, time, uid and ak with SignUtil,
 * AES-encrypt a JSON body where there is one, call the model, then handle the reply on the main
 * thread. Results are copied into list fields that the presenter keeps for its whole lifetime, so
 * the view and the adapters hold the same list instances across reloads. A conflict check either
 * fills the conflict list and opens its dialog, or hands control back to the view through
 * submit().
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.adapter.ConferenceConflicAdapter;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.ConferenceEditContract;
import com.obbetia.skyeasy.mvp.model.entity.BookDate;
import com.obbetia.skyeasy.mvp.model.entity.BookParEntity;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.mvp.model.entity.ConferenceRoom;
import com.obbetia.skyeasy.mvp.model.entity.ConferenceRoomIdleReq;
import com.obbetia.skyeasy.mvp.model.entity.Member;
import com.obbetia.skyeasy.response.BookConferenceResponse;
import com.obbetia.skyeasy.response.ConferenceBookResponse;
import com.obbetia.skyeasy.response.ConferenceRoomResponse;
import com.obbetia.skyeasy.response.MembersResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The list fields below are only ever cleared and refilled, never reassigned, so any view or
 * adapter given one of them keeps seeing current data.
 */
@ActivityScope
public class ConferenceEditPresenter extends BasePresenter<ConferenceEditContract.Model, ConferenceEditContract.View> {

    private DefaultAdapter mAdapter;
    /**
     * The same instance goes to setConferenceRoomList after every successful load, so the view
     * sees the latest rooms through one reference.
     */
    private List<ConferenceRoom> mConferenceRooms = new ArrayList<ConferenceRoom>();
    /**
     * Filled by requestConferenceBooks; no view method receives this list directly, and only
     * mAdapter is notified when it changes.
     */
    private List<Conference> mConferenceBooks = new ArrayList<Conference>();
    /**
     * Handed to setMemberList as the same instance after each successful load.
     */
    private List<Member> mMembers = new ArrayList<Member>();
    /**
     * Must stay the same list object, because mConflictAdapter keeps a reference to it and
     * checkConflict refreshes the adapter by refilling this list in place.
     */
    private List<Conference> mConflictBooks = new ArrayList<Conference>();

    /**
     * Field initializers run after super(...) returns but before the rest of the constructor body,
     * so this adapter already exists when the constructor registers it with the view.
     */
    private DefaultAdapter mConflictAdapter = new ConferenceConflicAdapter(mConflictBooks);

    @Inject
    public ConferenceEditPresenter(ConferenceEditContract.Model model, ConferenceEditContract.View rootView) {
        super(model, rootView);

        // Both adapters are registered with the view once; later loads only change list contents
        // and notify, so the view never needs a new adapter.
        mRootView.setAdapter(mAdapter);
        mRootView.initConflictRecyclerView(mConflictAdapter);
    }

    /**
     * Loads rooms matching req, whose toJSON() output becomes the encrypted body, and passes them
     * to setConferenceRoomList. When uid or AK is missing from preferences it returns without any
     * request, message or dialog.
     */
    public void requestConferenceRooms(ConferenceRoomIdleReq req) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null)
            return;

        // One clock reading feeds both the signed map, as a string, and the call, as a long, so
        // the signed time and the sent time always agree.
        long time = System.currentTimeMillis();
        // Only these four keys are signed; the encrypted body is sent next to them but is not part
        // of the signature input.
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        // If encryption throws, the exception is only printed and ciphertext stays null, and the
        // request below is still sent with it.
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(req.toJSON());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order matters: retryWhen sits above doOnSubscribe, so its retries resubscribe only the
        // IO-bound source and the progress dialog is not reopened for each attempt. The first
        // subscribeOn(io) decides where the network call runs; the later subscribeOn(mainThread)
        // decides where doOnSubscribe runs, keeping dialog work on the UI thread.
        mModel.getConferenceRooms("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs once per subscription on the main thread, before the first attempt.
                        mRootView.showProgressDialog(WEApplication.getContext().getString(R.string.loading_conference_room));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//请求与结果都在主线程处理,也就是请求前显示进度条,请求后隐藏
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // doAfterTerminate fires after onCompleted or onError has reached the
                        // subscriber, so the dialog closes both on success and on final failure
                        // once retries are used up.
                        mRootView.hideProgressDialog();
                    }
                })
                .compose(((BaseActivity) mRootView).bindToLifecycle())
                .subscribe(new SampleObserver<ConferenceRoomResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ConferenceRoomResponse conferenceRoomResponse) {
                        // Success means code "0" plus a non-null data list; the list is emptied
                        // and refilled, so an empty data list clears the rooms shown.
                        if (conferenceRoomResponse.getCode().equals("0") && conferenceRoomResponse.getData() != null) {
                            mConferenceRooms.clear();
                            for (ConferenceRoom conference : conferenceRoomResponse.getData()) {
                                mConferenceRooms.add(conference);
                            }
                            mRootView.setConferenceRoomList(mConferenceRooms);
                        } else {
                            // Any other reply only shows the server message, and only when there
                            // is one; the current room list is left as it was.
                            if (conferenceRoomResponse.getMsg() != null) {
                                mRootView.showMessage(conferenceRoomResponse.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Loads the bookings of one room; the body is a JSON object holding only roomId, so roomId 12
     * gives {"roomId":12} before encryption.
     */
    public void requestConferenceBooks(long roomId) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null)
            return;

        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        Map<String, Object> cipMap = new HashMap<String, Object>();
        cipMap.put("roomId", roomId);
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same pipeline as the room request, but its subscribe and terminate hooks are empty, so
        // no progress UI appears. The cast in compose requires the view to be a BaseActivity;
        // bindToLifecycle then drops the result once that activity's lifecycle ends.
        mModel.getConferenceBooks("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(((BaseActivity) mRootView).bindToLifecycle())
                .subscribe(new SampleObserver<ConferenceBookResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ConferenceBookResponse conferenceBookResponse) {
                        if (conferenceBookResponse.getCode().equals("0") && conferenceBookResponse.getData() != null) {
                            mConferenceBooks.clear();
                            for (Conference conference : conferenceBookResponse.getData()) {
                                mConferenceBooks.add(conference);
                            }
                            // Only the adapter is notified here; with no adapter set, the
                            // refreshed bookings stay in the field and nothing is redrawn.
                            if (mAdapter != null)
                                mAdapter.notifyDataSetChanged();
                        } else {
                            if (conferenceBookResponse.getMsg() != null) {
                                mRootView.showMessage(conferenceBookResponse.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the member list; unlike the other requests it sends no encrypted body, only the
     * signed parameters.
     */
    public void requestMembers() {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null)
            return;

        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);
        mModel.getMembers("1234567890", time, uid, AK, SignUtil.getSign(signmap))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(((BaseActivity) mRootView).bindToLifecycle())
                .subscribe(new SampleObserver<MembersResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(MembersResponse membersResponse) {
                        // Same replace-in-place rule as for rooms: setMemberList always receives
                        // mMembers itself, now holding the new members.
                        if (membersResponse.getCode().equals("0") && membersResponse.getData() != null) {
                            mMembers.clear();
                            for (Member member : membersResponse.getData()) {
                                mMembers.add(member);
                            }
                            mRootView.setMemberList(mMembers);
                        } else {
                            if (membersResponse.getMsg() != null) {
                                mRootView.showMessage(membersResponse.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server whether the given date and time span clashes for the listed users, leaving
     * the edited meeting out of the check when meetingId is set. The date and time strings are
     * passed on as given, without parsing or validation here.
     */
    public void checkConflict(long meetingId, String sdate, String stime, String etime, List<String> userIds) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null)
            return;

        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        Map<String, Object> cipMap = new HashMap<String, Object>();
        // -1 means a new meeting without an id yet
        if (meetingId != -1)
            cipMap.put("meetingId", meetingId);
        // For meetingId 7 the body holds meetingId, sdate, stime, etime and userIds; for -1 it
        // holds only the last four keys.
        cipMap.put("sdate", sdate);
        cipMap.put("stime", stime);
        cipMap.put("etime", etime);
        cipMap.put("userIds", userIds);

        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mModel.checkConflict("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();//显示进度条
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//请求与结果都在主线程处理,也就是请求前显示进度条,请求后隐藏
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();//隐藏进度条
                    }
                })
                .compose(((BaseActivity) mRootView).bindToLifecycle())
                .subscribe(new SampleObserver<ConferenceBookResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the indicator before the base error handling runs;
                        // doAfterTerminate hides it again after this returns.
                        mRootView.hideLoading();//隐藏进度条
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ConferenceBookResponse conferenceBookResponse) {
                        // Code "40111" with data is the conflict case: the list shared with
                        // mConflictAdapter is refilled and the adapter notified before the dialog
                        // opens, so the dialog shows the new rows. Code "0" with a message lets
                        // the view continue through submit(). Any other reply, including "40111"
                        // without data or "0" without a message, changes nothing visible.
                        if (conferenceBookResponse.getCode().equals("40111") && conferenceBookResponse.getData() != null) {
                            mConflictBooks.clear();
                            for (Conference conference : conferenceBookResponse.getData()) {
                                mConflictBooks.add(conference);
                            }
                            mConflictAdapter.notifyDataSetChanged();
                            mRootView.showConflictDialog();
                        } else if (conferenceBookResponse.getCode().equals("0") && conferenceBookResponse.getMsg() != null) {
                            mRootView.submit();
                        }
                    }
                });
    }

    /**
     * Submits a new booking: the parameters are packed into a BookParEntity, serialized with
     * toJSONWithoutExpose and encrypted as the body. No retryWhen is attached, so a failed
     * submission goes straight to onError instead of being sent again.
     */
    public void bookConference(String subject, String content, long roomId, String isPublic, int signType, List<String> member, List<BookDate> dates, String rollingContext, int editable) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null)
            return;

        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);
        BookParEntity bookParEntity = new BookParEntity(subject, content, roomId, isPublic, signType, member, 5, dates, rollingContext, editable);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(bookParEntity.toJSONWithoutExpose());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel.bookConference("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // isConferencing stays true from subscription until doAfterTerminate, or
                        // until doOnUnsubscribe when the lifecycle binding unsubscribes first.
                        WEApplication.isConferencing = true;
                        mRootView.showProgressDialog(WEApplication.getContext().getString(R.string.booking_conference));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//请求与结果都在主线程处理,也就是请求前显示进度条,请求后隐藏
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        WEApplication.isConferencing = false;
                        mRootView.hideProgressDialog();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        WEApplication.isConferencing = false;
                    }
                })
                .compose(((BaseActivity) mRootView).bindToLifecycle())
                .subscribe(new SampleObserver<BookConferenceResponse>() {
                    // Runs the base error handling first, then hides the loading indicator; the
                    // progress dialog itself is closed in doAfterTerminate.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();//隐藏进度条
                    }

                    @Override
                    public void onNext(BookConferenceResponse bookConferenceResponse) {
                        // Success needs code "0" and a message equal to the exact literal compared
                        // here; only then does the view move to its conference list and show a
                        // toast. Calling equals on the literal means a null message just fails the
                        // check, and every other reply gives the user no feedback.
                        if (bookConferenceResponse.getCode().equals("0") && "成功".equals(bookConferenceResponse.getMsg())) {
                            ((ConferenceEditContract.View) mRootView).goMyConferences();

                            ToastUtil.show(R.string.success);
                        }
                    }
                });
    }

    /**
     * Updates an existing booking through the same model call as bookConference, but BookParEntity
     * also carries the meeting id and is serialized with toJSON.
     */
    public void editConference(long id, String subject, String content, long roomId, List<BookDate> dates, String isPublic, int signType, List<String> member, String rollingContext, int editable) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null)
            return;

        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);
        BookParEntity bookParEntity = new BookParEntity(id, subject, content, roomId, isPublic, signType, member, 5, dates, rollingContext, editable);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(bookParEntity.toJSON());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike bookConference this request retries, so with up to 3 retries the same encrypted
        // body can be sent up to four times in total when earlier attempts fail.
        mModel.bookConference("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        WEApplication.isConferencing = true;
                        mRootView.showProgressDialog(WEApplication.getContext().getString(R.string.editting_conference));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//请求与结果都在主线程处理,也就是请求前显示进度条,请求后隐藏
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        WEApplication.isConferencing = false;
                        mRootView.showProgressDialog(WEApplication.getContext().getString(R.string.editting_conference));
                        mRootView.hideProgressDialog();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        WEApplication.isConferencing = false;
                    }
                })
                .compose(((BaseActivity) mRootView).bindToLifecycle())
                .subscribe(new SampleObserver<BookConferenceResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();//隐藏进度条
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BookConferenceResponse bookConferenceResponse) {
                        // Checking the message for null first keeps getMsg().equals from failing;
                        // success then follows the same rule as in bookConference.
                        if (bookConferenceResponse.getCode().equals("0") && bookConferenceResponse.getMsg() != null) {
                            if (bookConferenceResponse.getMsg().equals("成功")) {
                                ((ConferenceEditContract.View) mRootView).goMyConferences();

                                ToastUtil.show(R.string.success);
                            }
                        }
                    }
                });
    }
}
