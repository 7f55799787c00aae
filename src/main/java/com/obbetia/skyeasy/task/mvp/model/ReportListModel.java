package com.obbetia.skyeasy.task.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.ReportListResponse;
import com.obbetia.skyeasy.task.mvp.contract.ReportListContract;

import rx.Observable;

/**
 * Pass-through to CommonService. No operators are applied, so the subscriber handles threading and
 * errors.
 */
public class ReportListModel extends BaseModel<ServiceManager, CacheManager>  implements ReportListContract.Model {

    private CommonService mCommonService;
    private CommonCache mCommonCache;

    public ReportListModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<ReportListResponse> getReportList(String timeStr, long publickey, String token, String userid, String sign,String requestBody) {
        // Same getReportList call as MyReportModel. Arguments are forwarded in the order received.
        Observable<ReportListResponse> baseResponseObservable = mCommonService.getReportList(timeStr,publickey,token,userid,sign,requestBody);
        return baseResponseObservable;
    }
}
