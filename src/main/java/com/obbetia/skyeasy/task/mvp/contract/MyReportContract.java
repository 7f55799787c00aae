/*
 * Declares the view and model sides of a report list screen: the view is given a report adapter,
 * marks the start and end of load-more work and opens a chosen report, and the model supplies
 * report lists as an Observable.
 */
package com.obbetia.skyeasy.task.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.Report;
import com.obbetia.skyeasy.response.ReportListResponse;
import com.obbetia.skyeasy.task.adapter.ReportRecyclerAdapter;

import rx.Observable;

public interface MyReportContract {
    interface View extends BaseView {
        void setAdapter(ReportRecyclerAdapter adapter);
        void startLoadMore();
        void endLoadMore();
        void goReportDetail(Report report);
    }

    interface Model {
        Observable<ReportListResponse> getReportList(String timeStr, long publickey, String token, String userid, String sign,String requestBody);
    }
}
