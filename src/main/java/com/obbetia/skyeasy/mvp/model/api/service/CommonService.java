/*
 * Declares the Retrofit endpoints the app uses to reach its server: each method maps to one HTTP
 * request and returns an RxJava 1 Observable that emits the parsed response type. Apart from a GET
 * with query parameters and a multipart image upload, every call is a form-encoded POST. Each of
 * those sends the same leading fields appkey, time, uid, ak and sign, and most add one ciphertext
 * field whose Java parameter is sometimes named for what it carries, such as head_pic, company or
 * phone. Callers compute all these values; the interface only names fields and paths. Retrofit
 * skips a null String @Field value, so passing null leaves that field out of the body.
 */
package com.obbetia.skyeasy.mvp.model.api.service;

import android.support.annotation.Nullable;

import com.obbetia.skyeasy.app.main.affair.detail.MyApplicationdetailResponse;
import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationResponse;
import com.obbetia.skyeasy.app.main.work.GuestAudioListResponse;
import com.obbetia.skyeasy.app.main.work.GuestGroupInfoResponse;
import com.obbetia.skyeasy.mvp.model.entity.User;
import com.obbetia.skyeasy.response.AuditImpResponse;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.BookConferenceResponse;
import com.obbetia.skyeasy.response.CompanyResponse;
import com.obbetia.skyeasy.response.CompletionRateResponse;
import com.obbetia.skyeasy.response.ConferenceBookResponse;
import com.obbetia.skyeasy.response.ConferenceResponse;
import com.obbetia.skyeasy.response.ConferenceRoomResponse;
import com.obbetia.skyeasy.response.ConferencesResponse;
import com.obbetia.skyeasy.response.GroupNmemberResponse;
import com.obbetia.skyeasy.response.GroupStructureResponse;
import com.obbetia.skyeasy.response.MembersResponse;
import com.obbetia.skyeasy.response.MyGroupResponse;
import com.obbetia.skyeasy.response.MyWhereResponse;
import com.obbetia.skyeasy.response.QuickInputResponse;
import com.obbetia.skyeasy.response.ReportListResponse;
import com.obbetia.skyeasy.response.SwitchCompanyResponse;
import com.obbetia.skyeasy.response.TaskListResponse;
import com.obbetia.skyeasy.response.TaskMainPageResponse;
import com.obbetia.skyeasy.response.WhereEditResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * ================================================
 * 展示 {@link retrofit2.http.GET}、{@link retrofit2.http.POST} 方法的使用
 * ================================================
 */

public interface CommonService {

    /**
     * 获取用户列表
     *
     * @return
     */
    @Headers(HEADER_API_VERSION)
    @GET("/users")
    Observable<List<User>> getUsers(@Query("since") int lastIdQueried, @Query("per_page") int perPage);

    String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";

    //图片上传
    @POST("/skyids/mobile/user/uploadHeadPic")
    Observable<BaseResponse> uploadImage(@Body MultipartBody files);

    /**
     * Sends the five shared fields plus ciphertext, whose Java parameter is named head_pic. This
     * path has no leading slash, so Retrofit resolves it under the base URL's own path: a base
     * ending in /api/ yields /api/skyids/mobile/user/updateUser, while a path with a leading slash
     * starts at the host root. The time argument is a primitive long, so it can never be omitted
     * and is written as decimal text; for example, 1500 becomes time=1500.
     */
    @FormUrlEncoded
    @POST("skyids/mobile/user/updateUser")
    Observable<BaseResponse> updateUser(@Field("appkey") String appkey,
                                        @Field("time") long time,
                                        @Field("uid") String uid,
                                        @Field("ak") String ak,
                                        @Field("sign") String sign,
                                        @Field("ciphertext") String head_pic);

    @FormUrlEncoded
    @POST("/skyids/mobile/user/modifyCompany")
    Observable<BaseResponse> modifyCompany(@Field("appkey") String appkey,
                                           @Field("time") long time,
                                           @Field("uid") String uid,
                                           @Field("ak") String ak,
                                           @Field("sign") String sign,
                                           @Field("ciphertext") String company);

    @FormUrlEncoded
    @POST("/skyids/mobile/user/sendInviteSms")
    Observable<BaseResponse> sendInviteSms(@Field("appkey") String appkey,
                                           @Field("time") long time,
                                           @Field("uid") String uid,
                                           @Field("ak") String ak,
                                           @Field("sign") String sign,
                                           @Field("ciphertext") String phone);

