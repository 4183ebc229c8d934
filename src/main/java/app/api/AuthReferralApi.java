/*
 * Declares the login, registration, password-recovery, third-party sign-in, KYC, anti-phishing and
 * referral endpoints as a Retrofit service returning cold RxJava Observables. Most write endpoints
 * post an okhttp3 RequestBody the caller builds. The interface keeps no state, so in multi-step
 * flows such as send code, verify code, set password, the caller orders the calls and carries any
 * code or token from one reply into the next request. Replies decode into BaseHttpResult, typed as
 * User where a step can return an account. Leading-slash paths resolve from the host root, and the
 * rest are appended to the base URL path.
 */
package app.api;

import io.garvotix.exchange.account.entity.SsoSignInVerifyEntity;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult;
import io.garvotix.exchange.account.ui.invite.entity.BrokerRebateRatioResult;
import io.garvotix.exchange.account.ui.invite.entity.BrokerRebateSummaryResult;
import io.garvotix.exchange.account.ui.invite.entity.InviteBrokerCheckInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteFuturesTierInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteHistoryInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteRebateHistoryInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteReferralSummaryInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteReferralUserInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteRefundHistoryInfo;
import io.garvotix.exchange.account.ui.mine.kyc.entity.CompanyInfo;
import io.garvotix.exchange.account.ui.mine.kyc.entity.IxrerexSignature;
import io.garvotix.exchange.account.ui.regist.entity.IpLimitResult;
import io.garvotix.exchange.account.ui.regist.entity.RegisterRefundRate;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.entity.TPage;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The paged queries getRefundRecords, getInviteRecords and getRebateRecords take page and pageSize
 * as integer query parameters and return TPage. getInviteRecords takes a boxed Boolean hasTraded
 * and getRebateRecords a String referralAccountType. Retrofit leaves out a query parameter whose
 * argument is null, so passing null sends no filter. setEmailNotify and setPhoneNotify are POSTs
 * with no body. updateUsername uses PUT. submitKycLevel1 returns its payload as a string-to-string
 * map.
 */
public interface AuthReferralApi {

    /**
     * 获取自动识别认证的允许证件类型
     *
     * @param country
     * @return
     */
    @GET("/api/a/v1/auth/kyc/auto-kyc/idType")
    Observable<BaseHttpResult<ArrayList<String>>> getAutoKycIdTypes(@Query("country") String country);

    /**
     * 提交自动化kyc认证结果
     *
     * @param body
     * @return
     */
    @POST("/api/a/v1/auth/kyc/auto-kyc/app/callback")
    Observable<BaseHttpResult> submitAutoKycCallback(@Body RequestBody body);

    /**
     * 注册返佣
     *
     * @param inviteCode
     * @return
     */
    @GET("/api/e/v2/referral/public/refund-rate")
    Observable<BaseHttpResult<RegisterRefundRate>> getRegisterRefundRate(@Query("inviteCode") String inviteCode);

    /**
     * 期货邀请
     *
     * @return
     */
    @GET("/api/e/v2/referral/public/futures-tier-info")
    Observable<BaseHttpResult<List<InviteFuturesTierInfo>>> getFuturesTierInfo();

    /**
     * 注册
     *
     * @param body
     * @return
     */
    @POST("api/a/v1/auth/register/email")
    Observable<BaseHttpResult> registerByEmail(@Body RequestBody body);

    /**
     * 邮箱或用户名登录
     *
     * @param body
     * @return
     */
    @POST("/api/a/v4/auth/login/email-or-username")
    Observable<BaseHttpResult<User>> loginByEmailOrUsername(@Body RequestBody body);

    /**
     * 手机号登录
     *
     * @param body
     * @return
     */
    @POST("/api/a/v4/auth/login/phone")
    Observable<BaseHttpResult<User>> loginByPhone(@Body RequestBody body);

    /**
     * 发送登录验证码
     *
     * @param body
     * @return
     */
    @POST("/api/a/v4/auth/login/send-code")
    Observable<BaseHttpResult> sendLoginCode(@Body RequestBody body);

    /**
     * 设备验证登录
     *
     * @param body
     * @return
     */
    @POST("/api/a/v4/auth/login/device")
    Observable<BaseHttpResult<User>> loginByDevice(@Body RequestBody body);

    /**
     * 设备验证登录发送验证码
     *
     * @param body
     * @return
     */
    @POST("/api/a/v4/auth/login/device/send-code")
    Observable<BaseHttpResult> sendDeviceLoginCode(@Body RequestBody body);

    /**
     * 重置密码
     *
     * @param body
     * @return
     */
    @POST("/api/a/v3/auth/password/reset-password")
    Observable<BaseHttpResult> resetPassword(@Body RequestBody body);

