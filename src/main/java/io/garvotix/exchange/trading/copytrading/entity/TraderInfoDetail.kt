/*
 * Holds a trader's profile as a Parcelable data class and derives display text that depends on the
 * app language. Both computed properties check LocalManageUtil on every access. For non-Chinese
 * locales they prefer the English field and fall back to the Chinese one when that field is null
 * or empty.
 */
package io.garvotix.exchange.trading.copytrading.entity

import android.os.Parcelable
import android.text.TextUtils
import io.garvotix.exchange.core.BMApplication
import io.garvotix.library.core.language.LocalManageUtil
import io.fubit.exchange.R
import kotlinx.parcelize.Parcelize

/**
 * 交易者详情
 */
@Parcelize
data class TraderInfoDetail(
        val balance: String,
        val followers: Int,
        val nickName: String,
        val nickNameEn: String?,
        val openingDate: Long,
        val profilePic: String?,
        val totalProfit: String,
        val yesterdayProfit: String?,
        val pswitch: Int,
        val shareProfitRate: String,
        val declaration: String?,
        val declarationEn: String?,
        val maxFollowers: Int,
        val followStatus: Int,
        val group: Int,
        val balanceSwitch: Int
)  : Parcelable {

    val nowNickName: String? get() {
        val nickNameResult = if (LocalManageUtil.isChinese()) {
            nickName
        } else {
            // A null or empty English name falls back to nickName, which is non-null, so the
            // result is never null.
            if (nickNameEn.isNullOrEmpty()) {
                nickName
            } else {
                nickNameEn
            }
        }
        return nickNameResult
    }

    val sign: String? get() {
        val signResult = if (LocalManageUtil.isChinese()) {
            declaration
        } else {
            if (declarationEn.isNullOrEmpty()) {
                declaration
            } else {
                declarationEn
            }
        }
        // If the chosen declaration is null or empty, the default sign string resource is returned
        // instead.
        return if (TextUtils.isEmpty(signResult)) {
            BMApplication.instance.getString(R.string.cp_trader_def_sign)
        } else {
            signResult
        }
    }
}
