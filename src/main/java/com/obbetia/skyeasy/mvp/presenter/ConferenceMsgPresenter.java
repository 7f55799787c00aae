/*
 * Shows stored messages of one or more types in a list and lets the user open the linked meeting
 * or delete a message. The constructor wires the adapter's tap and long-press listeners and hands
 * the adapter to the view, so each loadMessage call only refills mMessage and notifies the
 * adapter. A tap parses the message's extra JSON for a meeting id and calls getMeetingById, which
 * signs and sends an encrypted request and, on a good reply, launches ConferenceInfoActivity. A
 * long press opens a popup whose action deletes that message from storage and from the list.
 */
package com.obbetia.skyeasy.mvp.presenter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.transition.Explode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.ConferenceInfoActivity;
import com.obbetia.skyeasy.app.adapter.ConferenceMsgAdapter;
import com.obbetia.skyeasy.app.data.Message;
import com.obbetia.skyeasy.app.data.MessageIo;
import com.obbetia.skyeasy.app.fragment.ConferenceMsgFragment;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.ConferenceMsgContract;
import com.obbetia.skyeasy.response.ConferenceResponse;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@FragmentScope
public class ConferenceMsgPresenter extends BasePresenter<ConferenceMsgContract.Model, ConferenceMsgContract.View> {

    /**
     * loadMessage refills this list in place and then only notifies mAdapter, which was built from
     * it; the field itself is never reassigned.
     */
    private List<Message> mMessage = new ArrayList<>();
    private MessageIo messageIo = new MessageIo();
    /**
     * Field initializers run after super() returns and before the rest of the constructor body, so
     * mAdapter already exists when the listeners below are attached.
     */
    private DefaultAdapter mAdapter = new ConferenceMsgAdapter(mMessage);
    @Inject
    public ConferenceMsgPresenter(ConferenceMsgContract.Model model, ConferenceMsgContract.View rootView) {
        super(model, rootView);
        mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<Message>() {
            @Override
            public void onItemClick(View view, Message data, int position) {
                // Only messages with extra data can open a meeting. An empty JSON object is
                // skipped, and malformed JSON or a missing or non-numeric meetingId throws
                // JSONException, which is only printed, so the tap does nothing.
                if(data.getData() != null){
                    try {
                        JSONObject extraJson = new JSONObject(data.getData());
                        if(extraJson.length() > 0){
                            long id = extraJson.getLong("meetingId");
                            getMeetingById(id);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mAdapter.setViewLongClickLinstener(new DefaultAdapter.onViewItemLongClickListener() {
            @Override
            public void onViewLongClick(View v, int position) {
                showPopWindows(v, position);
            }
        });
        // The view receives the adapter once, here; later loads change only the data behind it.
        mRootView.setAdapter(mAdapter);
    }

    public void loadMessage(String type) {
        // For a single type, a null or empty result leaves mMessage as it was and shows the
        // empty-data stub; a non-empty result replaces the list's contents.
        List<Message> list = messageIo.LoadMessagesByType(type);
        mRootView.hideViewstub();
        if (list != null && list.size() > 0) {
            mMessage.clear();
            for (Message message : list) {
                mMessage.add(message);
            }

            mAdapter.notifyDataSetChanged();
        }else {
            mRootView.showViewstub(R.mipmap.empty_data);
        }
        mRootView.hideLoading();
    }

    public void loadMessage(String[] types) {
        // Clearing first and collecting every type in order means types {A, B} holding 2 and 0
        // messages give 2 rows and no stub.
        mMessage.clear();
        mRootView.hideViewstub();
        for (String tmp : types){
            List<Message> list = messageIo.LoadMessagesByType(tmp);
            if (list != null && list.size() > 0) {
                for (Message message : list) {
                    mMessage.add(message);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // The stub appears only when every requested type came back empty or null.
        if(mMessage.size() == 0) mRootView.showViewstub(R.mipmap.empty_data);
        mRootView.hideLoading();
    }

    public void getMeetingById(long meetingId){

        // Without a stored uid and AK nothing is sent, so the tap has no visible effect.
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if(uid == null || AK == null) return;

        // time is read once, so the signed map and the request carry the same value. The signature
        // covers appkey, time, uid and ak, while the meeting id travels only in the encrypted
        // body.
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time+"");
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("id", meetingId);
        JSONObject cipherJson = new JSONObject(cipMap);

        String ciphertext = null;
        try {
            // If encryption throws, the trace is printed, ciphertext stays null, and the request
            // is still sent.
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request runs on the io scheduler and RetryWithDelay retries a failure up to 3 times,
        // 2 seconds apart. Results arrive on the main thread. bindToLifecycle ties the
        // subscription to the fragment, so mRootView must be a BaseFragment or the cast throws.
        mModel.getMeetingById("1234567890", time, uid, AK, SignUtil.getSign(signmap),ciphertext)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(((BaseFragment) mRootView).<ConferenceResponse>bindToLifecycle())
                .subscribe(new SampleObserver<ConferenceResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ConferenceResponse response) {
                        if(response.getCode().equals("0") && response.getData() != null){
                            // Any of the message fragments (a BaseFragment) is the view. A reply
                            // opens the screen only with code "0" and data; any other reply shows
                            // the server message if there is one.
                            Intent intent =  new Intent(((BaseFragment) mRootView).getActivity(), ConferenceInfoActivity.class);
                            intent.putExtra("meetingId", response.getData().getId());
                            intent.putExtra("mode", "msg");
                            mRootView.launchActivity(intent);
                        } else {
                            if(response.getMsg() != null){
                                mRootView.showMessage(response.getMsg());
                            }
                        }
                    }
                });
    }


    /**
     * 弹出窗口
     */
    private void showPopWindows(View v,final int mPosition) {

        // 获取视图
        final View mPopView = LayoutInflater.from(v.getContext()).inflate(R.layout.popupwindows, null);

        // 创建popupwindow
        final PopupWindow mPopWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0)); // 设置背景透明

        // 展示视图区域,获取高度与宽度
        mPopView.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);
        // These sizes exist only because the popup view was measured just above, before the window
        // is shown.
        int popupWidth = mPopView.getMeasuredWidth(); // 宽
        int popupHeight = mPopView.getMeasuredHeight(); // 高
        // The position comes from these screen coordinates: with the view's left at 100, a width
        // of 500 and a popup 200 wide, x = 100 + 400 + 100 = 600. y is the view's top minus the
        // popup height, so the popup sits just above the view.
        int[] location = new int[2];
        v.getLocationOnScreen(location); //传view的左上角，左边0，顶边1

        // 显示位置
        mPopWindow.showAtLocation(v, Gravity.NO_GRAVITY, (int) ((location[0] + v.getWidth() / 1.25) + popupWidth / 2), location[1] - popupHeight); //上下摆放了

        // PopupWindow transitions exist from API 23, so older devices show the popup without
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPopWindow.setEnterTransition(new Explode());
            mPopWindow.setExitTransition(new Explode());
        }
        // 刷新pop的位置
        mPopWindow.update();

        mPopView.findViewById(R.id.tv_copy_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPosition is the index captured at the long press. The message is deleted from
                // storage first, then removed from the adapter's list, and the removal is animated
                // at that index.
                Message message = (Message) mAdapter.getItem(mPosition);
                messageIo.deleteMessage(message);
                mAdapter.getInfos().remove(mPosition);
                mAdapter.notifyItemRemoved(mPosition);
                // The window is dismissed only after the delete, so the popup stays open if an
                // earlier step throws.
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });
    }
}