    /**
     * 邮箱 没有密码忘记密码，发送验证码
     *
     * @param body
     * @return
     */
    @POST("api/a/v1/auth/password/recover/email/sendcode")
    Observable<BaseHttpResult> sendEmailRecoverCode(@Body RequestBody body);

    /**
     * 邮箱 没有密码忘记密码验证验证码
     *
     * @param body
     * @return
     */
    @POST("api/a/v1/auth/password/recover/email/verifycode")
    Observable<BaseHttpResult> verifyEmailRecoverCode(@Body RequestBody body);

    /**
     * 邮箱 没有密码忘记密码设置密码
     *
     * @param body
     * @return
     */
    @POST("api/a/v1/auth/password/recover/email/setpassword")
    Observable<BaseHttpResult<User>> setEmailRecoverPassword(@Body RequestBody body);

    /**
     * 手机号 没有密码忘记密码，验证验证码
     *
     * @param body
     * @return
     */
    @POST("api/a/v1/auth/password/recover/phone/verifycode")
    Observable<BaseHttpResult> verifyPhoneRecoverCode(@Body RequestBody body);

    /**
     * 手机号 忘记密码发送验证码
     *
     * @param body
     * @return
     */
    @POST("api/a/v1/auth/password/recover/phone/sendcode")
    Observable<BaseHttpResult> sendPhoneRecoverCode(@Body RequestBody body);

    /**
     * 设置密码（重置密码）
     *
     * @param body
     * @return
     */
    @POST("api/a/v1/auth/password/recover/phone/setpassword")
    Observable<BaseHttpResult<User>> setPhoneRecoverPassword(@Body RequestBody body);

    /**
     * 邮箱注册发送验证码
     *
     * @param body
     * @return
     */
    @POST("api/a/v1/auth/register/email/sendcode")
    Observable<BaseHttpResult> sendEmailRegisterCode(@Body RequestBody body);

    /**
     * 邮箱注册验证邮箱验证码返回用户信息
     *
     * @param body
     * @return
     */
    @POST("api/a/v1/auth/register/email/verifycode")
    Observable<BaseHttpResult<User>> verifyEmailRegisterCode(@Body RequestBody body);

    /**
     * 手机号注册发送验证码
     *
     * @param body
     * @return
     */
    @POST("api/a/v1/auth/register/phone/sendcode")
    Observable<BaseHttpResult> sendPhoneRegisterCode(@Body RequestBody body);

    /**
     * 手机注册验证手机验证码返回用户信息
     *
     * @param body
     * @return
     */
    @POST("api/a/v1/auth/register/phone/verifycode")
    Observable<BaseHttpResult<User>> verifyPhoneRegisterCode(@Body RequestBody body);

    /**
     * 手机号注册
     *
     * @param body
     * @return
     */
    @POST("api/a/v1/auth/register/phone")
    Observable<BaseHttpResult> registerByPhone(@Body RequestBody body);

    /**
     * 修改密码发送验证码
     *
     * @param body
     * @return
     */
    @POST("/api/a/v3/auth/password/send-code")
    Observable<BaseHttpResult> sendPasswordCode(@Body RequestBody body);

    /**
     * 发送绑定第三方登陆账号的验证码
     *
     * @param body
     * @return
     */
    @POST("/api/a/v1/auth/third/signin/bind/send/code")
    Observable<BaseHttpResult> sendCalvaVioBindCode(@Body RequestBody body);

    /**
     * 创建第三方登录
     *
     * @param body
     * @return
     */
    @POST("/api/a/v1/auth/third/signin/create")
    Observable<BaseHttpResult<User>> createCalvaVio(@Body RequestBody body);

    /**
     * Google/Apple sign-in: the provider's id token (token_id, brand); the answer logs the linked account in
     * (userInfo) or gives the token to link or create an account with (ascendexTokenId).
     */
    @POST("/api/a/v1/auth/third/signin/verify")
    Observable<BaseHttpResult<SsoSignInVerifyEntity>> signInCalvaVio(@Body RequestBody body);

    /**
     * 校验绑定时填写的注册的验证码
     *
     * @param body
     * @return
     */
    @POST("/api/a/v1/auth/third/signin/bind/check/code")
    Observable<BaseHttpResult<User>> checkCalvaVioBindCode(@Body RequestBody body);

    /**
     * 验证密码
     *
     * @param body
     * @return
     */
    @POST("/api/a/v3/auth/password/verify-password")
    Observable<BaseHttpResult> verifyPassword(@Body RequestBody body);

    /**
     * 校验绑定时填写的登录密码
     *
     * @param body
     * @return
     */
    @POST("/api/a/v1/auth/third/signin/bind/check/pwd")
    Observable<BaseHttpResult<User>> checkCalvaVioBindPwd(@Body RequestBody body);

    /**
     * Email弹框设置
     *
     * @return
     */
    @POST("api/a/v1/auth/notify/set-email")
    Observable<BaseHttpResult> setEmailNotify();

