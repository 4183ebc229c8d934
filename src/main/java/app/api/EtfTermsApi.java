/*
 * Two bodiless Retrofit calls, a POST that signs the ETF terms and a GET checking whether they
 * were signed.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

public interface EtfTermsApi {

    @POST("/api/t/v1/etf-terms/sign-terms")
    Observable<BaseHttpResult> signEtfTerms();

    @GET("/api/t/v1/etf-terms/check-terms-singed")
    Observable<BaseHttpResult> checkEtfTermsSigned();
}
