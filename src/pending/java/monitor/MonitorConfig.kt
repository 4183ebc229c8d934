/*
 * The private primary constructor lets only the two public constructors set kind. So productName
 * holds the wrapped listener, which may be null, when kind is 0, and a String when kind is 1.
 */
package monitor

import com.checkout.eventlogger.domain.model.MonitoringLevel
import logging.CopyTradingItemListener
import monitoring.CopyTradingClickListener

/**
 * kind 0：包装 CopyTradingItemListener，级别固定为 INFO；
 * kind 1：产品名 + logcat 过滤级别。
 */
class MonitorConfig private constructor(
    val kind: Int,
    val productName: Any?,
    val logcatFilter: MonitoringLevel,
) : CopyTradingClickListener {

    constructor(source: CopyTradingItemListener?) : this(0, source, MonitoringLevel.INFO)

    constructor(productName: String, logcatFilter: MonitoringLevel) : this(1, productName, logcatFilter)
}
