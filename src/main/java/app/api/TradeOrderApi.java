/*
 * Declares Retrofit endpoints for placing, cancelling and listing cash, margin and futures orders,
 * plus balances, asset information, fills and financial records. Account-scoped calls put a group
 * string first in the path. Several also take a type or category path segment that selects the
 * product line. Cancels go through the generic HTTP annotation as DELETE, because most of them
 * send a body. Open-order queries return NowMyOrder directly instead of the BaseHttpResult
 * envelope used elsewhere.
 */
package app.api;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.entity.TPage;
import io.garvotix.exchange.base.entity.WPage;
import io.garvotix.exchange.kline.entity.CancelOrderResp;
import io.garvotix.exchange.kline.entity.CurrencyIntroduction;
import io.garvotix.exchange.kline.entity.FutureOrderHistoryPage;
import io.garvotix.exchange.kline.entity.NowMyOrder;
import io.garvotix.exchange.trading.ui.entity.Balance;
import io.garvotix.exchange.trading.ui.entity.TradeOrderResponse;
import io.garvotix.exchange.trading.ui.order.bean.FuturesFillOrderInfo;
import io.garvotix.exchange.trading.ui.order.bean.FuturesFinancialHistoryInfo;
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

import takeover.ApiResult;

/**
 * 交易下单相关接口
 */
public interface TradeOrderApi {

    /**
     * 取消合约订单
     * @param group
     * @param body
     * @return
     */
    @HTTP(method = "DELETE",path = "{group}/api/t/v2/futures/order/all",hasBody = true)
    Observable<BaseHttpResult<CancelOrderResp>> cancelAllFuturesOrders(@Path("group")String group, @Body RequestBody body);




    /**
     * Same DELETE-with-body form as cancelAllFuturesOrders, but on the single-order path. The URL
     * holds only the group, so anything naming the order has to be in the body.
     */
    @HTTP(method = "DELETE",path = "{group}/api/t/v2/futures/order",hasBody = true)
    Observable<BaseHttpResult<CancelOrderResp>> cancelFuturesOrder(@Path("group")String group, @Body RequestBody body);


    /**
     * 现货下单
     * @param group
     * @param body
     * @return
     */
    @POST("{group}/api/t/v1/cash/order")
    Observable<BaseHttpResult<TradeOrderResponse>> placeCashOrder(@Path("group")String group, @Body RequestBody body);


    /**
     * Mirrors placeCashOrder in shape and reply type. It differs only in the margin path segment.
     */
    @POST("{group}/api/t/v1/margin/order")
    Observable<BaseHttpResult<TradeOrderResponse>> placeMarginOrder(@Path("group")String group, @Body RequestBody body);



    /**
     * 合约历史订单
     * @param group
     * @param p
     * @return
     */
    @GET("{group}/api/t/v2/futures/order/hist")
    Observable<BaseHttpResult<FutureOrderHistoryPage>> getFuturesOrderHistory(@Path("group")String group, @QueryMap Map<String,Object> p);

    /**
     * 订单历史
     * @param group
     * @param p
     * @return
     */
    @GET("{group}/api/t/v1/order/hist")
    Observable<BaseHttpResult<FutureOrderHistoryPage>> getOrderHistory(@Path("group")String group, @QueryMap Map<String,Object>p);

    /**
     * 财务记录类型
     * @param group
     * @return
     */
    @GET("{group}/api/t/v2/futures/financial-record-types")
    Observable<BaseHttpResult<List<String>>> getFinancialRecordTypes(@Path("group")String group);


    /**
     * 财务记录
     * @param group
     * @param p
     * @return
     */
    @GET("{group}/api/t/v2/futures/financial-record")
    Observable<BaseHttpResult<WPage<FuturesFinancialHistoryInfo>>> getFinancialRecords(@Path("group")String group, @QueryMap Map<String,Object> p);


    /**
     * 查询当前合约委托
     * @param group
     * @return
     */
    @GET("{group}/api/t/v2/futures/order/open")
    Observable<NowMyOrder> getOpenFuturesOrders(@Path("group")String group);

    /**
     * 查询余额
     * @param group
     * @return
     */
    @GET("{group}/api/t/v1/cash/balance")
    Observable<BaseHttpResult<List<Balance>>> getCashBalances(@Path("group")String group,
                                                               @Query("asset") String asset);

    /**
     * 资产信息
     * @param s
     * @return
     */
    @GET("api/e/v2/asset-introduction")
    Observable<BaseHttpResult<CurrencyIntroduction>> getAssetIntroduction(@Query("asset")String s);

    /**
     * 抵押条款
     * @param body
     * @return
     */
    @POST("api/a/v1/margin-terms")
    Observable<BaseHttpResult<User>> acceptMarginTerms(@Body RequestBody body);

    // cancel orders by type
    @HTTP(hasBody = true, method = "DELETE", path = "{group}/api/t/v1/{type}/order")
    Observable<BaseHttpResult<CancelOrderResp>> cancelOrdersByType(@Path("group")String group, @Path("type")String type, @Body RequestBody body);



    /**
     * Filters travel in a query map. Retrofit throws on a null key or value in that map, so
     * callers must drop unset filters rather than put nulls. The reply page is a TPage, unlike the
     * WPage and FutureOrderHistoryPage used by the other history calls.
     */
    @GET("{group}/api/t/v2/futures/fill-history")
    Observable<BaseHttpResult<TPage<FuturesFillOrderInfo>>> getFuturesFillHistory(@Path("group")String group, @QueryMap Map<String,Object> p);


    /**
     * Hits the same path as cancelAllFuturesOrders, but it declares hasBody false and has no body
     * parameter. The group path segment is therefore the only input sent.
     */
    @HTTP(hasBody = false, method = "DELETE", path = "{group}/api/t/v2/futures/order/all")
    Observable<BaseHttpResult<CancelOrderResp>> cancelAllFuturesOrdersByGroup(@Path("group")String group);

    /**
     * The accountType segment picks the product path for the cancel-all. Retrofit URL-encodes path
     * values by default, so a value containing a slash is encoded and cannot add extra segments.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "{group}/api/t/v1/{accountType}/order/all")
    Observable<BaseHttpResult<CancelOrderResp>> cancelAllOrdersByType(@Path("group")String group, @Path("accountType")String category, @Body RequestBody body);


    /**
     * Returns NowMyOrder without the BaseHttpResult wrapper, like getOpenFuturesOrders, so the
     * converter maps the whole response body onto that type.
     */
    @GET("{group}/api/t/v1/{category}/order/open")
    Observable<NowMyOrder> getOpenOrdersByCategory(@Path("group")String group,  @Path("category") String category);

    /**
     * Unlike the rest of this interface, the path has no version segment. Page and pageSize are
     * primitives and always sent, and the reply wraps an ApiResult.
     */
    @GET("{group}/api/t/takeover-history")
    Observable<BaseHttpResult<ApiResult>> getTakeoverHistory(@Path("group")String group, @Query("page")int page, @Query("pageSize")int pageSize);
}
