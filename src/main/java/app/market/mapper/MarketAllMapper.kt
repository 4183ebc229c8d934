/*
 * Serves as an RxJava mapping step for market data, used in two stages chosen by `kind`. Kind 0
 * reads an HTTP body as UTF-8 JSON, throws ServerException for a non-zero code and returns the
 * "data" array. Any other kind walks that array and builds UI entities. It keeps futures symbols
 * only when the futures product cache contains them, and spot symbols only when the spot product's
 * status is Normal or InternalTrading.
 */
package app.market.mapper

import app.futures.info.CacheRegistry
import io.garvotix.exchange.base.http.observer.error.ServerException
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * MarketAllViewModel 的行情数据 Mapper。
 *
 * MarketAllMapper(viewModel, kind=0)：ResponseBody -> JSONArray（按 UTF-8 解析，校验 code / message）。
 * MarketAllMapper(viewModel, kind=1)：原始 JSONArray -> List<MarketDataUIEntity>（按现货 / 期货双分支过滤与构造）。
 */
internal class MarketAllMapper(
    private val viewModel: MarketAllViewModel,
    private val kind: Int,
) : Function<Any, Any> {

    override fun apply(input: Any): Any = when (kind) {
        0 -> {
            val responseBody = input as ResponseBody
            // bytes() reads the whole response body into memory at once.
            val json = JSONObject(String(responseBody.bytes(), Charsets.UTF_8))
            // optInt yields 0 when "code" is absent, so a response without a code is treated as
            // success.
            val code = json.optInt("code")
            if (code != 0) {
                throw ServerException(code, json.optString("message"))
            }
            // optJSONArray returns null when "data" is missing or is not an array.
            json.optJSONArray("data")
        }
        else -> {
            val jsonArray = input as JSONArray
            val list = ArrayList<MarketDataUIEntity>()
            val length = jsonArray.length()
            for (i in 0 until length) {
                val item = jsonArray.optJSONObject(i)
                val symbol = item.optString("s")
                // A hyphen in the "s" symbol marks a futures market. Everything else is looked up
                // as spot.
                if (symbol.contains("-")) {
                    // 期货
                    if (CacheRegistry.getFuturesProductCache().containsSymbol(symbol)) {
                        list.add(MarketAllViewModel.updateFromJson(symbol, item))
                    }
                } else {
                    // 币币（仅保留生效 / 内部交易态）
                    val product = CacheRegistry.getProductCache().getProduct(symbol)
                    // The status match ignores case. A symbol missing from the spot cache has a
                    // null status and is dropped.
                    if ("Normal".equals(product?.statusCode, ignoreCase = true)
                        || "InternalTrading".equals(product?.statusCode, ignoreCase = true)
                    ) {
                        val marketDataUIEntity = MarketAllViewModel.updateFromJson(symbol, item)
                        // Spot entities carry the product's trading start time, which the futures
                        // branch does not set.
                        marketDataUIEntity.tradingStartTime =
                            if (product != null) product.tradingStartTime else System.currentTimeMillis()
                        list.add(marketDataUIEntity)
                    }
                }
            }
            // Entries keep the server's order, minus the filtered-out symbols.
            list
        }
    }
}
