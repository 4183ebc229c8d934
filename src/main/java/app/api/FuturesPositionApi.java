/*
 * Declares Retrofit endpoints for futures positions and their settings, each returning an RxJava
 * Observable of the BaseHttpResult envelope. Most account-bound calls take a group string as the
 * first URL path segment. Market-wide data, such as contracts, funding rates and pricing data, and
 * terms acceptance use paths without it. Request bodies arrive as prebuilt OkHttp RequestBody
 * objects, so the interface fixes no field layout for them.
 */
package app.api;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.balance.ui.future.model.FundingRates;
import io.garvotix.exchange.balance.ui.future.model.LiquidayionRecord;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.trading.entitytype.PositionMode;
import io.garvotix.exchange.trading.ui.entity.FuturesOrderResponse;
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 交易仓位相关接口
 */
public interface FuturesPositionApi {

    /**
     * 查询资金费率
     * @param page
     * @param pageSize
     * @param symbol
     * @return
     */
    @GET("api/t/v2/futures/funding-rates")
    Observable<BaseHttpResult<FundingRates>> getFundingRates(@Query("page") int page, @Query("pageSize") int pageSize, @Query("symbol") String symbol);

    /**
     * Takes no group and no parameters. The path has no leading slash, so Retrofit resolves it
     * relative to the base URL's path rather than the host root.
     */
    @GET("api/t/v2/futures/contract")
    Observable<BaseHttpResult<List<ProductFutures>>> getFuturesContracts();

    /**
     * 设定杠杆
     * @param group
     * @param data
     * @return
     */
    @POST("{group}/api/t/v2/futures/leverage")
    Observable<BaseHttpResult> setLeverage(@Path("group") String group, @Body RequestBody data);


    /**
     * Returns the raw BaseHttpResult, so any payload is left untyped. The chosen margin type
     * travels only inside the caller-built body.
     */
    @POST("{group}/api/t/v2/futures/margin-type")
    Observable<BaseHttpResult> setMarginType(@Path("group") String group, @Body RequestBody data);

    /**
     * Unlike the leverage and margin-type setters, this one types its reply as PositionMode, so
     * callers can read a mode straight from the response.
     */
    @POST("{group}/api/t/v2/futures/position-mode")
    Observable<BaseHttpResult<PositionMode>> setPositionMode(@Path("group") String group, @Body RequestBody data);

    /**
     * The symbol is a nullable String, and Retrofit leaves a null query value out of the URL, so
     * passing null sends no symbol parameter at all.
     */
    @GET("{group}/api/t/v2/futures/position-mode")
    Observable<BaseHttpResult<PositionMode>> getPositionMode(@Path("group")String group, @Query("symbol")String symbol);
    /**
     * Posts an isolated-position margin change described entirely by the body. The reply payload
     * is untyped.
     */
    @POST("{group}/api/t/v2/futures/isolated-position-margin")
    Observable<BaseHttpResult> adjustIsolatedMargin(@Path("group")String group, @Body RequestBody body);

    @POST("{group}/api/t/v2/futures/position-exit-order")
    Observable<BaseHttpResult> placePositionExitOrder(@Path("group") String group,
                                                      @Body RequestBody data);

    /**
     * Has no Body parameter, so the POST goes out with an empty body and the group path segment is
     * its only input.
     */
    @POST("{group}/api/t/v2/futures/batch-to-cross")
    Observable<BaseHttpResult> switchBatchToCross(@Path("group")String group);

    /**
     * Shares the FundingRates reply type with getFundingRates, but it is scoped to the group's
     * account and has no symbol filter.
     */
    @GET("{group}/api/t/v2/futures/funding-payments")
    Observable<BaseHttpResult<FundingRates>> getFundingPayments(@Path("group")String group, @Query("page")int page, @Query("pageSize")int pageSize);

    /**
     * Retrofit's plain DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody set is used to send the close-all parameters.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "{group}/api/t/v2/futures/position/all")
    Observable<BaseHttpResult> closeAllPositions(@Path("group") String group, @Body RequestBody body);

    /**
     * Paged like the funding calls. Page and pageSize are primitives, so both are always sent.
     */
    @GET("{group}/api/t/v2/futures/tx-history")
    Observable<BaseHttpResult<LiquidayionRecord>> getLiquidationRecords(@Path("group")String group, @Query("page")int page, @Query("pageSize")int pageSize);

    /**
     * Same group-plus-body shape as the other futures order posts, with an untyped reply.
     */
    @POST("{group}/api/t/v2/futures/reversing-order")
    Observable<BaseHttpResult> placeReversingOrder(@Path("group")String group, @Body RequestBody body);

    /**
     * Sits under the auth path rather than the futures paths and returns a User, so callers can
     * refresh the account from the reply.
     */
    @POST("api/a/v1/auth/terms")
    Observable<BaseHttpResult<User>> acceptFuturesTerms(@Body RequestBody body);

    /**
     * The boolean is always sent as true or false and never omitted, because a primitive cannot be
     * null.
     */
    @GET("api/t/v2/futures/pricing-data")
    Observable<BaseHttpResult<FuturesPricingData>> getPricingData(@Query("useNextFundingTime") boolean useNextFundingTime);

    /**
     * 合约下单
     * @param accountGroup
     * @param data
     * @return
     */
    @POST("{group}/api/t/v2/futures/order")
    Observable<BaseHttpResult<FuturesOrderResponse>> placeFuturesOrder(@Path("group") String accountGroup, @Body RequestBody data);

}
