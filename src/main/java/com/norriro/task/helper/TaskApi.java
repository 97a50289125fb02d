/*
 * Declares the backend endpoints as Retrofit methods; URLTool.service() builds the implementation,
 * and each relative path resolves against the base URL. Each method returns a Call that does
 * nothing until it is enqueued or executed, and a Call runs only once, so a retry needs clone().
 * Null @Field, @Query and @Part values are left out of the request, while a null @Path value stops
 * the request from being built. Several endpoints come in pairs: a multipart form when images go
 * along, and a URL-encoded form without them.
 */
package com.norriro.task.helper;

import com.norriro.task.friends.FriendsTaskApplyResponse;
import com.norriro.task.friends.detail.FriendsJobDetailResponse;
import com.norriro.task.friends.joblist.FriendsTaskListResponse;
import com.norriro.task.helper.feedback.FeedbackResponse;
import com.norriro.task.helper.jobs.PublishJobList;
import com.norriro.task.helper.jobs.PublishJobResponse;
import com.norriro.task.helper.message.MessageDetail;
import com.norriro.task.helper.message.SystemMessage;
import com.norriro.task.helper.payment.TakeCash;
import com.norriro.task.helper.rank.RankList;
import com.norriro.task.helper.resume.Resume;
import com.norriro.task.helper.roles.Roles;
import com.norriro.task.helper.upgrade.RealAuthResponse;
import com.norriro.task.helper.upgrade.Upgrade;
import com.norriro.task.helper.wallet.Wallet;
import com.norriro.task.home.model.HomeBannerModel;
import com.norriro.task.home.model.HomeTaskListModel;
import com.norriro.task.merchantjob.CompliantResponseModel;
import com.norriro.task.merchantjob.JobApplyRespone;
import com.norriro.task.merchantjob.JobDetailModel;
import com.norriro.task.merchantjob.MaxApplyCountResponse;
import com.norriro.task.merchantjob.MerchantJobStatusModel;
import com.norriro.task.merchantjob.SubmittedInfoResponse;
import com.norriro.task.merchantjob.TaskRejectInfoResponse;
import com.norriro.task.taskcenter.friendtask.TaskCenterMyFriendsListResponse;
import com.norriro.task.taskcenter.merchanttask.MerchantTaskListModel;
import com.norriro.task.taskcenter.orderlist.MerchantOrderListResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend's API; URLTool adds the login token to every request.
 */
public interface TaskApi {

    // 账户
    @FormUrlEncoded
    @POST("sms/code")
    Call<HttpCommonResponse> getRegisterCode(@Field("cellphone") String phone);

    /**
     * Any of the three third-party ids passed as null is omitted, so a plain login sends only
     * cellphone and code.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<LoginResponse> confirmRegisterWithCode(@Field("cellphone") String phone, @Field("code") String code,
                                                @Field("wx_id") String wxId, @Field("wb_id") String wbId,
                                                @Field("qq_id") String qqId);

    /**
     * Only the non-null ids are sent, so passing null for two of them sends just the third.
     */
    @FormUrlEncoded
    @POST("auth/third-party")
    Call<LoginResponse> isThirdPartyAuth(@Field("wx_id") String wxId, @Field("wb_id") String wbId,
                                         @Field("qq_id") String qqId);

    @FormUrlEncoded
    @POST("customer/phone")
    Call<ChangePhoneNumberResponse> channgePhone(@Field("cellphone") String phone, @Field("code") String code);

    @GET("customer/info")
    Call<CustomerInfo> getCustomerInfo();

    /**
     * The id is URL-encoded into the path; getResume takes an int instead, which becomes its
     * decimal text.
     */
    @GET("customer/{id}")
    Call<CustomerInfo> getCustomerInformation(@Path("id") String customerId);

    @Multipart
    @POST("customer/profile")
    Call<HttpCommonResponse> submitRegister(@Part("cellphone") String phone, @Part("nickname") String nickname,
                                            @Part("gender") String gender, @Part("email") String email,
                                            @Part("birthday") long birthday, @Part("tags") String tagIds,
                                            @PartMap Map<String, RequestBody> files);

    /**
     * Sends the same endpoint and fields as submitRegister without the file map, as a URL-encoded
     * form; use it when there is no photo to send.
     */
    @FormUrlEncoded
    @POST("customer/profile")
    Call<HttpCommonResponse> submitRegisterWithoutPhoto(@Field("cellphone") String phone, @Field("nickname") String nickname,
                                                        @Field("gender") String gender, @Field("email") String email,
                                                        @Field("birthday") long birthday, @Field("tags") String tagIds);

    @GET("customer/real-auth")
    Call<RealAuthResponse> getRealAuthResponse();

