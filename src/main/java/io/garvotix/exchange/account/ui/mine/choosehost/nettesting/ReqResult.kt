/*
 * One host probe's outcome: status 0 pending, 1 answered, -1 failed.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import java.io.IOException

class ReqResult(
    val host: String,
    val status: Int,
    val elapsedMs: Long?,
    val error: IOException?,
)
