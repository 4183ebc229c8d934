/*
 * Posts error reports as Retrofit Calls, which the caller either executes or enqueues.
 */
package app.api;

import io.garvotix.exchange.account.ui.mine.choosehost.nettesting.TestReportInfo;
import io.garvotix.exchange.base.entity.BaseHttpResult;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LogApi {
    /**
     * 出错上报
     */
    @POST("api/a/v1/logger/log-fe-exception")
    Call<BaseHttpResult> logFrontendException(@Body RequestBody body);

    /**
     * Retrofit's configured converter serializes the TestReportInfo argument into the body.
     */
    @POST("/api/a/v1/logger/log-fe-client-exception")
    Call<BaseHttpResult> logClientException(@Body TestReportInfo reportEntity);
}