    /**
     * The three MultipartBody.Part arguments carry their own part names and file names, so the
     * annotation gives none, and a null one is skipped.
     */
    @Multipart
    @POST("customer/real-auth")
    Call<HttpCommonResponse> submitRealAuth(@Part("cellphone") String phone, @Part("name") String name,
                                            @Part("gender") String gender, @Part("id_card") String idCard,
                                            @Part MultipartBody.Part idCardPic1, @Part MultipartBody.Part idCardPic2,
                                            @Part MultipartBody.Part idCardPic3);

    @GET("customer/upgrade")
    Call<Upgrade> getUpgradeDetail();

    @Multipart
    @POST("customer/upgrade")
    Call<HttpCommonResponse> submitUpgrade(@Part("introduction") String introduction, @Part("experience") String experience,
                                           @Part("strength") String strength, @PartMap Map<String, RequestBody> images);

    @GET("customer/{id}/resume")
    Call<Resume> getResume(@Path("id") int customerId);

    @GET("roles")
    Call<Roles> getRoles();

    // 钱包、排行、消息、反馈
    @GET("wallet")
    Call<Wallet> getWallet();

    @FormUrlEncoded
    @POST("wallet/account")
    Call<HttpCommonResponse> postAccount(@Field("type") String type, @Field("account") String account);

    /**
     * The float amount is sent via toString: 12.5 goes out as 12.5, but 10000000 goes out as
     * 1.0E7.
     */
    @FormUrlEncoded
    @POST("wallet/withdraw")
    Call<TakeCash> getTakeCash(@Field("account") String account, @Field("type") String type, @Field("amount") float amount);

    /**
     * Scalars doesn't take Object, so Gson writes the body by the argument's runtime class. The
     * answer comes back as Gson's generic maps and lists, with every number a Double.
     */
    @POST("payment/charge")
    Call<Object> fetchChargeInfo(@Body Object paymentRequest);

    /**
     * Here page is a String, while the other paged calls take an int; a null page leaves the
     * parameter out.
     */
    @GET("rank/local")
    Call<RankList> getRankListLocal(@Query("page") String page);

    @GET("rank/nation")
    Call<RankList> getRankListNation();

    @GET("message")
    Call<SystemMessage> getSystemMessageList();

    @GET("message/{id}")
    Call<MessageDetail> getSystemMessageDetail(@Path("id") int id);

    @FormUrlEncoded
    @POST("feedback")
    Call<FeedbackResponse> postFeedback(@Field("type") String type, @Field("content") String content);

    // 商户任务
    @GET("banner")
    Call<HomeBannerModel> getHomeBanner();

    /**
     * A null sort, type, city or search drops that parameter, so only the filters given are sent;
     * the int page is always sent.
     */
    @GET("job")
    Call<HomeTaskListModel> getHomeTaskList(@Query("sort") String sort, @Query("type") String type,
                                            @Query("city") String city, @Query("search") String search,
                                            @Query("page") int page);

    @GET("job/{id}")
    Call<JobDetailModel> getJobTaskDetail(@Path("id") String jobId);

    @GET("job/{id}/max-apply")
    Call<MaxApplyCountResponse> getMaxApplyNumber(@Path("id") int jobId);

    @FormUrlEncoded
    @POST("job/{id}/apply")
    Call<JobApplyRespone> applyJob(@Path("id") int jobId, @Field("count") int count);

    @GET("order")
    Call<MerchantTaskListModel> getTaskCenterMerchantList();

    @GET("order/{id}")
    Call<MerchantOrderListResponse> getMerchantOrderDetailList(@Path("id") int orderId);

    @FormUrlEncoded
    @POST("task/cancel")
    Call<HttpCommonResponse> cancelUnCommitOrder(@Field("ids") String ids);

    /**
     * Both maps become parts named by their keys: the strings as text through Scalars, and the
     * bodies with their own content types.
     */
    @Multipart
    @POST("task/{id}/submit")
    Call<HttpCommonResponse> submitMerchatTask(@Path("id") int taskId, @PartMap Map<String, String> texts,
                                               @PartMap Map<String, RequestBody> files);

    @GET("task/{id}/submission")
    Call<SubmittedInfoResponse> getJobSubmitedInfo(@Path("id") int taskId);

    @GET("task/{id}/status")
    Call<MerchantJobStatusModel> getMerchantJobStatus(@Path("id") String taskId);

    @GET("task/{id}/reject")
    Call<TaskRejectInfoResponse> getTaskRejectInfo(@Path("id") int taskId);

    @GET("friend-task/{id}/reject")
    Call<TaskRejectInfoResponse> getJobFriendTaskRejectInfo(@Path("id") int taskId);

    @GET("task/{id}/complaint")
    Call<CompliantResponseModel> getMerchantJobFeedback(@Path("id") int taskId);

