/*
 * Retrofit endpoints that fetch startup configuration: host settings, the QR code list and a raw
 * JSON list of hosts.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.http.entity.ConfigHost;
import io.garvotix.exchange.main.entitiy.QrcodeConfig;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface ConfigApi {
  @GET(value = "/api/a/v1/public/config")
  Observable<BaseHttpResult<ConfigHost>> getHostConfig();

  @GET(value = "/api/e/v1/qrcode-list")
  Observable<BaseHttpResult<List<QrcodeConfig>>> getQrcodeList();

  /**
   * An absolute URL overrides the Retrofit base URL. The reply is read as a plain string array,
   * not wrapped in BaseHttpResult.
   */
  @GET(value = "https://config.example/res/-/raw/main/hosts.json")
  Observable<String[]> getFutxConfig();
}
