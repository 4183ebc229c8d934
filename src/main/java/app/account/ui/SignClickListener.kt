/*
 * Handles the declaration dialog's buttons. Kind 0 dismisses the dialog; any other kind validates
 * the declaration and the optional English declaration, then submits both through CopyTradingApi.
 * Before the request it resets the view model's signResult to a new DataResult, and the response
 * reaches that holder through the observer from viewModel.createObserver.
 */
package app.account.ui

import android.text.TextUtils
import android.view.View
import app.api.CopyTradingApi
import app.datastate.DataResult
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import io.garvotix.exchange.account.ui.mine.info.DialogSetSignFragment
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.fubit.exchange.R
import toast.ToastUtil

class SignClickListener(
    private val fragment: DialogSetSignFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.dismiss()
            else -> {
                val sign = fragment.binding.edSign
                // Trimming removes spaces and control characters at both ends, so input made only
                // of whitespace is rejected by the check below.
                var signStr: String = sign.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(signStr) || signStr.trim().isEmpty()) {
                    ToastUtil.show(
                        fragment.resources
                            .getString(R.string.app_account_sign_error)
                    )
                    return
                }
                val enSign = fragment.binding.edEnSign
                val enSignStr = enSign.text
                    ?.toString()
                    ?.trim()
                // 英文声明为空时不校验；非空时不得含中文且长度不超过 100
                if (!TextUtils.isEmpty(enSignStr)) {
                    val chinesePattern = Regex("[\\u4e00-\\u9fa5]")
                    // Each character is tested on its own against chinesePattern, so a single such
                    // character anywhere rejects the text. The length is counted after trimming;
                    // for example, 100 characters pass and 101 fail.
                    val isLegalStr =
                        enSignStr != null &&
                                !chinesePattern.matches(enSignStr) &&
                                enSignStr.trim().isNotEmpty() &&
                                enSignStr.length <= 100 &&
                                enSignStr.none { chinesePattern.matches(it.toString()) }
                    if (!isLegalStr) {
                        ToastUtil.show(
                            fragment.resources
                                .getString(R.string.app_account_sign_error)
                        )
                        return
                    }
                }
                val viewModel = fragment.viewModel
                val submitResult = viewModel.signResult
                // A fresh DataResult replaces whatever the previous submission left in signResult
                // before the new call starts.
                submitResult.value = DataResult<Any>()
                // LinkedHashMap keeps insertion order, so declaration comes before declarationEn.
                // declarationEn is added whenever the trimmed English text is non-null, including
                // when it is an empty string.
                val params = LinkedHashMap<String, String>()
                // 1. 声明
                signStr.let { params["declaration"] = it }
                // 2. 英文声明（如果存在）
                enSignStr?.let { params["declarationEn"] = it }

                // 3. 发送请求
                ApiClientHolder.createService(CopyTradingApi::class.java)
                    .submitDeclaration(JsonBodyUtils.createJson(params))
                    .compose(RxSchedulersHelper.ObsResultWithMain())
                    .subscribe(viewModel.createObserver(submitResult))
            }
        }
    }
}
