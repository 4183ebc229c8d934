package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.entity.FQPage;
import io.garvotix.exchange.base.entity.RhPageResult;
import io.garvotix.exchange.trading.copytrading.entity.FollowerConfigEntity;
import io.garvotix.exchange.trading.copytrading.entity.FollowerFollowInfoEntity;
import io.garvotix.exchange.trading.copytrading.entity.FollowerInfoEntity;
import io.garvotix.exchange.trading.copytrading.entity.FollowerMyTraderEntity;
import io.garvotix.exchange.trading.copytrading.entity.HistoryFollowerOrderEntity;
import io.garvotix.exchange.trading.copytrading.entity.ProfitHistoryInfo;
import io.garvotix.exchange.trading.copytrading.entity.ProfitInfo;
import io.garvotix.exchange.trading.copytrading.entity.TraderApplyStatus;
import io.garvotix.exchange.trading.copytrading.entity.TraderFansInfo;
import io.garvotix.exchange.trading.copytrading.entity.TraderInfo;
import io.garvotix.exchange.trading.copytrading.entity.TraderInfoDetail;
import io.garvotix.exchange.trading.copytrading.entity.TraderInfoStatsHistoryEntity;
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderEntity;
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderHistoryEntity;
import io.garvotix.exchange.trading.copytrading.entity.TraderPreferenceEntity;
import io.garvotix.exchange.trading.copytrading.entity.TraderProfitInfo;
import io.garvotix.exchange.trading.copytrading.entity.TraderSignStatus;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 提供跟单的一些API
 */
public interface CopyTradingApi {

    /**
     * 查询交易员列表
     * @param map
     * @return
     */
    @GET("/api/task/copytrading/trader/list")
    Observable<RhPageResult<TraderInfo>> getTraderList(@QueryMap Map<String,Object> map);

    /**
     * 收息开关
     * @param body
     * @return
     */
    @POST("/api/task/copytrading/trader/profit/switch")
    Observable<BaseHttpResult<Object>> setProfitSwitch(@Body RequestBody body);

    /**
     * 删除跟单者
     * @param body
     * @return
     */
    @POST("/api/task/copytrading/trader/delete/follower")
    Observable<BaseHttpResult<Object>> deleteFollower(@Body RequestBody body);


    /**
     * 交易员粉丝列表
     * @param traderAccountId
     * @return
     */
    @GET("/api/task/copytrading/trader/follower/list")
    Observable<RhPageResult<TraderFansInfo>> getTraderFollowers(@Query("accountId")String traderAccountId, @Query("page")int page);
    /**
     * 交易员申请状态
     * @return
     */
    @GET("/api/task/copytrading/trader/apply")
    Observable<BaseHttpResult<TraderApplyStatus>> getTraderApplyStatus();

    /**
     * 申请交易员
     * @param body
     * @return
     */
    @POST("/api/task/copytrading/trader/apply")
    Observable<BaseHttpResult<String>> applyAsTrader(@Body RequestBody body);


    /**
     * 查询交易员的订单历史
     * @param group
     * @param traderId
     * @param page
     * @return
     */

    @GET("{group}/api/t/v2/order/copy-trading/trader-history")
    Observable<BaseHttpResult<FQPage<TraderOrderHistoryEntity>>> getTraderOrderHistory(@Path("group") String group, @Query("traderId")String traderId, @Query("page")int page, @Query("accountGroup")String accountGroup, @Query("pswitch")String pswitch);

    /**
     * 查询跟单者的订单历史
     * @param group
     * @param page
     * @param traderId 为空时查询全部交易员
     * @return
     */
    @GET("{group}/api/t/v2/order/copy-trading/follower-history")
    Observable<BaseHttpResult<FQPage<HistoryFollowerOrderEntity>>> getFollowerOrderHistory(@Path("group") String group, @Query("page")int page, @Query("traderId")String traderId);

    /**
     * 获取数据统计
     * @param body
     * @return
     */
    @POST("/api/task/copytrading/trader/stats/history")
    Observable<BaseHttpResult<TraderInfoStatsHistoryEntity>> queryTraderStatsHistory(@Body RequestBody body);


    /**
     * 修改交易员名称
     * @param body
     * @return
     */
    @POST("/api/task/copytrading/trader/nickname")
    Observable<BaseHttpResult<Object>> updateNickname(@Body RequestBody body);


