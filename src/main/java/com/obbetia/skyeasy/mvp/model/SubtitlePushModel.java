/*
 * Gives SubtitlePushContract.Model the list of conference rooms and an innercut request, both sent
 * through the common service that the constructor takes from the base-class manager. The room
 * query carries five fields and no ciphertext, while the innercut call carries six. Each method
 * returns the service's Observable unchanged, so the caller subscribes and handles errors.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.SubtitlePushContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.ConferenceRoomResponse;

import rx.Observable;

public class SubtitlePushModel extends BaseModel<ServiceManager, CacheManager> implements SubtitlePushContract.Model {

    private CommonService mCommonService;
    private CommonCache mCommonCache;

    public SubtitlePushModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<ConferenceRoomResponse> getConferenceRooms(String appkey, long time, String uid, String ak,
                                                                 String sign) {
        Observable<ConferenceRoomResponse> conferenceResponseObservable = mCommonService.getConferenceRooms(
                appkey, time, uid, ak, sign);
        return conferenceResponseObservable;
    }

    /**
     * This passes its six fields in order to the service method of the same name and yields only a
     * BaseResponse, an outcome with no room data.
     */
    @Override
    public Observable<BaseResponse> innercut(String appkey, long time, String uid, String ak,
                                             String sign, String ciphertext) {
        Observable<BaseResponse> responseObservable = mCommonService.innercut(
                appkey, time, uid, ak, sign, ciphertext);
        return responseObservable;
    }
}
