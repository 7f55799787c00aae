/*
 * Supplies the invited-conference list for InvitedConferenceContract.Model by passing the caller's
 * appkey, time, uid, ak, sign and ciphertext straight to the common service's getInviteConference.
 * The service and cache come from the managers handed to the base class in the constructor. The
 * Observable is returned with no operators added, so any scheduling or error handling belongs to
 * the subscriber.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.InvitedConferenceContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.ConferencesResponse;

import rx.Observable;

public class InvitedConferenceModel extends BaseModel<ServiceManager, CacheManager> implements InvitedConferenceContract.Model {

    private CommonService mCommonService;
    private CommonCache mCommonCache;

    public InvitedConferenceModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    /**
     * The argument order must match getInviteConference exactly, since every parameter but time is
     * a String and a swap would still compile.
     */
    @Override
    public Observable<ConferencesResponse> getConferences(String appkey, long time, String uid, String ak,
                                                          String sign, String ciphertext) {
        Observable<ConferencesResponse> conferenceResponseObservable = mCommonService.getInviteConference(
                appkey, time, uid, ak, sign, ciphertext);
        return conferenceResponseObservable;
    }
}