    /**
     * 手机弹框设置
     *
     * @return
     */
    @POST("api/a/v1/auth/notify/set-phone")
    Observable<BaseHttpResult> setPhoneNotify();

    /**
     * KYC信息
     */
    @GET("/api/a/v1/auth/kyc/info")
    Observable<BaseHttpResult<UserKyc>> getKycInfo();

    /**
     * kyc一级认证
     */
    @POST("/api/a/v1/auth/kyc/level1")
    Observable<BaseHttpResult<Map<String, String>>> submitKycLevel1(@Body RequestBody body);

    /**
     * kyc企业认证信息
     */
    @GET("/api/e/v1/entity-kyc")
    Observable<BaseHttpResult<CompanyInfo>> getCompanyKycInfo();

    /**
     * 修改用户名
     *
     * @return
     */
    @PUT("api/a/v1/auth/user/username")
    Observable<BaseHttpResult<User>> updateUsername(@Body RequestBody body);

    /**
     * 反钓鱼码发送验证码
     *
     * @param body
     * @return
     */
    @POST("/api/a/v3/auth/anti-phishing-code/send-code")
    Observable<BaseHttpResult> sendAntiPhishingCode(@Body RequestBody body);

    /**
     * 提交反钓鱼码验证
     *
     * @param body
     * @return
     */
    @POST("/api/a/v3/auth/anti-phishing-code/verify-code")
    Observable<BaseHttpResult> verifyAntiPhishingCode(@Body RequestBody body);

    /**
     * 验证码ip访问限制
     *
     * @return
     */
    @GET("/api/a/v1/auth/user/ip-check")
    Observable<BaseHttpResult<IpLimitResult>> checkIpLimit();

    /**
     * 获取invite
     *
     * @return
     */
    @GET("/api/e/v2/referral/referral-user-info")
    Observable<BaseHttpResult<InviteReferralUserInfo>> getReferralUserInfo();

    /**
     * 更新邀请码
     */
    @POST("/api/e/v2/referral/update-invite-code")
    Observable<BaseHttpResult> updateInviteCode(@Body RequestBody body);

    /**
     * 更新返佣比例
     *
     * @return
     */
    @POST("/api/e/v2/referral/update-refund-rate")
    Observable<BaseHttpResult> updateRefundRate(@Body RequestBody body);

    /**
     * invite数据概览
     */
    @GET("/api/referral/v1/summary")
    Observable<BaseHttpResult<InviteReferralSummaryInfo>> getReferralSummary();

    /**
     * 获取返佣历史
     *
     * @param page
     * @param pageSize
     * @return
     */
    @GET("/api/referral/v1/refund-record-app")
    Observable<BaseHttpResult<TPage<InviteRefundHistoryInfo>>> getRefundRecords(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取邀请记录
     *
     * @param page
     * @param pageSize
     * @param hasTraded
     * @return
     */
    @GET("/api/referral/v1/invite-record")
    Observable<BaseHttpResult<TPage<InviteHistoryInfo>>> getInviteRecords(@Query("page") int page, @Query("pageSize") int pageSize, @Query("hasTraded") Boolean hasTraded);

    /**
     * 返佣记录
     *
     * @param page
     * @param pageSize
     * @param referralAccountType
     * @return
     */
    @GET("/api/referral/v1/rebate-record")
    Observable<BaseHttpResult<TPage<InviteRebateHistoryInfo>>> getRebateRecords(@Query("page") int page, @Query("pageSize") int pageSize, @Query("referralAccountType") String referralAccountType);

    /**
     * 交易商检查
     *
     * @return
     */
    @GET("/api/referral/v1/broker-check")
    Observable<BaseHttpResult<InviteBrokerCheckInfo>> checkBroker();

    /**
     * 获取返佣比列
     *
     * @return
     */
    @GET("/api/referral/v1/app/query-broker-rebate-ratio")
    Observable<BaseHttpResult<BrokerRebateRatioResult>> getBrokerRebateRatio();

    /**
     * 获取经纪人返佣概览数据
     *
     * @return
     */
    @GET("/api/referral/v1/app/query-broker-rebate-summary")
    Observable<BaseHttpResult<BrokerRebateSummaryResult>> getBrokerRebateSummary();

    /**
     * 获取交易商的邀请码
     *
     * @return
     */
    @GET("/api/referral/v1/app/query-broker-invite-code-list")
    Observable<BaseHttpResult<List<BrokerInviteCodeListResult>>> getBrokerInviteCodes();

    /**
     * 获取jumio kyc签名信息
     *
     * @return
     */
    @GET("/api/a/v1/auth/kyc/auto-kyc-v2/signature")
    Observable<BaseHttpResult<IxrerexSignature>> getIxrerexSignature();

}
