/*
 * Declares the spot and futures watchlist endpoints, plus popular-search and symbol-summary
 * lookups, as a Retrofit service. Adding and removing post bodies the caller builds, and the list
 * reads return FavoriteInfo lists.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.market.entity.FavoriteInfo;
import io.garvotix.exchange.market.entity.SearchHotResult;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;

public interface FavoriteApi {
    /**
     * 添加往自选列表
     * @param body
     * @return
     */
    @POST("/api/e/v1/favorite")
    Observable<BaseHttpResult> addFavorite(@Body RequestBody body);

    /**
     * 从自选列表删除
     * @param body
     * @return
     */
    @HTTP(path = "/api/e/v1/favorite", method = "DELETE", hasBody = true)
    Observable<BaseHttpResult> removeFavorite(@Body RequestBody body);

    /**
     * 币币自选列表
     * @return
     */
    @GET("/api/e/v2/favorite")
    Observable<BaseHttpResult<List<FavoriteInfo>>> getFavorites();
    /**
     * 期货自选列表
     * @return
     */
    @GET("api/e/v2/favorite-futures")
    Observable<BaseHttpResult<List<FavoriteInfo>>> getFuturesFavorites();

    /**
     * 批量查询
     * @param body
     * @return
     */
    @POST("api/e/v1/favorite-full-list")
    Observable<BaseHttpResult> getFavoriteFullList(@Body RequestBody body);

    /**
     * 批量查询
     * @param body
     * @return
     */
    @POST("api/e/v1/futures-favorite-full-list")
    Observable<BaseHttpResult> getFuturesFavoriteFullList(@Body RequestBody body);

    /**
     * 获取热门搜索标签
     * @return
     */
    @GET("/api/t/v1/popular-search-product")
    Observable<BaseHttpResult<List<SearchHotResult>>> getPopularSearchProducts();

    /**
     * Returns the raw ResponseBody with no BaseHttpResult decoding; the subscriber parses it and
     * must close it to free the connection.
     */
    @GET("api/t/v3/market/symbols-summary")
    Observable<ResponseBody> getSymbolsSummary();

}