    /**
     * Same field layout as sendInviteSms, including a parameter named phone mapped to ciphertext,
     * but posts to user/joinCompany. Callers get the same BaseResponse type from either call.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/user/joinCompany")
    Observable<BaseResponse> joinCompany(@Field("appkey") String appkey,
                                         @Field("time") long time,
                                         @Field("uid") String uid,
                                         @Field("ak") String ak,
                                         @Field("sign") String sign,
                                         @Field("ciphertext") String phone);

    /**
     * Reads company data into a CompanyResponse, the same type aboutUs returns, so one parser
     * serves both. Unlike aboutUs, this call also sends ciphertext.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/user/getCompany")
    Observable<CompanyResponse> getCompany(@Field("appkey") String appkey,
                                         @Field("time") long time,
                                         @Field("uid") String uid,
                                         @Field("ak") String ak,
                                         @Field("sign") String sign,
                                           @Field("ciphertext") String ciphertext);


    /**
     * Retrofit adds form fields in parameter order, so this body carries appkey, time, uid, ak,
     * sign and ciphertext in that sequence. The result is only a BaseResponse.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/user/feedback")
    Observable<BaseResponse> feedback(@Field("appkey") String appkey,
                                         @Field("time") long time,
                                         @Field("uid") String uid,
                                         @Field("ak") String ak,
                                         @Field("sign") String sign,
                                         @Field("ciphertext") String ciphertext);

    @FormUrlEncoded
    @POST("/skyids/mobile/user/chooseCompanyList")
    Observable<SwitchCompanyResponse> chooseCompanyList(@Field("appkey") String appkey,
                                                        @Field("time") long time,
                                                        @Field("uid") String uid,
                                                        @Field("ak") String ak,
                                                        @Field("sign") String sign);
    /**
     * Like chooseCompanyList, it sends only the shared fields. It is the first of several
     * endpoints under the quxiang directory.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/quxiang/getQuickInput")
    Observable<QuickInputResponse> getQuickInput(@Field("appkey") String appkey,
                                                 @Field("time") long time,
                                                 @Field("uid") String uid,
                                                 @Field("ak") String ak,
                                                 @Field("sign") String sign);

    /**
     * The Java name getMyWheres differs from the path segment getQuxiangByUser; code finds the
     * method by its Java name, but the server sees only the path. It shares MyWhereResponse with
     * the company and group variants below, so all three parse through one type.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/quxiang/getQuxiangByUser")
    Observable<MyWhereResponse> getMyWheres(@Field("appkey") String appkey,
                                            @Field("time") long time,
                                            @Field("uid") String uid,
                                            @Field("ak") String ak,
                                            @Field("sign") String sign,
                                            @Field("ciphertext") String ciphertext);

    /**
     * Same fields and result type as getMyWheres, differing only in the path segment
     * getQuxiangByCompany. Any value a caller needs to pass beyond the shared five must go inside
     * ciphertext, since that is the only other field.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/quxiang/getQuxiangByCompany")
    Observable<MyWhereResponse> getQuxiangByCompany(@Field("appkey") String appkey,
                                                    @Field("time") long time,
                                                    @Field("uid") String uid,
                                                    @Field("ak") String ak,
                                                    @Field("sign") String sign,
                                                    @Field("ciphertext") String ciphertext);

    /**
     * Group variant of the three MyWhereResponse reads. Its request body has the same fields, in
     * the same order, as the user and company variants; only the path changes.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/quxiang/getQuxiangByGroup")
    Observable<MyWhereResponse> getQuxiangByGroup(@Field("appkey") String appkey,
                                                  @Field("time") long time,
                                                  @Field("uid") String uid,
                                                  @Field("ak") String ak,
                                                  @Field("sign") String sign,
                                                  @Field("ciphertext") String ciphertext);

    /**
     * Posts to quxiang/editQuxiang and parses a WhereEditResponse, the type that the delete and
     * save calls below also use, so code that handles one of these results can handle all three.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/quxiang/editQuxiang")
    Observable<WhereEditResponse> getWhereEditResp(@Field("appkey") String appkey,
                                                   @Field("time") long time,
                                                   @Field("uid") String uid,
                                                   @Field("ak") String ak,
                                                   @Field("sign") String sign,
                                                   @Field("ciphertext") String ciphertext);

    /**
     * Delete counterpart, posting to deleteQuxiang. It returns the same WhereEditResponse as edit
     * and save, so the response type alone does not show which action produced it, and the caller
     * must track that itself.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/quxiang/deleteQuxiang")
    Observable<WhereEditResponse> getWhereDeleteResp(@Field("appkey") String appkey,
                                                     @Field("time") long time,
                                                     @Field("uid") String uid,
                                                     @Field("ak") String ak,
                                                     @Field("sign") String sign,
                                                     @Field("ciphertext") String ciphertext);

    /**
     * Save counterpart, posting to saveQuxiang with the same six form fields as edit and delete.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/quxiang/saveQuxiang")
    Observable<WhereEditResponse> getWhereSaveResp(@Field("appkey") String appkey,
                                                   @Field("time") long time,
                                                   @Field("uid") String uid,
                                                   @Field("ak") String ak,
                                                   @Field("sign") String sign,
                                                   @Field("ciphertext") String ciphertext);

    /**
     * Sends only the shared fields and returns GroupStructureResponse, a type shared with both
     * getGroupList methods below.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/quxiang/getGroupStructure")
    Observable<GroupStructureResponse> getGroupStructure(@Field("appkey") String appkey,
                                                         @Field("time") long time,
                                                         @Field("uid") String uid,
                                                         @Field("ak") String ak,
                                                         @Field("sign") String sign);

    /**
     * Posts to the user directory, while getGroupList2 posts the same five fields to the quxiang
     * directory. Both parse into GroupStructureResponse, so the path is the only difference
     * between them.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/user/getGroupList")
    Observable<GroupStructureResponse> getGroupList(@Field("appkey") String appkey,
                                                    @Field("time") long time,
                                                    @Field("uid") String uid,
                                                    @Field("ak") String ak,
                                                    @Field("sign") String sign);

    /**
     * Quxiang-directory twin of getGroupList. The Java name needs a different spelling because
     * both methods have identical parameter lists, and Java cannot tell interface methods apart by
     * return type or annotations alone.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/quxiang/getGroupList")
    Observable<GroupStructureResponse> getGroupList2(@Field("appkey") String appkey,
                                                     @Field("time") long time,
                                                     @Field("uid") String uid,
                                                     @Field("ak") String ak,
                                                     @Field("sign") String sign);

    //获取公司群组人员信息
    @FormUrlEncoded
    @POST("/skyids/mobile/user/getGroupAndMember")
    Observable<GroupNmemberResponse> getGroupAndMember_bk(@Field("appkey") String appkey,
                                                     @Field("time") long time,
                                                     @Field("uid") String uid,
                                                     @Field("ak") String ak,
                                                     @Field("sign") String sign);

    /**
     * The path ends in the extra literal segment /v1.2, so it reaches a different endpoint from
     * getGroupAndMember_bk above, even though both send the same five fields and parse
     * GroupNmemberResponse. The segment has no braces, so Retrofit treats it as plain text, not a
     * path placeholder.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/user/getGroupAndMember/v1.2")
    Observable<GroupNmemberResponse> getGroupAndMember(@Field("appkey") String appkey,
                                                       @Field("time") long time,
                                                          @Field("uid") String uid,
                                                          @Field("ak") String ak,
                                                          @Field("sign") String sign);
    //获取任务列表
    @FormUrlEncoded
    @POST("/skyids/mobile/task/getTaskList")
    Observable<TaskListResponse> getTaskList(@Field("appkey") String appkey,
                                             @Field("time") long time,
                                             @Field("uid") String uid,
                                             @Field("ak") String ak,
                                             @Field("sign") String sign,
                                             @Field("ciphertext") @Nullable String
                                                     ciphertext);

    //获取任务主页
    @FormUrlEncoded
    @POST("/skyids/mobile/task/getHomePageInfo")
    Observable<TaskMainPageResponse> getHomePageInfo(@Field("appkey") String appkey,
                                                     @Field("time") long time,
                                                     @Field("uid") String uid,
                                                     @Field("ak") String ak,
                                                     @Field("sign") String sign);

    //保存任务
    @FormUrlEncoded
    @POST("/skyids/mobile/task/save")
    Observable<BaseResponse> saveTask(@Field("appkey") String appkey,
                                      @Field("time") long time,
                                      @Field("uid") String uid,
                                      @Field("ak") String ak,
                                      @Field("sign") String sign,
                                      @Field("ciphertext")String ciphertext);

    //完成任务
    @FormUrlEncoded
    @POST("/skyids/mobile/task/completeTask")
    Observable<BaseResponse> changeStatus(@Field("appkey") String appkey,
                                          @Field("time") long time,
                                          @Field("uid") String uid,
                                          @Field("ak") String ak,
                                          @Field("sign") String sign,
                                          @Field("ciphertext")String ciphertext);
    //任务排名
    @FormUrlEncoded
    @POST("/skyids/mobile/task/ranking")
    Observable<CompletionRateResponse>ranking(@Field("appkey") String appkey,
                                                                  @Field("time") long time,
                                                                  @Field("uid") String uid,
                                                                  @Field("ak") String ak,
                                                                  @Field("sign") String sign,
                                                                  @Field("ciphertext")String ciphertext);

    //审核
    @FormUrlEncoded
    @POST("/skyids/mobile/report/audit")
    Observable<BaseResponse> audit(@Field("appkey") String appkey,
                                      @Field("time") long time,
                                      @Field("uid") String uid,
                                      @Field("ak") String ak,
                                      @Field("sign") String sign,
                                      @Field("ciphertext")String ciphertext);

    //保存日报周报
    @FormUrlEncoded
    @POST("/skyids/mobile/report/save")
    Observable<BaseResponse> saveReport(@Field("appkey") String appkey,
                                   @Field("time") long time,
                                   @Field("uid") String uid,
                                   @Field("ak") String ak,
                                   @Field("sign") String sign,
                                   @Field("ciphertext")String ciphertext);

    //评论，点赞
    @FormUrlEncoded
    @POST("/skyids/mobile/report/comment")
    Observable<BaseResponse> comment(@Field("appkey") String appkey,
                                        @Field("time") long time,
                                        @Field("uid") String uid,
                                        @Field("ak") String ak,
                                        @Field("sign") String sign,
                                        @Field("ciphertext")String ciphertext);

    //获取日报周报列表
    @FormUrlEncoded
    @POST("/skyids/mobile/report/getReportList")
    Observable<ReportListResponse> getReportList(@Field("appkey") String appkey,
                                        @Field("time") long time,
                                        @Field("uid") String uid,
                                        @Field("ak") String ak,
                                        @Field("sign") String sign,
                                        @Field("ciphertext")String ciphertext);

    /**
     * First of the meeting endpoints. Like the other calls without ciphertext, it sends only the
     * shared fields. It returns ConferenceRoomResponse, the same type getConferenceRoomIdle
     * returns.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/getALLMeetingRoom")
    Observable<ConferenceRoomResponse> getConferenceRooms(@Field("appkey") String appkey,
                                                          @Field("time") long time,
                                                          @Field("uid") String uid,
                                                          @Field("ak") String ak,
                                                          @Field("sign") String sign);

    /**
     * Posts to getMeetingRoomIdle and adds ciphertext, the only field free to carry request data.
     * The result parses into the same ConferenceRoomResponse as getConferenceRooms, so both can
     * feed the same room-handling code.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/getMeetingRoomIdle")
    Observable<ConferenceRoomResponse> getConferenceRoomIdle(@Field("appkey") String appkey,
                                                          @Field("time") long time,
                                                          @Field("uid") String uid,
                                                          @Field("ak") String ak,
                                                          @Field("sign") String sign,
                                                             @Field("ciphertext") String ciphertext);

    /**
     * Posts to bespeakMeetingByRoomId and parses ConferenceBookResponse, the type that
     * checkConflict further down also returns.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/bespeakMeetingByRoomId")
    Observable<ConferenceBookResponse> getConferenceBooks(@Field("appkey") String appkey,
                                                          @Field("time") long time,
                                                          @Field("uid") String uid,
                                                          @Field("ak") String ak,
                                                          @Field("sign") String sign,
                                                          @Field("ciphertext") String ciphertext);


    /**
     * Posts to meeting/myMeeting and parses ConferencesResponse, the plural type shared with
     * getInviteConference and needAuditList. The singular ConferenceResponse type is used instead
     * by getSignIn and getMeetingById.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/myMeeting")
    Observable<ConferencesResponse> getConference(@Field("appkey") String appkey,
                                                  @Field("time") long time,
                                                  @Field("uid") String uid,
                                                  @Field("ak") String ak,
                                                  @Field("sign") String sign,
                                                  @Field("ciphertext") String ciphertext
                                          );

    /**
     * Posts to inviteMeeting with the same field layout and result type as getConference; only the
     * path differs.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/inviteMeeting")
    Observable<ConferencesResponse> getInviteConference(@Field("appkey") String appkey,
                                                  @Field("time") long time,
                                                  @Field("uid") String uid,
                                                  @Field("ak") String ak,
                                                  @Field("sign") String sign,
                                                        @Field("ciphertext")String ciphertext
                                          );

    /**
     * Sends no ciphertext, so the request carries nothing beyond the shared fields. The result is
     * a MembersResponse, which no other method here returns.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/getMember")
    Observable<MembersResponse> getConferenceMembers(@Field("appkey") String appkey,
                                                     @Field("time") long time,
                                                     @Field("uid") String uid,
                                                     @Field("ak") String ak,
                                                     @Field("sign") String sign
                                          );

    /**
     * Posts to saveMeeting and parses a BookConferenceResponse, whereas the crowd save and
     * GuestMeals apply calls further down return only BaseResponse.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/saveMeeting")
    Observable<BookConferenceResponse> bookConference(@Field("appkey") String appkey,
                                                      @Field("time") long time,
                                                      @Field("uid") String uid,
                                                      @Field("ak") String ak,
                                                      @Field("sign") String sign,
                                                      @Field("ciphertext") String ciphertext
                                          );

    /**
     * First of the two gateways-directory calls. It posts the six standard fields to
     * gateways/users and yields a BaseResponse.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/gateways/users")
    Observable<BaseResponse> bindgateway(@Field("appkey") String appkey,
                                                      @Field("time") long time,
                                                      @Field("uid") String uid,
                                                      @Field("ak") String ak,
                                                      @Field("sign") String sign,
                                                         @Field("ciphertext")String ciphertext
    );

    /**
     * Posts to gateways/names with the same field layout and result type as bindgateway; only the
     * path differs.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/gateways/names")
    Observable<BaseResponse> changename(@Field("appkey") String appkey,
                                                    @Field("time") long time,
                                                    @Field("uid") String uid,
                                                    @Field("ak") String ak,
                                                    @Field("sign") String sign,
                                                    @Field("ciphertext")String ciphertext
    );

    /**
     * Posts to meeting/cancel. Like attend, innercut and advanceEnd below, it returns a plain
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/cancel")
    Observable<BaseResponse> cancel(@Field("appkey") String appkey,
                                                      @Field("time") long time,
                                                      @Field("uid") String uid,
                                                      @Field("ak") String ak,
                                                      @Field("sign") String sign,
                                                    @Field("ciphertext")String ciphertext);

    /**
     * Posts to meeting/attend with the six standard fields in the usual order.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/attend")
    Observable<BaseResponse> attend(@Field("appkey") String appkey,
                                    @Field("time") long time,
                                    @Field("uid") String uid,
                                    @Field("ak") String ak,
                                    @Field("sign") String sign,
                                    @Field("ciphertext")String ciphertext);



    /**
     * Parses into ConferencesResponse, the same list type getConference and getInviteConference
     * use, so the same list-handling code can consume it.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/needAuditList")
    Observable<ConferencesResponse> needAuditList(@Field("appkey") String appkey,
                                                      @Field("time") long time,
                                                      @Field("uid") String uid,
                                                      @Field("ak") String ak,
                                                      @Field("sign") String sign,
                                                         @Field("ciphertext")String ciphertext);


    /**
     * Posts to meeting/audit. The Java name cannot be audit because the report audit method above
     * already uses that name with an identical parameter list, and Java would reject the duplicate
     * signature.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/audit")
    Observable<BaseResponse> conferenceAudit(@Field("appkey") String appkey,
                                           @Field("time") long time,
                                           @Field("uid") String uid,
                                           @Field("ak") String ak,
                                           @Field("sign") String sign,
                                              @Field("ciphertext")String ciphertext);

    /**
     * Returns ConferenceBookResponse like getConferenceBooks, so a conflict check and a room's
     * bookings parse through the same type.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/checkConflict")
    Observable<ConferenceBookResponse> checkConflict(@Field("appkey") String appkey,
                                                   @Field("time") long time,
                                                   @Field("uid") String uid,
                                                   @Field("ak") String ak,
                                                   @Field("sign") String sign,
                                                     @Field("ciphertext")String ciphertext);

    /**
     * The method and its fifth parameter are both named sign. Java keeps method names and
     * parameter names in separate scopes, so this compiles, and the parameter still maps to the
     * sign form field. The request posts to signInMeeting.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/signInMeeting")
    Observable<BaseResponse> sign(@Field("appkey") String appkey,
                                                     @Field("time") long time,
                                                     @Field("uid") String uid,
                                                     @Field("ak") String ak,
                                                     @Field("sign") String sign,
                                                       @Field("ciphertext")String ciphertext);

    /**
     * Posts to meeting/innercut with the six standard fields and returns BaseResponse.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/innercut")
    Observable<BaseResponse> innercut(@Field("appkey") String appkey,
                                      @Field("time") long time,
                                      @Field("uid") String uid,
                                      @Field("ak") String ak,
                                      @Field("sign") String sign,
                                      @Field("ciphertext")String ciphertext);

    /**
     * Posts to meeting/advanceEnd with the same shape as innercut; only the path differs.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/advanceEnd")
    Observable<BaseResponse> advanceEnd(@Field("appkey") String appkey,
                                      @Field("time") long time,
                                      @Field("uid") String uid,
                                      @Field("ak") String ak,
                                      @Field("sign") String sign,
                                      @Field("ciphertext")String ciphertext);

    /**
     * Posts to getSignInMeetingList with no ciphertext and parses the singular ConferenceResponse.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/getSignInMeetingList")
    Observable<ConferenceResponse> getSignIn(@Field("appkey") String appkey,
                                             @Field("time") long time,
                                             @Field("uid") String uid,
                                             @Field("ak") String ak,
                                             @Field("sign") String sign);

    /**
     * Any value identifying the meeting must travel inside ciphertext, the only field beyond the
     * shared five. The result is the same ConferenceResponse type that getSignIn uses.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/getMeetingById")
    Observable<ConferenceResponse> getMeetingById(@Field("appkey") String appkey,
                                                  @Field("time") long time,
                                                  @Field("uid") String uid,
                                                  @Field("ak") String ak,
                                                  @Field("sign") String sign,
                                                  @Field("ciphertext") String ciphertext);

    /**
     * Posts to needAuditCount with only the shared fields and parses an AuditImpResponse, a type
     * no other method here returns.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/needAuditCount")
    Observable<AuditImpResponse> getAuditCount(@Field("appkey") String appkey,
                                             @Field("time") long time,
                                             @Field("uid") String uid,
                                             @Field("ak") String ak,
                                             @Field("sign") String sign);


    /**
     * First of four meeting/crowd endpoints. Only this read parses a MyGroupResponse; the delete,
     * save and edit calls that follow return BaseResponse.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/crowd/get")
    Observable<MyGroupResponse> getGroup(@Field("appkey") String appkey,
                                         @Field("time") long time,
                                         @Field("uid") String uid,
                                         @Field("ak") String ak,
                                         @Field("sign") String sign,
                                         @Field("ciphertext") String ciphertext);

    /**
     * Posts to crowd/delete with the six standard fields.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/crowd/delete")
    Observable<BaseResponse> deleteGroup(@Field("appkey") String appkey,
                                         @Field("time") long time,
                                         @Field("uid") String uid,
                                         @Field("ak") String ak,
                                         @Field("sign") String sign,
                                         @Field("ciphertext") String ciphertext);


    /**
     * The Java name is addGroup, but the path segment is crowd/save; the server sees only the
     * path.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/crowd/save")
    Observable<BaseResponse> addGroup(@Field("appkey") String appkey,
                                         @Field("time") long time,
                                         @Field("uid") String uid,
                                         @Field("ak") String ak,
                                         @Field("sign") String sign,
                                         @Field("ciphertext") String ciphertext);

    /**
     * Posts to crowd/edit with the same six fields as the other crowd writes.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/meeting/crowd/edit")
    Observable<BaseResponse> editGroup(@Field("appkey") String appkey,
                                         @Field("time") long time,
                                         @Field("uid") String uid,
                                         @Field("ak") String ak,
                                         @Field("sign") String sign,
                                         @Field("ciphertext") String ciphertext);

    /**
     * First of the GuestMeals endpoints. It posts the six standard fields and returns
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/GuestMeals/applyGuestMeals")
    Observable<BaseResponse> applyGuestMeals(@Field("appkey") String appkey,
                                         @Field("time") long time,
                                         @Field("uid") String uid,
                                         @Field("ak") String ak,
                                         @Field("sign") String sign,
                                            @Field("ciphertext") String ciphertext);
    /**
     * Sends only the shared fields and parses GuestAudioListResponse, which the imports show comes
     * from the app's work package, not the common response package.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/GuestMeals/auditorList")
    Observable<GuestAudioListResponse> auditorList(@Field("appkey") String appkey,
                                             @Field("time") long time,
                                             @Field("uid") String uid,
                                             @Field("ak") String ak,
                                             @Field("sign") String sign);

    /**
     * Parses MyApplicationResponse, the same type as myAuditGuestMealsByGroup; the two calls
     * differ only in path.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/GuestMeals/myGuestMealsList")
    Observable<MyApplicationResponse> myGuestMealsList(@Field("appkey") String appkey,
                                                       @Field("time") long time,
                                                       @Field("uid") String uid,
                                                       @Field("ak") String ak,
                                                       @Field("sign") String sign,
                                                       @Field("ciphertext") String ciphertext);

    /**
     * Group-audit counterpart of myGuestMealsList, with the same six fields and the same
     * MyApplicationResponse result, so one list parser serves both.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/GuestMeals/myAuditGuestMealsByGroup")
    Observable<MyApplicationResponse> myAuditGuestMealsByGroup(@Field("appkey") String appkey,
                                                       @Field("time") long time,
                                                       @Field("uid") String uid,
                                                       @Field("ak") String ak,
                                                       @Field("sign") String sign,
                                                       @Field("ciphertext") String ciphertext);

    /**
     * Posts to auditGuestMeals and returns BaseResponse.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/GuestMeals/auditGuestMeals")
    Observable<BaseResponse> auditGuestMeals(@Field("appkey") String appkey,
                                                               @Field("time") long time,
                                                               @Field("uid") String uid,
                                                               @Field("ak") String ak,
                                                               @Field("sign") String sign,
                                                               @Field("ciphertext") String ciphertext);


    /**
     * Parses GuestGroupInfoResponse, imported from the same work package as
     * GuestAudioListResponse.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/GuestMeals/getUserGroupInfo")
    Observable<GuestGroupInfoResponse> getUserGroupInfo(@Field("appkey") String appkey,
                                                 @Field("time") long time,
                                                 @Field("uid") String uid,
                                                 @Field("ak") String ak,
                                                 @Field("sign") String sign,
                                                 @Field("ciphertext") String ciphertext);

    /**
     * Detail read parsed into MyApplicationdetailResponse, the same type auditGuestMealsDetail
     * uses.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/GuestMeals/myGuestMealsDetail")
    Observable<MyApplicationdetailResponse> myGuestMealsDetail(@Field("appkey") String appkey,
                                                        @Field("time") long time,
                                                        @Field("uid") String uid,
                                                        @Field("ak") String ak,
                                                        @Field("sign") String sign,
                                                        @Field("ciphertext") String ciphertext);

    /**
     * Audit-side counterpart of myGuestMealsDetail with the same fields and the same
     * MyApplicationdetailResponse result.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/GuestMeals/auditGuestMealsDetail")
    Observable<MyApplicationdetailResponse> auditGuestMealsDetail(@Field("appkey") String appkey,
                                                               @Field("time") long time,
                                                               @Field("uid") String uid,
                                                               @Field("ak") String ak,
                                                               @Field("sign") String sign,
                                                               @Field("ciphertext") String ciphertext);

    /**
     * Posts under the quxiang directory, though it is declared among the GuestMeals calls. It
     * sends the six standard fields and returns BaseResponse.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/quxiang/changeDisturbStatus")
    Observable<BaseResponse> changeDisturbStatus(@Field("appkey") String appkey,
                                             @Field("time") long time,
                                             @Field("uid") String uid,
                                             @Field("ak") String ak,
                                             @Field("sign") String sign,
                                             @Field("ciphertext") String ciphertext);

    /**
     * Sends only the shared fields and reuses CompanyResponse, the same type getCompany parses.
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/user/aboutUs")
    Observable<CompanyResponse> aboutUs(@Field("appkey") String appkey,
                                                       @Field("time") long time,
                                                       @Field("uid") String uid,
                                                       @Field("ak") String ak,
                                                       @Field("sign") String sign);
}
