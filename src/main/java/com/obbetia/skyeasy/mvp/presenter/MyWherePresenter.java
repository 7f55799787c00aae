/*
 * Shows the user's "where" entries as a paged list and handles deleting an entry and changing a
 * disturb status. Every request follows the same path: it reads uid and AK from preferences and
 * stops if either is missing, then signs appkey, time, uid and ak with SignUtil. It encrypts the
 * request fields as JSON with AESUtil, calls the model on the io scheduler, and handles the result
 * on the main thread, bound to the fragment lifecycle. mWheres is the shared list state:
 * requestMyWheres replaces or extends it, requestWhereDelete removes from it, and each change is
 * handed to the adapter again through updateData. Paging uses lastUserId, the id of the last entry
 * received, rather than a page number.
 */
package com.obbetia.skyeasy.mvp.presenter;

import android.text.TextUtils;
import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.adapter.WhereRecyclerAdapter;
import com.obbetia.skyeasy.app.helper.ApiException;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.MyWhereContract;
import com.obbetia.skyeasy.mvp.model.entity.Where;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.MyWhereResponse;
import com.obbetia.skyeasy.response.WhereEditResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.CommonUtil;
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

@FragmentScope
public class MyWherePresenter extends BasePresenter<MyWhereContract.Model, MyWhereContract.View> {
    /**
     * Entries on screen; every change is followed by mAdapter.updateData(mWheres) so the adapter
     * sees it.
     */
    private List<Where> mWheres = new ArrayList<>();
    private WhereRecyclerAdapter mAdapter;
    /**
     * Paging marker sent as "mark": 0 on the first or a refreshed request, otherwise the id of the
     * last entry in the most recent non-empty code "0" response.
     */
    private int lastUserId = 0;

    @Inject
    public MyWherePresenter(MyWhereContract.Model model, MyWhereContract.View rootView) {
        super(model, rootView);
        mAdapter = new WhereRecyclerAdapter();
        // Row taps and the edit button both open the editor for that entry, while the delete
        // button sends a request instead of changing the list directly.
        mAdapter.setOnItemClickListener(new WhereRecyclerAdapter.OnRecyclerViewItemClickListener<Where>() {

            @Override
            public void onItemClick(View view, Where data, int position) {
                MyWherePresenter.this.mRootView.goWhereEdit(data);
            }

            @Override
            public void onDeleteClick(Where data, int position) {
                // The id is sent as a string and is later used to find the row to remove.
                requestWhereDelete(data.getId() + "", position);
            }

            @Override
            public void onEditClick(Where data, int adapterPosition) {
                MyWherePresenter.this.mRootView.goWhereEdit(data);
            }
        });
        // Gives the still-empty list to the adapter before the adapter is attached to the view.
        mAdapter.updateData(mWheres);
        mRootView.setAdapter(mAdapter);
    }


