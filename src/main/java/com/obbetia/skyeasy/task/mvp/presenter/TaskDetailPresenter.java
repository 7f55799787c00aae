/*
 * Drives a task detail screen through three server calls that share one pattern. Each reads uid
 * and AK from preferences, signs appkey, time, uid and AK, optionally encrypts a JSON body, calls
 * the model on an IO thread and handles the reply on the main thread. save submits the whole task
 * and on success leaves for the list; changeStatus submits a task id and status; requestMembers
 * loads members into a reused list for the view. save and requestMembers cast the view to
 * BaseActivity and changeStatus casts it to Activity.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import android.app.Activity;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.model.entity.Member;
import com.obbetia.skyeasy.mvp.model.entity.Task;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.MembersResponse;
import com.obbetia.skyeasy.task.mvp.contract.TaskDetailContract;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@ActivityScope
public class TaskDetailPresenter extends BasePresenter<TaskDetailContract.Model, TaskDetailContract.View> {

    /**
     * Reused across requestMembers calls and handed to the view by reference.
     */
    private List<Member> mMembers = new ArrayList<>();

    @Inject
    public TaskDetailPresenter(TaskDetailContract.Model model, TaskDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * task.toJSON() must give input that JSONObject accepts. If parsing or encryption throws, the
     * trace is printed and ciphertext is still null when the model is called. A missing uid or AK
     * makes the call do nothing.
     */
    public void save(Task task) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid != null && AK != null) {
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", "" + time);
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            String ciphertext = null;
            try {
                JSONObject cipherJson = new JSONObject(task.toJSON());
                ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // retryWhen follows subscribeOn(io), so resubscriptions also run on IO. It precedes
            // doOnSubscribe, so the loading indicator opens once however many retries occur. The
            // second subscribeOn moves that action onto the main thread.
            mModel.save("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            mRootView.showLoading();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        // Runs after onCompleted or onError, so the indicator closes once retries
                        // are exhausted or the reply has been handled.
                        @Override
                        public void call() {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(((BaseActivity)mRootView).<BaseResponse>bindToLifecycle())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        // Reached only after the retries give up, and shows the same failure text
                        // as a rejected reply.
                        @Override
                        public void onError(Throwable e) {
                            System.out.print(e);
                            mRootView.showMessage("提交失败");
                        }

                        @Override
                        public void onNext(BaseResponse response) {
                            // Success needs code "0" and a non-null message, so a "0" with a null
                            // message counts as failure. On success the view shows the success
                            // text, goes to the list and finishes itself, and then the preference
                            // is removed.
                            if (response.getCode().equals("0") && response.getMsg() != null) {
                                mRootView.showMessage("提交成功");
                                mRootView.goList();
                                mRootView.killMyself();
                                // The key is the runtime view class's simple name. commit() writes
                                // the removal synchronously on the main thread.
                                WEApplication.getPrefs().edit().remove(mRootView.getClass().getSimpleName()).commit();
                            } else {
                                mRootView.showMessage("提交失败");
                            }
                        }
                    });
        }
    }

    /**
     * The encrypted body holds just taskId and status; for example, taskId 42 and status 3 give a
     * JSON object with exactly those two fields.
     */
    public void changeStatus(long taskId, int status) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid != null && AK != null) {
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", "" + time);
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            Map<String, Object> map = new HashMap<>();
            map.put("taskId", taskId);
            map.put("status", status);
            String ciphertext = null;
            try {
                JSONObject cipherJson = new JSONObject(map);
                ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This call shows no loading indicator and is not bound to the activity lifecycle.
            // Errors show the failure text.
            mModel.changeStatus("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mRootView.showMessage("提交失败");
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            // Unlike save, success here closes the view without calling goList.
                            // The success text comes from a string resource, read by casting the
                            // view to Activity.
                            if (baseResponse.getCode().equals("0") && baseResponse.getMsg() != null) {
                                mRootView.showMessage(((Activity)mRootView).getString(R.string.change_success));
                                mRootView.killMyself();
                            } else {
                                mRootView.showMessage("提交失败");
                            }
                        }
                    });
        }
    }

    /**
     * Sends no encrypted body, only the signed credentials, and does nothing when uid or AK is
     * missing.
     */
    public void requestMembers() {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid != null && AK != null) {
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", "" + time);
            signmap.put("uid", uid);
            signmap.put("ak", AK);
            mModel.getMembers("1234567890", time, uid, AK, SignUtil.getSign(signmap))
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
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
                    .compose(((BaseActivity)mRootView).<MembersResponse>bindToLifecycle())
                    .subscribe(new Subscriber<MembersResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        // A failure after retries is only printed; unlike save and changeStatus,
                        // no message reaches the user.
                        @Override
                        public void onError(Throwable e) {
                            System.out.print(e);
                        }

                        @Override
                        public void onNext(MembersResponse membersResponse) {
                            // On success mMembers is cleared and refilled, so repeated calls never
                            // duplicate members, and an empty data list yields an empty member
                            // list. Otherwise the server's message is shown if present, and the
                            // list stays as it was.
                            if (membersResponse.getCode().equals("0") && membersResponse.getData() != null) {
                                mMembers.clear();
                                for (Member member : membersResponse.getData()) {
                                    mMembers.add(member);
                                }
                                // The same list instance is passed each time, so a view that keeps
                                // this reference sees later calls clear and refill it.
                                mRootView.setMemberList(mMembers);
                            } else if (membersResponse.getMsg() != null) {
                                mRootView.showMessage(membersResponse.getMsg());
                            }
                        }
                    });
        }
    }

}
