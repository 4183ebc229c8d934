/*
 * Renders the results of several data streams onto a KycPersonalAuthFragment. The same observer
 * class is registered once per stream, and the mode given at construction picks which branch of
 * onChanged handles each emission. Every branch runs inside with(fragment), so binding, getString,
 * requireContext, resources, token, updateLoading and startIxrerexVerification all resolve against
 * that fragment. KYC status results change views on the two KYC cards; token results store
 * sdkToken on the fragment and then start verification; second-stage results either open
 * Kyc2SuccessActivity or show the error in a toast. The value's type is only cast at runtime, so
 * each observer must be attached to the stream that matches its mode.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import android.content.Intent
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.account.entity.UserKyc
import io.garvotix.exchange.account.ui.mine.kyc.IdTypeEnum
import io.garvotix.exchange.account.ui.mine.kyc.Kyc2SuccessActivity
import io.garvotix.exchange.account.ui.mine.kyc.entity.IxrerexSignature
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.buildSpannableString
import io.garvotix.library.core.language.LocalManageUtil
import io.fubit.exchange.R
import toast.ToastUtil

/**
 * 个人认证页的数据订阅，mode 决定处理哪一类结果：
 *   0 -> KYC 状态（按 ixrerexStatus 渲染）
 *   1 -> Ixrerex token
 *   其他 -> Kyc 二阶段认证结果
 */
