/*
 * Declares the account, session, message, app-update, third-party binding and fee-schedule
 * endpoints as a Retrofit service, and each call returns a cold RxJava Observable that sends
 * nothing until subscribed. Replies decode into BaseHttpResult, typed where a payload is expected
 * and raw where only success matters. POST endpoints take an okhttp3 RequestBody the caller
 * builds, content type included. Paths starting with a slash resolve from the host root and drop
 * any path on the base URL, while paths without one are appended to the base URL path.
 */
package app.api;

import com.google.gson.JsonObject;

import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.mine.fee.entity.FeeScheduleEntity;
import io.garvotix.exchange.account.ui.mine.fee.entity.FeeScheduleFuturesEntity;
import io.garvotix.exchange.account.ui.mine.safecenter.calvavio.CalvaVioBindEntity;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.entity.LPage;
import io.garvotix.exchange.home.entity.HomeBannerEntity;
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo;
import io.garvotix.exchange.main.entitiy.MaintenanceInfo;
import io.garvotix.exchange.main.entitiy.ProductBaseAsset;
import io.garvotix.exchange.main.entitiy.UpdateEntity;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Holds no state, and each method maps to one request. logout sends every entry of its map as a
 * query parameter. getMessages pages by cursor, so the caller passes the id to continue from as
 * maxId and the page size as count. getMaintenanceTips sends from and version as query parameters.
 */
public interface AccountApi {

    /**
     * 获取当前用户信息
     *
     * @return
     */
    @GET("api/a/v2/auth/user/info")
    Observable<BaseHttpResult<User>> getUserInfo();

    /**
     * logout
     *
     * @return
     */
    @GET("api/a/v1/auth/logout")
    Observable<BaseHttpResult> logout(@QueryMap Map<String, Object> map);

    /**
     * get maintenance tips
     */
    @GET("/api/s/v1/app/tips")
    Observable<BaseHttpResult<MaintenanceInfo>> getMaintenanceTips(
            @Query("from") String from,
            @Query("version") String version
    );


    /**
     * Has no leading slash, so the path is appended to the base URL path; with a base URL of host/
     * the request goes to host/api/a/v1/auth/country/info.
     */
    @GET("api/a/v1/auth/country/info")
    Observable<BaseHttpResult<List<Country>>> getCountries();



    //广告
    @GET("/api/a/v1/activitiesList")
    Observable<BaseHttpResult<List<HomeBannerEntity>>> getActivities(@Query("device") String device);

    /**
     * human challenge validation
     *
     * @param userId
     * @return
     */
    @GET("/api/a/v1/auth/user/humanchallenge")
    Observable<BaseHttpResult<JsonObject>> getHumanChallenge(@Query("userid") String userId);

    /**
     * 冻结账户及子账户
     *
     * @return
     */
    @POST("/api/a/v1/auth/freeze-with-subuser")
    Observable<BaseHttpResult> freezeSubUser(@Body RequestBody body);

    /**
     * 获取消息列表
     *
     * @param maxId
     * @param count
     * @return
     */
    @GET("/api/message/v1/list")
    Observable<BaseHttpResult<LPage<MessageInfo>>> getMessages(@Query("maxId") long maxId, @Query("count") int count);

    /**
     * 获取android最新包
     *
     * @param version
     * @return
     */
    @GET("/api/a/v1/app/android")
    Observable<BaseHttpResult<UpdateEntity>> getAndroidUpdate(@Query("version") String version);

    /**
     * 获取产品列表
     *
     * @return
     */
    @GET("/api/t/v3/products")
    Observable<BaseHttpResult<List<ProductBaseAsset>>> getProductBaseAssets();

    /**
     * 发送解绑手机
     *
     * @return
     */
    @POST("/api/a/v2/auth/unbinding/phone-unbinding-sendcode")
    Observable<BaseHttpResult> sendUnbindPhoneCode(@Body RequestBody body);

    /**
     * 发送解绑邮箱
     *
     * @return
     */
    @POST("/api/a/v2/auth/unbinding/email-unbinding-sendcode")
    Observable<BaseHttpResult> sendUnbindEmailCode(@Body RequestBody body);

    /**
     * Pairs by path with sendUnbindPhoneCode, but the interface keeps nothing between the two
     * calls, so the caller must carry whatever the verify body needs; a success payload is decoded
     * as User.
     */
    @POST("/api/a/v2/auth/unbinding/phone-unbinding-verify")
    Observable<BaseHttpResult<User>> verifyUnbindPhone(@Body RequestBody body);

    /**
     * Email counterpart of verifyUnbindPhone with the same contract: a body the caller builds, no
     * state shared with sendUnbindEmailCode, and a payload decoded as User.
     */
    @POST("/api/a/v2/auth/unbinding/email-unbinding-verify")
    Observable<BaseHttpResult<User>> verifyUnbindEmail(@Body RequestBody body);

    /**
     * 获取第三方绑定信息列表
     *
     * @return
     */
    @GET("/api/a/v1/auth/third/signin/bind/info")
    Observable<BaseHttpResult<CalvaVioBindEntity>> getCalvaVioBindInfo();

    /**
     * 解绑第三方账号
     *
     * @param body
     * @return
     */
    @POST("/api/a/v1/auth/third/signin/unbind")
    Observable<BaseHttpResult<Object>> unbindCalvaVio(@Body RequestBody body);

    /**
     * 绑定第三方账号
     *
     * @param body
     * @return
     */
    @POST("/api/a/v1/auth/third/signin/bind/login")
    Observable<BaseHttpResult<Object>> loginCalvaVioBind(@Body RequestBody body);

    //v2
    /**
     * 获取市场默认的费率表
     * @return
     */
    @GET("/api/a/v2/fee-schedule/default")
    Observable<BaseHttpResult<FeeScheduleEntity>> getDefaultFeeSchedule();

    /**
     * 获取期货费率表
     * @return
     */
    @GET("/api/a/v2/fee-schedule/futures")
    Observable<BaseHttpResult<FeeScheduleFuturesEntity>> getFuturesFeeSchedule();

}