    /**
     * 当前跟单的交易员
     * @param page
     * @return
     */
    @GET("/api/task/copytrading/follower/trader/list")
    Observable<RhPageResult<FollowerMyTraderEntity>> getFollowedTraders(@Query("page")int page);


    /**
     * 交易员当前持仓
     * @param group
     * @return
     */
    @GET("{group}/api/t/v2/futures/copy-trading-position/trader")
    Observable<BaseHttpResult<List<TraderOrderEntity>>> getTraderPositions(@Path("group") String group, @Query("traderId")String traderId);

    /**
     * 当前跟单的持仓
     * @param group
     * @return
     */
    @GET("{group}/api/t/v2/futures/copy-trading-position/follower")
    Observable<BaseHttpResult<List<TraderOrderEntity>>> getFollowerPositions(@Path("group") String group);




    /**
     * 交易员信息
     * @param traderId
     * @return
     */
    @GET("/api/task/copytrading/trader/info")
    Observable<BaseHttpResult<TraderInfoDetail>> getTraderInfo(@Query("traderId")String traderId);


    /**
     * 昵称状态
     * @return
     */
    @GET("/api/task/copytrading/trader/nickname")
    Observable<BaseHttpResult<TraderSignStatus>> getNicknameStatus();


    /**
     * 订阅偏好
     * @return
     */
    @POST("/api/task/copytrading/trader/preference")
    Observable<BaseHttpResult<List<TraderPreferenceEntity>>> queryTraderPreferences(@Body RequestBody body);

    /**
     * 跟单规则
     * @param body
     * @return
     */
    @POST("/api/task/copytrading/follower/rule")
    Observable<BaseHttpResult<Object>> updateFollowerRule(@Body RequestBody body);


    /**
     * 跟单详情
     * @param traderId
     * @return
     */
    @GET("/api/task/copytrading/follower/follow/info")
    Observable<BaseHttpResult<FollowerFollowInfoEntity>> getFollowInfo(@Query("traderId")String traderId);


    /**
     * 跟单者信息
     * @return
     */
    @GET("/api/task/copytrading/follower/info")
    Observable<BaseHttpResult<FollowerInfoEntity>> getFollowerInfo();

    /**
     * 跟单配置
     * @return
     */
    @GET("/api/task/copytrading/follower/config")
    Observable<BaseHttpResult<FollowerConfigEntity>> getFollowerConfig();

    /**
     * 交易员收息信息
     * @return
     */
    @GET("/api/task/copytrading/trader/profit/info")
    Observable<BaseHttpResult<TraderProfitInfo>> getTraderProfitInfo();

    /**
     * 交易员下个收息日收益
     * @param page
     * @param zone
     * @return
     */
    @GET("/api/task/copytrading/trader/preprofit/list")
    Observable<RhPageResult<ProfitInfo>> getPreProfitList(@Query("page")int page, @Query("timeZone")String zone);


    /**
     * 交易员收息
     * @param date
     * @param page
     * @param zone
     * @return
     */
    @GET("/api/task/copytrading/trader/profit/list")
    Observable<RhPageResult<ProfitInfo>> getProfitList(@Query("date")String date, @Query("page")int page, @Query("timeZone")String zone);

    /**
     * 交易员收息历史
     * @param zone
     * @return
     */
    @GET("/api/task/copytrading/trader/profit/history/list")
    Observable<BaseHttpResult<List<ProfitHistoryInfo>>> getProfitHistory(@Query("timeZone")String zone);

    /**
     * 获取签约状态
     * @return
     */
    @GET("/api/task/copytrading/trader/declaration")
    Observable<BaseHttpResult<TraderSignStatus>> getDeclarationStatus();

    /**
     * 签约
     * @param body
     * @return
     */
    @POST("/api/task/copytrading/trader/declaration")
    Observable<BaseHttpResult<Object>> submitDeclaration(@Body RequestBody body);


    /**
     * 跟单
     * @param body
     * @return
     */
    @POST("/api/task/copytrading/follower/follow")
    Observable<BaseHttpResult<Object>> followTrader(@Body RequestBody body);


    /**
     * 取消跟单
     * @param body
     * @return
     */
    @HTTP(method = "DELETE",path = "/api/task/copytrading/follower/follow",hasBody = true)
    Observable<BaseHttpResult<Object>> unfollowTrader(@Body RequestBody body);


}
