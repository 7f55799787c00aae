/*
 * Backs a subtitle-push activity: it loads the user's conference rooms and submits a subtitle cut
 * for a room. Both calls read uid and AK from preferences, sign appkey, time, uid and ak, run on
 * IO with retries through RetryWithDelay, and report on the main thread, bound to the activity
 * lifecycle. Rooms are copied into the presenter's own list, which is then passed to the view. The
 * cut request encrypts its room, text and time range and tells the view the outcome through
 * innercutSuccess.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.SubtitlePushContract;
import com.obbetia.skyeasy.mvp.model.entity.ConferenceRoom;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.ConferenceRoomResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@ActivityScope
public class SubtitlePushPresenter extends BasePresenter<SubtitlePushContract.Model, SubtitlePushContract.View> {
    /**
     * Reused across loads: it is cleared and refilled, and the same instance is passed to
     * setConferenceRoomList each time.
     */
    private List<ConferenceRoom> mConferenceRooms = new ArrayList<>();


    @Inject
    public SubtitlePushPresenter(SubtitlePushContract.Model model, SubtitlePushContract.View rootView) {
        // Keeps no state besides mConferenceRooms; the model and view go to BasePresenter.
        super(model, rootView);
    }


    public void requestConferenceRooms(){
        String uid = WEApplication.getPrefs().getString("uid",null);
        String AK = WEApplication.getPrefs().getString("AK",null);
        // With no stored credentials the request is skipped and the view receives nothing.
        if (uid == null || AK == null)
            return ;
        long time = System.currentTimeMillis();



        Map<String,String> signmap = new HashMap<>();
        signmap.put("appkey","1234567890");
        signmap.put("time",""+time);
        signmap.put("uid",uid);
        signmap.put("ak",AK);
        // The time is sent as a long and signed as its decimal string, e.g. 1500000000000 and
        // "1500000000000".
        mModel.getConferenceRooms("1234567890",time,uid,AK, SignUtil.getSign(signmap))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(((BaseActivity)mRootView).<ConferenceRoomResponse>bindToLifecycle())
                .subscribe(new Subscriber<ConferenceRoomResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed and the view is told nothing; the loading
                        // indicator is still hidden by doAfterTerminate.
                        System.out.print(e);
                    }

                    @Override
                    public void onNext(ConferenceRoomResponse conferenceRoomResponse) {
                        // Any other response leaves both the list and the view unchanged.
                        if(conferenceRoomResponse.getCode().equals("0") && conferenceRoomResponse.getData() != null ){
                            mConferenceRooms.clear();
                            for(ConferenceRoom information : conferenceRoomResponse.getData()){
                                mConferenceRooms.add(information);
                            }
                            mRootView.setConferenceRoomList(mConferenceRooms);
                        }
                    }
                });
    }


    /**
     * startTime and esTime are passed through as given, as sdate and edate; no format is checked
     * here.
     */
    public void requestInnerCut( int roomId, String context, String startTime, String esTime){
        String uid = WEApplication.getPrefs().getString("uid",null);
        String AK = WEApplication.getPrefs().getString("AK",null);
        if (uid == null || AK == null)
            return ;
        long time = System.currentTimeMillis();



        Map<String,String> signmap = new HashMap<>();
        signmap.put("appkey","1234567890");
        signmap.put("time",""+time);
        signmap.put("uid",uid);
        signmap.put("ak",AK);

        // roomId, context and the two times go only into the encrypted JSON payload, not into the
        // signature.
        Map<String,Object> cipMap = new HashMap<String,Object>();
        cipMap.put("roomId",roomId);
        cipMap.put("context",context);
        cipMap.put("sdate",startTime);
        cipMap.put("edate",esTime);
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        }catch (Exception e){
            // On an encryption failure the request is still sent, with a null ciphertext.
            e.printStackTrace();
        }


        mModel.innercut("1234567890",time,uid,AK, SignUtil.getSign(signmap),ciphertext)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(((BaseActivity)mRootView).<BaseResponse>bindToLifecycle())
                .subscribe(new SampleObserver<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        // hideLoading runs before SampleObserver's handling, and doAfterTerminate
                        // hides the indicator again.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Success needs code "0" and a message equal to the literal "成功"; e.g.
                        // code "0" with any other message is reported as a failure carrying that
                        // message.
                        if(baseResponse.getCode().equals("0") && baseResponse.getMsg().equals("成功") ){
                            mRootView.innercutSuccess(true,null);
                        }else {
                            // A failure without a message is not reported to the view at all.
                            if(baseResponse.getMsg() != null)
                                mRootView.innercutSuccess(false,baseResponse.getMsg());
                        }
                    }
                });
    }
}