    /**
     * This overload and the next share one endpoint, and Java picks between them by argument
     * count. Passing images selects this multipart form; without images a URL-encoded form is
     * sent.
     */
    @Multipart
    @POST("task/{id}/complaint")
    Call<FeedbackResponse> postMerchantJobFeedback(@Path("id") int taskId, @Part("title") String title,
                                                   @Part("content") String content, @PartMap Map<String, RequestBody> images);

    @FormUrlEncoded
    @POST("task/{id}/complaint")
    Call<FeedbackResponse> postMerchantJobFeedback(@Path("id") int taskId, @Field("title") String title,
                                                   @Field("content") String content);

    @GET("friend-task/{id}/complaint")
    Call<CompliantResponseModel> getFriendJobFeedback(@Path("id") int taskId);

    @Multipart
    @POST("friend-task/{id}/complaint")
    Call<FeedbackResponse> postFriendJobFeedback(@Path("id") int taskId, @Part("title") String title,
                                                 @Part("content") String content, @PartMap Map<String, RequestBody> images);

    @FormUrlEncoded
    @POST("friend-task/{id}/complaint")
    Call<FeedbackResponse> postFriendJobFeedback(@Path("id") int taskId, @Field("title") String title,
                                                 @Field("content") String content);

    // 圈友委托
    @GET("friend-job")
    Call<FriendsTaskListResponse> getFriendsJobAllList(@Query("sort") String sort, @Query("query") String query,
                                                       @Query("job_type") String jobType);

    /**
     * This follows the same pairing as the complaint calls. The float price and long end_at are
     * sent as their toString text in both forms.
     */
    @Multipart
    @POST("friend-job")
    Call<PublishJobResponse> submitJobTask(@Part("title") String title, @Part("description") String content,
                                           @Part("price") float price, @Part("end_at") long deadline,
                                           @Part("total") int total, @Part("job_type") String jobType,
                                           @Part("address") String address, @PartMap Map<String, RequestBody> images);

    @FormUrlEncoded
    @POST("friend-job")
    Call<PublishJobResponse> submitJobTask(@Field("title") String title, @Field("description") String content,
                                           @Field("price") float price, @Field("end_at") long deadline,
                                           @Field("total") int total, @Field("job_type") String jobType,
                                           @Field("address") String address);

    @GET("friend-job/mine")
    Call<PublishJobList> getPublisherJobList(@Query("page") int page);

    @GET("friend-job/{id}")
    Call<FriendsJobDetailResponse> getFriendsJobDetail(@Path("id") int jobId);

    /**
     * This POST has no body annotation, so Retrofit sends an empty body, as it does for the other
     * bare POSTs here.
     */
    @POST("friend-job/{id}/cancel")
    Call<HttpCommonResponse> publisherCancelFriendsTask(@Path("id") int jobId);

    /**
     * The raise amount is sent in the field named price.
     */
    @FormUrlEncoded
    @POST("friend-job/{id}/raise-price")
    Call<HttpCommonResponse> friendsJobRisePrice(@Path("id") int jobId, @Field("price") float raise);

    @FormUrlEncoded
    @POST("friend-job/{id}/bargain")
    Call<HttpCommonResponse> friendsJobBargain(@Path("id") int jobId, @Field("price") float expectPrice);

    @FormUrlEncoded
    @POST("friend-job/{id}/apply")
    Call<FriendsTaskApplyResponse> friendsJobApply(@Path("id") int jobId, @Field("reply") String reply);

    @POST("friend-job/{id}/done")
    Call<HttpCommonResponse> submitJobDone(@Path("id") int jobId);

    @POST("friend-job/{id}/undone")
    Call<HttpCommonResponse> submitJobUndone(@Path("id") int jobId);

    @Multipart
    @POST("friend-job/{id}/undone-reason")
    Call<HttpCommonResponse> submitTaskUndone(@Path("id") int jobId, @Part("reason") String reason,
                                              @PartMap Map<String, RequestBody> images);

    @GET("friend-task")
    Call<TaskCenterMyFriendsListResponse> getMyFriendsTaskList();

    @POST("friend-task/{id}/accept")
    Call<HttpCommonResponse> acceptApply(@Path("id") int signId);

    @POST("friend-task/{id}/cancel")
    Call<HttpCommonResponse> cancelFriendsTask(@Path("id") int taskId);

    @FormUrlEncoded
    @POST("friend-task/{id}/evaluate")
    Call<HttpCommonResponse> friendsJobEvaluate(@Path("id") int taskId, @Field("task") String taskComment,
                                                @Field("employer") String employerComment);

    /**
     * The task id goes in the path, and the comment being answered is sent as comment_id.
     */
    @FormUrlEncoded
    @POST("friend-task/{id}/reply")
    Call<HttpCommonResponse> friendsJobReplyComment(@Path("id") int taskId, @Field("comment_id") int commentId,
                                                    @Field("reply") String reply);
}