class KycPersonalAuthObserver(
    val fragment: KycPersonalAuthFragment,
    val mode: Int
) : Observer<Any?> {
    /**
     * Runs on every emission from the observed stream. Because of generic erasure, the casts on it
     * check only DataResult, so a mode paired with the wrong stream fails only when a field of the
     * wrong type is read.
     */
    override fun onChanged(it: Any?) {
        with(fragment) {
        // The branch is chosen by mode alone and never by the value itself, and any mode other
        // than 0 or 1 is handled as a second-stage result.
        when (mode) {
        // KYC 状态回调
        0 -> {
            // Loading state is updated before the success check, so it is applied to success,
            // error and every other result alike; only a successful result goes on to change the
            // cards.
            updateLoading((it as DataResult<UserKyc>), true)
            if (it.isSuccess()) {
                // Null data or a null ixrerexStatus leaves the UI untouched. Any status other than
                // notStart, pending, done or failed only gets updateVerifyStatusUi.
                it.data?.let { kycData ->
                    updateVerifyStatusUi()
                    // The country label follows the app language: countryCN when simplified
                    // Chinese is active, otherwise countryEN. The same value feeds the KYC 1 name
                    // line and, in the done case, the KYC 2 country line.
                    val country = if (LocalManageUtil.isSimplifiedChinese()) kycData.countryCN else kycData.countryEN
                    kycData.ixrerexStatus?.let { status ->
                        when(status) {
                            "notStart" -> {
                                // Only kycLevel 0 or 1 changes anything here; for any other level,
                                // a notStart status leaves the cards as updateVerifyStatusUi left
                                // them.
                                binding.apply {
                                    // Level 0 only reveals the button that starts KYC 1, and no
                                    // detail text is filled in.
                                    if (kycData.kycLevel == 0) {
                                        // kyc 0
                                        UIUtils.makeVisibility(mbtBeginAuthKyc1)
                                    } else if (kycData.kycLevel == 1) {
                                        // At level 1 the KYC 1 card is marked verified in green,
                                        // and both the modify button and the start-KYC-2 button
                                        // are shown.
                                        tvContentTips.text = getString(R.string.app_kyc_auth_kyc1_tips)
                                        // Context.getColorStateList(int) needs API 23 or later,
                                        // and each color resolves against the fragment's current
                                        // context.
                                        kyc1Card.setCardBackgroundColor(requireContext().getColorStateList(R.color.f_bg_line3))
                                        tvKyc1.setTextColor(requireContext().getColorStateList(R.color.theme_color_dark))
                                        tvKyc1.text = "KYC 1"
                                        UIUtils.makeVisibility(cardKyc1VerifyStatus)
                                        cardKyc1VerifyStatus.setCardBackgroundColor(requireContext().getColorStateList(R.color.f_green_light))
                                        UIUtils.makeVisibility(ivKyc1AuthResult)
                                        tvKyc1VerifyStatus.text = getString(R.string.app_account_verified)
                                        tvKyc1VerifyStatus.setTextColor(requireContext().getColorStateList(R.color.f_green))
                                        UIUtils.makeVisibility(mbtModifyInfo)
                                        UIUtils.makeVisibility(mbtBeginAuthKyc2)
                                        // kyc 1 detail
                                        tvKyc1Info1.text = "${kycData.name} ($country)"
                                        // The icon goes in the start slot, so it sits left of the
                                        // text in left-to-right layouts and right of it in
                                        // right-to-left ones. A null theme resolves the drawable
                                        // without theme attributes.
                                        tvKyc1Info1.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.svg_file_text, null), null, null, null)
                                        // idType is compared case-insensitively with the enum
                                        // values. Any value that is neither the driver-licence
                                        // value nor the passport value falls through to the
                                        // national ID label. Example: idNumber 12345 with the
                                        // passport type gives the passport label followed by "
                                        // (12345)".
                                        tvKyc1Info2.text = if (kycData.idType.equals(IdTypeEnum.DRIVERLICENSE.value, true)) {
                                            "${getString(R.string.app_account_id_driver)} (${kycData.idNumber})"
                                        } else if (kycData.idType.equals(IdTypeEnum.PASSPORT.value, true)) {
                                            "${getString(R.string.app_account_id_passport)} (${kycData.idNumber})"
                                        } else {
                                            "${getString(R.string.app_account_id_national)} (${kycData.idNumber})"
                                        }
                                        tvKyc1Info2.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.svg_id_card, null), null, null, null)
                                    }
                                }
                            }
                            "pending" -> {
                                binding.apply {
                                    // Pending is rendered only for kycLevel 1; at any other level
                                    // this status leaves the cards untouched.
                                    if (kycData.kycLevel == 1) {
                                        tvContentTips.text = getString(R.string.app_kyc_auth_pending_tips)
                                        kyc1Card.setCardBackgroundColor(requireContext().getColorStateList(R.color.f_bg_line3))
                                        tvKyc1.setTextColor(requireContext().getColorStateList(R.color.theme_color_dark))
                                        tvKyc1.text = "KYC 1"
                                        UIUtils.makeVisibility(cardKyc1VerifyStatus)
                                        cardKyc1VerifyStatus.setCardBackgroundColor(requireContext().getColorStateList(R.color.f_green_light))
                                        UIUtils.makeVisibility(ivKyc1AuthResult)
                                        tvKyc1VerifyStatus.text = getString(R.string.app_account_verified)
                                        tvKyc1VerifyStatus.setTextColor(requireContext().getColorStateList(R.color.f_green))
                                        // kyc 2 pending
                                        UIUtils.makeVisibility(cardKyc2VerifyStatus)
                                        // The KYC 2 badge shows the pending text with no result
                                        // icon, and no action buttons are revealed in this state.
                                        cardKyc2VerifyStatus.setCardBackgroundColor(requireContext().getColorStateList(R.color.f_green_light))
                                        tvKyc2VerifyStatus.text = getString(R.string.app_kyc_auth_pending)
                                        tvKyc2VerifyStatus.setTextColor(requireContext().getColorStateList(R.color.f_green))
                                        // kyc 1 detail
                                        tvKyc1Info1.text = "${kycData.name} ($country)"
                                        tvKyc1Info1.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.svg_file_text, null), null, null, null)
                                        tvKyc1Info2.text = if (kycData.idType.equals(IdTypeEnum.DRIVERLICENSE.value, true)) {
                                            "${getString(R.string.app_account_id_driver)} (${kycData.idNumber})"
                                        } else if (kycData.idType.equals(IdTypeEnum.PASSPORT.value, true)) {
                                            "${getString(R.string.app_account_id_passport)} (${kycData.idNumber})"
                                        } else {
                                            "${getString(R.string.app_account_id_national)} (${kycData.idNumber})"
                                        }
                                        tvKyc1Info2.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.svg_id_card, null), null, null, null)
                                    }
                                }
                            }
                            "done" -> {
                                binding.apply {
                                    // Done is applied whatever the kycLevel is. The first card's
                                    // title is switched to "KYC 2", and the second card also shows
                                    // its verified badge.
                                    tvContentTips.text = getString(R.string.app_kyc_auth_success_tips)
                                    kyc1Card.setCardBackgroundColor(requireContext().getColorStateList(R.color.f_bg_line3))
                                    tvKyc1.setTextColor(requireContext().getColorStateList(R.color.theme_color_dark))
                                    tvKyc1.text = "KYC 2"
                                    UIUtils.makeVisibility(cardKyc1VerifyStatus)
                                    cardKyc1VerifyStatus.setCardBackgroundColor(requireContext().getColorStateList(R.color.f_green_light))
                                    UIUtils.makeVisibility(ivKyc1AuthResult)
                                    tvKyc1VerifyStatus.text = getString(R.string.app_account_verified)
                                    tvKyc1VerifyStatus.setTextColor(requireContext().getColorStateList(R.color.f_green))
                                    // kyc 2 success
                                    UIUtils.makeVisibility(cardKyc2VerifyStatus)
                                    cardKyc2VerifyStatus.setCardBackgroundColor(requireContext().getColorStateList(R.color.f_green_light))
                                    // The result icon is given its image and green tint before it
                                    // is made visible; the failed branch reuses this view with a
                                    // different image and the error tint.
                                    ivKyc2AuthResult.setImageResource(R.drawable.svg_result_success)
                                    ivKyc2AuthResult.imageTintList = requireContext().getColorStateList(R.color.f_green)
                                    UIUtils.makeVisibility(ivKyc2AuthResult)
                                    tvKyc2VerifyStatus.text = getString(R.string.app_account_verified)
                                    tvKyc2VerifyStatus.setTextColor(requireContext().getColorStateList(R.color.f_green))
                                    // kyc 1 detail
                                    tvKyc1Info1.text = "${kycData.name} ($country)"
                                    tvKyc1Info1.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.svg_file_text, null), null, null, null)
                                    tvKyc1Info2.text = if (kycData.idType.equals(IdTypeEnum.DRIVERLICENSE.value, true)) {
                                        "${getString(R.string.app_account_id_driver)} (${kycData.idNumber})"
                                    } else if (kycData.idType.equals(IdTypeEnum.PASSPORT.value, true)) {
                                        "${getString(R.string.app_account_id_passport)} (${kycData.idNumber})"
                                    } else {
                                        "${getString(R.string.app_account_id_national)} (${kycData.idNumber})"
                                    }
                                    tvKyc1Info2.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.svg_id_card, null), null, null, null)
                                    // kyc 2 detail
                                    tvKyc2Info1.text = getString(R.string.app_kyc_auth_kyc2_name, kycData.name)
                                    tvKyc2Info1.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.svg_kyc_person, null), null, null, null)
                                    tvKyc2Info2.text = if (kycData.idType.equals(IdTypeEnum.DRIVERLICENSE.value, true)) {
                                        "${getString(R.string.app_account_id_driver)} : ${kycData.idNumber}"
                                    } else if (kycData.idType.equals(IdTypeEnum.PASSPORT.value, true)) {
                                        "${getString(R.string.app_account_id_passport)} : ${kycData.idNumber}"
                                    } else {
                                        "${getString(R.string.app_account_id_national)} : ${kycData.idNumber}"
                                    }
                                    tvKyc2Info2.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.svg_id_card, null), null, null, null)
                                    // The country line reuses the ID card icon and prefixes the
                                    // country with the checkout country label and a colon.
                                    tvKyc2Info3.text = "${getString(R.string.app_checkout_card_add_country)}: $country"
                                    tvKyc2Info3.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.svg_id_card, null), null, null, null)
                                }
                            }
                            "failed" -> {
                                binding.apply {
                                    // Failed hides the status tips block instead of setting
                                    // tvContentTips. It is the only place in this observer that
                                    // hides a view; everywhere else views are only made visible,
                                    // so views shown by an earlier emission stay shown unless
                                    // something else hides them.
                                    UIUtils.makeGone(layoutVerifyStatusTips)
                                    // The KYC 1 card turns red and its title uses f_primary3, yet
                                    // its badge still reads verified in green; only the KYC 2
                                    // badge reports the failure.
                                    kyc1Card.setCardBackgroundColor(requireContext().getColorStateList(R.color.f_red_light))
                                    tvKyc1.setTextColor(requireContext().getColorStateList(R.color.f_primary3))
                                    tvKyc1.text = "KYC 1"
                                    UIUtils.makeVisibility(cardKyc1VerifyStatus)
                                    cardKyc1VerifyStatus.setCardBackgroundColor(requireContext().getColorStateList(R.color.f_green_light))
                                    UIUtils.makeVisibility(ivKyc1AuthResult)
                                    tvKyc1VerifyStatus.text = getString(R.string.app_account_verified)
                                    tvKyc1VerifyStatus.setTextColor(requireContext().getColorStateList(R.color.f_green))
                                    // kyc 2 failed
                                    UIUtils.makeVisibility(cardKyc2VerifyStatus)
                                    cardKyc2VerifyStatus.setCardBackgroundColor(requireContext().getColorStateList(R.color.f_red_light))
                                    ivKyc2AuthResult.setImageResource(R.drawable.svg_result_failed)
                                    ivKyc2AuthResult.imageTintList = requireContext().getColorStateList(R.color.f_error)
                                    UIUtils.makeVisibility(ivKyc2AuthResult)
                                    tvKyc2VerifyStatus.text = getString(R.string.app_account_verify_failed)
                                    tvKyc2VerifyStatus.setTextColor(requireContext().getColorStateList(R.color.f_error))
                                    // Both the modify button and the authenticate-again button are
                                    // revealed only in this failed state.
                                    UIUtils.makeVisibility(mbtModifyInfo)
                                    UIUtils.makeVisibility(mbtAuthAgain)
                                    // kyc 1 detail
                                    tvKyc1Info1.text = "${kycData.name} ($country)"
                                    tvKyc1Info1.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.svg_file_text, null), null, null, null)
                                    tvKyc1Info2.text = if (kycData.idType.equals(IdTypeEnum.DRIVERLICENSE.value, true)) {
                                        "${getString(R.string.app_account_id_driver)} (${kycData.idNumber})"
                                    } else if (kycData.idType.equals(IdTypeEnum.PASSPORT.value, true)) {
                                        "${getString(R.string.app_account_id_passport)} (${kycData.idNumber})"
                                    } else {
                                        "${getString(R.string.app_account_id_national)} (${kycData.idNumber})"
                                    }
                                    tvKyc1Info2.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.svg_id_card, null), null, null, null)
                                    // kyc 2 failed reason
                                    if (kycData.reason.isNotEmpty()) {
                                        UIUtils.makeVisibility(tvFailedReason)
                                        // The reason becomes a spannable made of a single text
                                        // part, and no extra styling is added here.
                                        tvFailedReason.buildSpannableString {
                                            addText(kycData.reason)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // 获取Jumio token回调
        1 -> {
            // As in mode 0, loading state is updated for every result before the success check.
            updateLoading((it as DataResult<IxrerexSignature>), true)
            if (it.isSuccess()) {
                // The token is stored on the fragment before startIxrerexVerification runs, so the
                // fragment field already holds the new sdkToken when verification starts. A result
                // that is not a success keeps the previous token and starts nothing.
                token = (it.data as IxrerexSignature).sdkToken
                startIxrerexVerification()
            }
        }
        // 触发Kyc二阶段认证回调
        else -> {
            // Unlike modes 0 and 1, this branch does not call updateLoading. A success opens
            // Kyc2SuccessActivity, an error shows its message in a toast, and any other state is
            // ignored.
            if ((it as DataResult<Any>).isSuccess()) {
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the result arrives.
                val context = requireContext()
                // The Intent carries no extras or flags, so Kyc2SuccessActivity receives no data
                // from this screen.
                context.startActivity(Intent(context, Kyc2SuccessActivity::class.java))
            } else if (it.isError()) {
                // The message is taken straight from the DataResult and shown as it is.
                ToastUtil.show(it.message)
            }
        }
        }
        }
    }
}