    /**
     * 分页请求列表,以上一页最后一项的 id 作为标记
     */
    public void requestMyWheres(final boolean pullToRefresh) {
        final String uid = WEApplication.getPrefs().getString("uid", null);
        final String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null) {
            return;
        }
        // The same timestamp goes into the signature and into the request, so both carry this one
        // value.
        final long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);


        // The reset happens before the request is sent, so it holds even if the request then
        // fails; MyGroupPresenter, by contrast, resets its page only after a code "0" response.
        if (pullToRefresh)
            lastUserId = 0;

        Map<String, Object> cipMap = new HashMap<>();
        // Example: if the last non-empty response ended with an entry whose id is 57, the next
        // load-more sends {"mark":57}.
        cipMap.put("mark", lastUserId);
        JSONObject cipherJson = new JSONObject(cipMap);

        // On an encryption exception the trace is printed and the request is still made with a
        // null ciphertext.
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        mModel.getMyWheres("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The later subscribeOn(mainThread) makes these indicator calls run on the
                        // main thread, not on the io scheduler.
                        if (pullToRefresh)
                            mRootView.showLoading();
                        else
                            mRootView.startLoadMore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // After a refresh both hideLoading and endLoadMore are called; a load-more
                        // ends only the load-more indicator.
                        if (pullToRefresh) {
                            mRootView.hideLoading();
                            mRootView.endLoadMore();
                        } else
                            mRootView.endLoadMore();
                    }
                })
                .compose(((BaseFragment) (mRootView)).<MyWhereResponse>bindToLifecycle())//使用Rxlifecycle,使订阅和Fragment一起销毁
                .subscribe(new Subscriber<MyWhereResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the application context, not the fragment's. After this returns,
                        // doAfterTerminate calls the same indicator methods again.
                        mRootView.showMessage(WEApplication.getContext().getString(R.string.connecting_wrong));
                        if (pullToRefresh)
                            mRootView.hideLoading();
                        else
                            mRootView.endLoadMore();

                    }

                    @Override
                    public void onNext(MyWhereResponse myWhereResponse) {
                        // A code other than "0" leaves mWheres and lastUserId unchanged, but the
                        // adapter is still updated and the empty check still runs.
                        if (myWhereResponse.getCode().equals("0")) {
                            if (myWhereResponse.getData() != null && myWhereResponse.getData().size() > 0) {
                                // The marker is read from the new data before the list is cleared,
                                // and it is cast to int. Example: a refresh returning ids 12, 9
                                // and 4 replaces the list with those three entries and sets
                                // lastUserId to 4.
                                lastUserId = (int) myWhereResponse.getData().get(myWhereResponse.getData().size() - 1).getId();
                                if (pullToRefresh)
                                    mWheres.clear();
                                for (Where where : myWhereResponse.getData()) {
                                    mWheres.add(where);
                                }

                            } else if (pullToRefresh) {
                                // A null or empty list clears the items on refresh. On load more
                                // it changes neither the marker nor the items.
                                mWheres.clear();
                            }
                        }

                        mAdapter.updateData(mWheres);
                        // The empty-data placeholder appears whenever nothing is left to display,
                        // including after a refresh that returned no entries.
                        if (mWheres.size() == 0)
                            mRootView.showViewstub(R.mipmap.empty_data);
                    }
                });

    }

    /**
     * Deletes one entry by id. There is no retryWhen here, so a failure goes straight to onError.
     * On success the row with the same id is removed, wherever it now is in the list.
     */
    public void requestWhereDelete(final String id, final int position) {
        final String uid = WEApplication.getPrefs().getString("uid", null);
        final String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null) {
            return;
        }

        final long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);


        Map<String, Object> cipMap = new HashMap<>();
        // The payload carries only the id; position is not sent.
        cipMap.put("id", id);
        JSONObject cipherJson = new JSONObject(cipMap);

        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mModel.deleteWhere("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // A delete uses the general loading indicator, with no load-more variant.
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
                .compose(((BaseFragment) (mRootView)).<WhereEditResponse>bindToLifecycle())//使用Rxlifecycle,使订阅和Fragment一起销毁
                .subscribe(new SampleObserver<WhereEditResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideLoading is called here and again by doAfterTerminate; the error
                        // itself is then passed to SampleObserver's onError.
                        mRootView.hideLoading();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(WhereEditResponse whereEditResponse) {
                        // Success needs all three: code "0", msg equal to the exact literal shown,
                        // and non-null data. Anything else shows the delete-failed message and
                        // leaves the list as it is.
                        if (whereEditResponse.getCode().equals("0") && whereEditResponse.getMsg().equals("成功")
                                && whereEditResponse.getData() != null) {
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.delect_success));
                            // The row is looked up by id, since the list may have changed since
                            // the click.
                            for (int i = 0; i < mWheres.size(); i++) {
                                if ((mWheres.get(i).getId() + "").equals(id)) {
                                    mWheres.remove(i);
                                    break;
                                }
                            }
                            // If no entry has a matching id, the list is unchanged but is still
                            // passed back to the adapter.
                            mAdapter.updateData(mWheres);
                        } else {
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.delect_failed));
                        }
                    }
                });

    }

    /**
     * Sends the given status in the encrypted payload and, on success, lets the view update its
     * own disturb state, since the presenter keeps no copy of the status. RetryWithDelay retries
     * failed requests before onError runs.
     */
    public void changeDisturbStatus(final int status) {
        final String uid = WEApplication.getPrefs().getString("uid", null);
        final String ak = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || ak == null) {
            return;
        }

        final long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", ak);

        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("status", status);
        JSONObject cipherJson = new JSONObject(cipMap);

        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mModel.changeDisturbStatus("1234567890", time, uid, ak, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误重试,第一个参数为重试几次,第二个参数为重试的间隔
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
                .compose(((BaseFragment) (mRootView)).<BaseResponse>bindToLifecycle())//使用Rxlifecycle,使订阅和Fragment一起销毁
                .subscribe(new SampleObserver<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        // Errors other than ApiException show the generic connection message.
                        // An empty message shows nothing.
                        if (!(e instanceof ApiException)) {
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.connecting_wrong));
                            return;
                        }
                        // If the app language is English and an ApiException message contains the
                        // literal "无法操作", a fixed English text is shown instead; any other
                        // non-empty message is shown as received.
                        if (!TextUtils.isEmpty(((ApiException) e).getMsg()))
                            if (CommonUtil.isEnglishLanguage(WEApplication.getContext()) && ((ApiException) e).getMsg().contains("无法操作"))
                                mRootView.showMessage("Unbound conference screen is inoperable!");
                            else
                                mRootView.showMessage(((ApiException) e).getMsg());
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Success needs code "0" and a non-null msg. Code "0" with a null msg
                        // falls to the else branch, where the null msg means nothing is shown.
                        if (baseResponse.getCode().equals("0") && baseResponse.getMsg() != null) {
                            mRootView.changeDisturbStatus();
                        } else {
                            if (baseResponse.getMsg() != null) {
                                // Same substitution as in onError: in English, a message
                                // containing that literal is replaced by fixed English text, and
                                // any other message is shown unchanged.
                                if (CommonUtil.isEnglishLanguage(WEApplication.getContext()) && baseResponse.getMsg().contains("无法操作"))
                                    mRootView.showMessage("Unbound conference screen is inoperable!");
                                else
                                    mRootView.showMessage(baseResponse.getMsg());
                            }
                        }
                    }
                });

    }

    /**
     * Empties the list and pushes it to the adapter; lastUserId is kept, so a following load-more
     * still sends the old marker. Nothing happens when the list is already empty.
     */
    public void clearList(){
        if(mWheres.size()>0)
        {
            mWheres.clear();
            mAdapter.updateData(mWheres);
        }
    }

}
