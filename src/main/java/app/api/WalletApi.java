/*
 * Declares the Retrofit wallet endpoints for balances, transfers, deposit and withdrawal details,
 * withdraw addresses, verification codes, rates and transaction history. Trading-side calls take a
 * group path segment that prefixes the URL, so the caller picks which service group is hit.
 * Account and public calls use fixed paths. Bodies are prebuilt RequestBody objects, so each
 * caller serializes its own JSON. Every call returns a cold RxJava Observable, and nothing is sent
 * until it is subscribed.
 */
package app.api;

import com.google.gson.JsonObject;

import io.garvotix.exchange.balance.entity.AllWithdrawAddressEntity;
import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.Collateral2;
import io.garvotix.exchange.balance.entity.DepositInfo;
import io.garvotix.exchange.balance.entity.DepositSyntheticInfo;
import io.garvotix.exchange.balance.entity.DepositWithdrawTip;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.entity.TransactionPage;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.entity.WithdrawSyntheticInfo;
import io.garvotix.exchange.balance.ui.transferecord.TransferRecordEntity;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferFundsRecordEntity;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.trading.ui.entity.Balance;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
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

public interface WalletApi {

  /**
   * Retrofit substitutes group into the placeholder and URL-encodes it by default, so a slash in
   * the value is escaped rather than kept as a path separator.
   */
  String GET_CASH_BALANCE = "{group}/api/t/v3/cash/balance";

  /**
   * Asset is a query parameter, e.g. group "g1" with asset "USDT" requests
   * g1/api/t/v3/cash/balance?asset=USDT relative to the base URL.
   */
  @GET(value = GET_CASH_BALANCE)
  Observable<BaseHttpResult<Balance>> getCashBalance(
      @Path(value = "group") String group,
      @Query(value = "asset") String asset);

  String GET_SPOT_BALANCE = "{group}/api/t/v1/spot-balance";

  @GET(value = GET_SPOT_BALANCE)
  Observable<BaseHttpResult<NewCoinAsset>> getSpotBalance(
      @Path(value = "group") String group,
      @Query(value = "asset") String asset);

  String TRANSFER_SPOT = "{group}/api/t/v1/transfer";

  @POST(value = TRANSFER_SPOT)
  Observable<BaseHttpResult> transferSpot(
      @Path(value = "group") String group,
      @Body RequestBody body);

  String ASSET_WITH_RANK = "{group}/api/t/v3/assets-with-rank";

  @GET(value = ASSET_WITH_RANK)
  Observable<BaseHttpResult<List<CoinAsset>>> getAssetsWithRank(
      @Path(value = "group") String group);

  /**
   * The v2 spot-balance path takes no asset and returns a list, while the v1 call above returns a
   * single NewCoinAsset for one asset.
   */
  String SPOT_BALANCES = "{group}/api/t/v2/spot-balance";

  @GET(value = SPOT_BALANCES)
  Observable<BaseHttpResult<List<NewCoinAsset>>> getSpotBalances(
      @Path(value = "group") String group);

  String TRANSFER_RECORD = "{group}/api/t/v2/transfer/record";

  /**
   * History lookups go as a POST with the filter in the body, not as query parameters.
   */
  @POST(value = TRANSFER_RECORD)
  Observable<BaseHttpResult<TransferFundsRecordEntity>> getTransferRecords(
      @Path(value = "group") String group,
      @Body RequestBody body);

  @GET(value = "{group}/api/t/v2/futures/position")
  Observable<BaseHttpResult<FuturesAllPosition>> getFuturesPositions(
      @Path(value = "group") String group);

  /**
   * Leading-slash paths replace the base URL's path and resolve from the host root, unlike the
   * relative group paths above.
   */
  @GET("/api/a/v1/public/rates")
  Observable<BaseHttpResult<List<RateEntity>>> getRates();

  @GET("/api/e/v2/platform-token-info")
  Observable<BaseHttpResult<BmxAssetResponse>> getPlatformTokenInfo();

  /**
   * Same endpoint as getRates, narrowed by the assets query parameter.
   */
  @GET("/api/a/v1/public/rates")
  Observable<BaseHttpResult<List<RateEntity>>> getRatesForAssets(@Query("assets") String assets);

  /**
   * This path has no leading slash, so it resolves relative to the base URL's path, unlike its
   * neighbours.
   */
  @GET("api/a/v1/auth/wallet/withdraw/address/list")
  Observable<BaseHttpResult<List<AllWithdrawAddressEntity.WalletsBean>>> getWithdrawAddressList();

