/*
 * Checks, adds, deletes and lists price alerts through a Retrofit service returning RxJava
 * Observables. Add and delete post bodies the caller builds and return a String payload. The
 * existence check returns a Boolean for a single asset.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.kline.ui.dradetec.entity.PriceNotificationEntity;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PriceNotificationApi {

    /**
     * 指定币种查询是否存在
     * @param asset 币种
     * @return
     */
    @GET("api/push/query-exist")
    Observable<BaseHttpResult<Boolean>> queryPriceNotificationExists(@Query("asset") String asset);

    /**
     * 添加价格推送提醒
     * @param body
     * @return
     */
    @POST("/api/push/add")
    Observable<BaseHttpResult<String>> addPriceNotification(@Body RequestBody body);

    /**
     * 删除用户下资产提醒
     * @param body
     * @return
     */
    @HTTP(path = "/api/push/delete", method = "DELETE", hasBody = true)
    Observable<BaseHttpResult<String>> deletePriceNotification(@Body RequestBody body);

    /**
     * 根据资产查询设置推送的用户
     * @param params
     * @return
     */
    @GET("/api/push/query-user-by-asset-type")
    Observable<BaseHttpResult<List<PriceNotificationEntity>>> queryUsersByAssetType(@QueryMap HashMap<String, String> params);
}
