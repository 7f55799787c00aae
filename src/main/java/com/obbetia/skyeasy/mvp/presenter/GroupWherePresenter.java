/*
 * Loads Where entries for the signed-in user, either company-wide or for one group, into a list
 * that backs a MyWhereAdapter handed to the view at construction. Each request reads uid and AK
 * from preferences, signs appkey/time/uid/ak with SignUtil and AES-encrypts a JSON body. It then
 * calls the model on the IO scheduler with retries and delivers results on the main thread, bound
 * to the activity lifecycle. The group request pages by remembering the id of the last entry
 * received in lastUserId, which a pull-to-refresh resets to zero. clearList empties the shared
 * list.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.adapter.MyWhereAdapter;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.GroupWhereContract;
import com.obbetia.skyeasy.mvp.model.entity.Where;
import com.obbetia.skyeasy.response.MyWhereResponse;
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
public class GroupWherePresenter extends BasePresenter<GroupWhereContract.Model, GroupWhereContract.View> {
    /**
     * Both request methods and clearList share this list, and the adapter holds the same instance.
     * Every change here must be followed by notifyDataSetChanged before it shows on screen.
     */
    private List<Where> mWheres = new ArrayList<>();
    /**
     * Paging cursor for requestWhereByCroup, sent as "mark", where 0 means start from the
     * beginning. requestWhereByCompany also resets it on refresh but sends its own mark argument
     * instead.
     */
    private int lastUserId = 0;
    private DefaultAdapter mAdapter;

    @Inject
    public GroupWherePresenter(GroupWhereContract.Model model, GroupWhereContract.View rootView) {
        super(model, rootView);
        mAdapter = new MyWhereAdapter(mWheres);
        // The adapter is handed to the view at construction, so it is already in place before any
        // request can fill the list.
        mRootView.setAdapter(mAdapter);
    }

    /**
     * Fetches the company-wide list using the caller's mark rather than lastUserId. A successful
     * response always replaces the whole list, so pullToRefresh only decides whether the loading
     * indicator is shown and hidden, not whether results are appended.
     */
    public void requestWhereByCompany(boolean pullToRefresh, int mark) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        // Without both a stored uid and AK, no request is made and the view is left untouched.
        if (uid != null && AK != null) {
            long time = System.currentTimeMillis();
            // The signature covers only these four plain fields; the encrypted payload is sent
            // alongside but is not part of the signed map.
            Map<String, String> signmap = new HashMap<String, String>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", "" + time);
            signmap.put("uid", uid);
            signmap.put("ak", AK);
            if (pullToRefresh)
                lastUserId = 0;
            Map<String, Object> cipMap = new HashMap<String, Object>();
            cipMap.put("mark", mark);
            JSONObject cipherJson = new JSONObject(cipMap);
            String ciphertext = null;
            try {
                // If encryption throws, the stack trace is printed and the request still goes out
                // with a null ciphertext.
                ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The second subscribeOn(mainThread) makes doOnSubscribe run on the main thread, so
            // showLoading touches the view there, while the network call itself still subscribes
            // on IO. The compose cast requires the view to be a BaseActivity.
            mModel.getWhereByCompany("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (pullToRefresh)
                                mRootView.showLoading();//显示刷新的进度条
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {

                            if (pullToRefresh)
                                mRootView.hideLoading();//隐藏刷新的进度条
                        }
                    })
                    .compose(((BaseActivity) mRootView).<MyWhereResponse>bindToLifecycle())
                            .subscribe(new Subscriber<MyWhereResponse>() {
                                @Override
                                public void onCompleted() {
                                    System.out.print("onCompleted");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On failure hideLoading runs even when the call was not a
                                    // refresh, and the generic connection error string is shown.
                                    mRootView.hideLoading();
                                    mRootView.showMessage(WEApplication.getContext().getString(R.string.connecting_wrong));
                                }

                                @Override
                                public void onNext(MyWhereResponse myWhereResponse) {
                                    // Only code "0" with non-null data is applied; any other
                                    // response leaves the list and adapter unchanged.
                                    if (myWhereResponse.getCode().equals("0")&&myWhereResponse.getData()!=null) {
                                        // The list is replaced, not appended to. For example, a
                                        // list of 5 entries followed by a response of 3 leaves 3
                                        // entries.
                                        mWheres.clear();
                                        for (Where where : myWhereResponse.getData()) {
                                            mWheres.add(where);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
        }
    }

    /**
     * Pages through one group's entries. A refresh resets the cursor and replaces the list, while
     * a non-refresh call sends the current lastUserId and appends. The two modes toggle different
     * indicators: showLoading/hideLoading for a refresh and startLoadMore/endLoadMore for a
     * load-more.
     */
    public void requestWhereByCroup(boolean pullToRefresh, String groupId) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid != null && AK != null) {
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<String, String>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", "" + time);
            signmap.put("uid", uid);
            signmap.put("ak", AK);
            if (pullToRefresh)
                lastUserId = 0;
            Map<String, Object> cipMap = new HashMap<String, Object>();
            // The cursor is an entry id, not a page number. If the last response ended with an
            // entry of id 42, the next load-more sends mark 42.
            cipMap.put("mark", lastUserId);
            cipMap.put("groupId", groupId);
            JSONObject cipherJson = new JSONObject(cipMap);
            String ciphertext = null;
            try {
                ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            mModel.getWhereByGroup("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (pullToRefresh)
                                mRootView.showLoading();//显示刷新的进度条
                            else
                                mRootView.startLoadMore();//显示加载更多的进度条
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            if (pullToRefresh)
                                mRootView.hideLoading();//隐藏刷新的进度条
                            else
                                mRootView.endLoadMore();//隐藏加载更多的进度条
                        }
                    })
                    .compose(((BaseActivity) mRootView).<MyWhereResponse>bindToLifecycle())
                    .subscribe(new Subscriber<MyWhereResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // hideLoading is called even for a failed load-more; endLoadMore still
                            // runs afterwards in doAfterTerminate.
                            mRootView.hideLoading();
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.connecting_wrong));
                        }

                        @Override
                        public void onNext(MyWhereResponse myWhereResponse) {
                            if (myWhereResponse.getCode().equals("0")&&myWhereResponse.getData()!=null) {
                                // The cursor only advances when the page has entries. After an
                                // empty page the previous id is kept, so another load-more asks
                                // from the same position.
                                if (myWhereResponse.getData().size() > 0)
                                    lastUserId = (int) myWhereResponse.getData().get(myWhereResponse.getData().size() - 1).getId();
                                // The list is cleared after the cursor is read but before the new
                                // entries are added, so a refresh shows only the new page.
                                if (pullToRefresh)
                                    mWheres.clear();
                                for (Where where : myWhereResponse.getData()) {
                                    mWheres.add(where);
                                }
                            }else if(myWhereResponse.getCode().equals("0")&&myWhereResponse.getData()==null&&pullToRefresh)
                            {
                                // A successful refresh with null data drops the old entries, while
                                // a load-more with null data keeps what was already shown.
                                mWheres.clear();
                            }
                            // The adapter is refreshed for every response, including non-zero
                            // codes. Any response that leaves the list empty then shows the
                            // empty-data stub.
                            mAdapter.notifyDataSetChanged();
                            if(mWheres.size()==0){
                                mRootView.showViewstub(R.mipmap.empty_data);
                            }
                        }
                    });
        }
    }
    /**
     * Skips the adapter refresh when the list is already empty. lastUserId is not reset here, so a
     * later non-refresh group request continues from the old cursor.
     */
    public void clearList(){
        if (mWheres.size() > 0) {
            mWheres.clear();
            mAdapter.notifyDataSetChanged();

        }
    }
}