  @GET("/api/a/v2/wallet/withdraw/info")
  Observable<BaseHttpResult<WithdrawInfo>> getWithdrawInfo(@Query("asset") String asset);

  @POST("/api/a/v1/wallet/withdraw/pre-qualification-check")
  Observable<BaseHttpResult> checkWithdrawPreQualification(@Body RequestBody body);

  @GET("/api/a/v1/auth/wallet/withdraw/address/{asset}")
  Observable<BaseHttpResult<AllWithdrawAddressEntity>> getWithdrawAddresses(@Path("asset") String asset);

  @HTTP(hasBody = true, method = "DELETE", path = "/api/a/v1/auth/wallet/withdraw")
  Observable<BaseHttpResult> deleteWithdraw(@Body RequestBody body);

  /**
   * Deletes one saved address for the asset in the path, with the body identifying it.
   */
  @HTTP(hasBody = true, method = "DELETE", path = "api/a/v1/auth/wallet/withdraw/address/{asset}")
  Observable<BaseHttpResult<JsonObject>> deleteWithdrawAddress(@Path("asset") String asset,
      @Body RequestBody body);

  @POST("/api/a/v1/auth/wallet/withdraw/address/send-code")
  Observable<BaseHttpResult<JsonObject>> sendWithdrawAddressCode(@Body RequestBody body);

  /**
   * Submits a withdrawal (asset, amount, addrData, blockChain and the encrypted verification
   * codes); the same path takes DELETE in deleteWithdraw.
   */
  @POST("/api/a/v1/auth/wallet/withdraw")
  Observable<BaseHttpResult<JsonObject>> withdraw(@Body RequestBody body);

  @POST("/api/a/v1/auth/wallet/withdraw/withdraw-verify")
  Observable<BaseHttpResult<JsonObject>> verifyWithdraw(@Body RequestBody body);

  @POST("/api/a/v1/auth/wallet/withdraw/send-code")
  Observable<BaseHttpResult> sendWithdrawCode(@Body RequestBody body);

  @POST("/api/a/v1/auth/wallet/withdraw/address/verify-code")
  Observable<BaseHttpResult<JsonObject>> verifyWithdrawAddressCode(@Body RequestBody body);

  @GET("/api/a/v2/wallet/withdraw/synthetic-wallet-info")
  Observable<BaseHttpResult<WithdrawSyntheticInfo>> getSyntheticWithdrawInfo(@Query("asset") String asset);

  @GET("api/a/v1/wallet/deposit-withdraw-tips")
  Observable<BaseHttpResult<List<DepositWithdrawTip>>> getDepositWithdrawTips();

  @GET("/api/a/v2/wallet/deposit/address")
  Observable<BaseHttpResult<DepositInfo>> getDepositAddress(@Query("asset") String asset, @Query("blockchain") String blockchain);

  @GET("/api/a/v2/wallet/deposit/synthetic-asset-address")
  Observable<BaseHttpResult<DepositSyntheticInfo>> getSyntheticDepositAddress(@Query("asset") String asset);

  @GET("/api/e/v2/event-transfer-type")
  Observable<BaseHttpResult> getEventTransferTypes();

  /**
   * Each map entry becomes one query parameter, so the caller chooses the filters and paging keys.
   */
  @GET("/api/e/v2/event-transfer-record")
  Observable<BaseHttpResult<TransferRecordEntity>> getEventTransferRecords(@QueryMap Map<String, String> map);

  /**
   * Moves funds into the futures account of the given group. withdrawToFutures below moves them
   * back out.
   */
  @POST("{group}/api/t/v2/futures/transfer/deposit")
  Observable<BaseHttpResult> depositToFutures(@Path("group") String group, @Body RequestBody body);

  @POST("{group}/api/t/v2/futures/transfer/withdraw")
  Observable<BaseHttpResult> withdrawToFutures(@Path("group") String group, @Body RequestBody body);

  /**
   * Unlike the other futures calls, this one takes no group and uses a root-relative path.
   */
  @GET("/api/t/v2/futures/collateral")
  Observable<BaseHttpResult<List<Collateral2>>> getCollateralList();

  /**
   * Paging and filters come from the map as query parameters, as with getEventTransferRecords.
   */
  @GET("/api/a/v1/wallet/transactions")
  Observable<BaseHttpResult<TransactionPage>> getWalletTransactions(@QueryMap Map<String, String> map);
}
