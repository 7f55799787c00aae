/*
 * Keeps the user's conferences in memory as a paged list and shows them through a recycler
 * adapter, which the constructor hands to the view. requestConference signs and encrypts a request
 * for the page held in lastPage, then merges the rows it gets back into mConferenceRooms. cancel
 * sends a cancel request for one meeting and removes its row from that same list. clearList
 * empties it. Both network methods read uid and AK from preferences and return without doing
 * anything if either is missing. Their callbacks run on the main thread because of observeOn, and
 * each list change is followed by adapter.updateData.
 */
package com.obbetia.skyeasy.mvp.presenter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.adapter.ConferencesRecyclerAdapter;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.MyConferenceContract;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.ConferencesResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;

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
 * Presenter——个人会议户室
 */
@FragmentScope
public class MyConferencePresenter extends BasePresenter<MyConferenceContract.Model, MyConferenceContract.View> {

    /**
     * The single backing list for the adapter; paging, cancel and clearList all change it in
     * place, then push it again with updateData.
     */
    private List<Conference> mConferenceRooms = new ArrayList<>();
    /**
     * Index of the next page to request, starting at 0; a refresh resets it to 0. It is
     * incremented only when a response has code "0" and non-null data, so after two such loads the
     * next load-more asks for page 2.
     */
    private int lastPage = 0;

    // 定义适配器
    private ConferencesRecyclerAdapter mAdapter = new ConferencesRecyclerAdapter();

    /**
     * Wires the adapter callbacks, gives the adapter to the view and binds it to the still empty
     * list, all before any request is made.
     */
    @Inject
    public MyConferencePresenter(MyConferenceContract.Model model, MyConferenceContract.View rootView) {
        super(model, rootView);

        // 查看、编辑、取消会议的处理
        mAdapter.setOnItemClickListener(new ConferencesRecyclerAdapter.OnRecyclerViewItemClickListener<Conference>() {
            @Override
            public void onItemClick(View view, Conference data, int position) {
                mRootView.goConferenceInfo(data);
            }

            // The adapter position is forwarded, but cancel finds the row to drop by meeting id.
            @Override
            public void onDeleteClick(Conference data, int adapterPosition) {
                // 调用取消会议接口
                cancel(data.getId(), adapterPosition);
            }

            @Override
            public void onEditClick(Conference data, int adapterPosition) {
                // 编辑会议
                mRootView.goConferenceInfo(data);
            }
        });
        mRootView.setAdapter(mAdapter);

        mAdapter.updateData(mConferenceRooms); // 设置数据
    }

    /**
     * 分页加载会议数据
     *
     * @param pullToRefresh 是否下拉刷新。true下拉刷新，false上拉加载。
     */
    public void requestConference(final boolean pullToRefresh) {
        // 获取用户id和AK
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        // Without both values the request cannot be signed, so nothing is shown, sent or cleared.
        if (uid == null || AK == null) {
            return;
        }

        // The same timestamp goes into the signed map and into the request arguments, so both must
        // use this one value.
        long time = System.currentTimeMillis();

        // 设置签名的参数
        Map<String, String> map = new HashMap<>();
        // The sign map holds appkey, time, uid and ak, which are also passed to getConferences as
        // separate arguments; a change to either place must be copied to the other or the
        // signature will not match.
        map.put("appkey", "1234567890");
        map.put("time", time + "");
        map.put("uid", uid);
        map.put("ak", AK);

        // AES加密
        if (pullToRefresh) {
            // Reset before the payload is built, so a refresh always asks for page 0.
            lastPage = 0;
        }

        Map<String, Object> cipMap = new HashMap<>();
        // The page number is sent only inside the encrypted JSON, as {"page": n}.
        cipMap.put("page", lastPage);
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            // If encryption throws, ciphertext stays null and the request is still sent with it.
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((MyConferenceContract.Model) mModel).getConferences("1234567890", time, uid, AK, SignUtil.getSign(map), ciphertext)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // For a refresh this shows the full loading view, otherwise the load-more
                        // footer; the following subscribeOn(mainThread) makes this hook run on the
                        // main thread.
                        if (pullToRefresh) {
                            mRootView.showLoading();
                        } else {
                            mRootView.startLoadMore();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Runs after completion or error and hides whichever indicator the
                        // subscribe hook showed.
                        if (pullToRefresh) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.endLoadMore();
                        }
                    }
                })
                .compose(((BaseFragment) mRootView).<ConferencesResponse>bindToLifecycle())
                .subscribe(new SampleObserver<ConferencesResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to SampleObserver; the list and lastPage stay unchanged.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ConferencesResponse conferenceResponse) {
                        // Code "0" with data: a refresh clears first, then the page counter
                        // advances and the rows are appended, so a first refresh with 10 rows
                        // leaves 10 rows and lastPage 1. Code "0" with null data only clears on
                        // refresh and does not advance the page. Any other code leaves the list as
                        // it was.
                        if (conferenceResponse.getCode().equals("0") && conferenceResponse.getData() != null) {
                            if (pullToRefresh) {
                                mConferenceRooms.clear();
                            }

                            lastPage++;

                            for (Conference conference : conferenceResponse.getData()) {
                                mConferenceRooms.add(conference);
                            }
                        } else if (conferenceResponse.getCode().equals("0") && conferenceResponse.getData() == null){
                            if(pullToRefresh){
                                mConferenceRooms.clear();
                            }
                        }
                        // The adapter is refreshed in every case, and the empty-data placeholder
                        // is shown whenever the list ends up empty.
                        mAdapter.updateData(mConferenceRooms);
                        if (mConferenceRooms.size() == 0){
                            mRootView.showViewstub(R.mipmap.empty_data);
                        }


                    }
                });
    }


    /**
     * 取消会议
     *
     * @param meetingId 会议id
     * @param position  会议在列表中的位置
     */
    public void cancel(final long meetingId, final int position) {

        // 获取用户id和AK
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        // Same guard as in requestConference: without uid and AK nothing is sent.
        if (uid == null || AK == null) {
            return;
        }

        long time = System.currentTimeMillis();

        // 设置签名的参数
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        // AES加密
        Map<String, Object> cipMap = new HashMap<>();
        // The only encrypted field is the meeting id, sent as {"meetingId": id}.
        cipMap.put("meetingId", meetingId);
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((MyConferenceContract.Model) mModel).cancel("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Cancel always uses the full loading view, hidden again by
                        // doAfterTerminate on success or error.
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
                .compose(((BaseFragment) mRootView).<BaseResponse>bindToLifecycle())
                .subscribe(new SampleObserver<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.getCode().equals("0") && response.getMsg() != null) {
                            // The row whose id matches meetingId is removed only when the code is
                            // "0" and a message is present, and the list is not reloaded from the
                            // server.
                            for (int i = 0; i < mConferenceRooms.size(); i++) {
                                // Matches by id and stops at the first hit, so at most one row is
                                // removed.
                                if (mConferenceRooms.get(i).getId() == meetingId) {
                                    mConferenceRooms.remove(i);
                                    break;
                                }
                            }

                            mAdapter.updateData(mConferenceRooms);

                            // The server message is shown after a successful removal, and also in
                            // the other branch when the cancel is not accepted.
                            mRootView.showMessage(response.getMsg());
                        } else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Does nothing on an already empty list. It does not reset lastPage, so a later load-more
     * continues from the old page unless a refresh comes first.
     */
    public void clearList() {
        if (mConferenceRooms.size() > 0) {
            mConferenceRooms.clear();
            mAdapter.updateData(mConferenceRooms);
        }
    }

}
