/*
 * Handles every tap on the first-level identity form, and the action number given to the
 * constructor picks the job: 0 opens a date wheel for the birthday, 1 drops the ID type list under
 * its field, 2 checks and submits the form, and any other number opens the country dialog. All
 * state is read from and written to the shared Kyc1AuthActivity, its binding and its
 * authentication view model, so instances differ only in their action. Submission checks its
 * fields in a fixed order and stops at the first failure with a single toast.
 */
package io.garvotix.exchange.account.ui.mine.kyc

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import app.api.AuthReferralApi
import app.display.DateUtils
import app.display.DensityUtil2
import app.display.JsonBodyUtils
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.TimeDialogFragment
import toast.ToastUtil
import io.garvotix.exchange.account.ui.mine.kyc.dialog.KycChooseCityDialogFragment
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.fubit.exchange.R
import popup.IdTypePopupWindow
import loading.LoadingServiceFactory
import java.util.Calendar
import java.util.HashMap

/**
 * The action is fixed when the listener is built, so each view needs its own instance carrying the
 * number for its job.
 */
class Kyc1AuthClickListener(
    private val activity: Kyc1AuthActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only 0, 1 and 2 are matched exactly; any other value, negative ones included, falls
        // through to the country dialog.
        when (action) {
            0 -> {//选择时间
                val companion = Kyc1AuthActivity.Companion
                val selectedDate = Calendar.getInstance()
                val startDate = Calendar.getInstance()
                // Kotlin turns this indexed assignment into Calendar.set(1900, 0, 1), so the
                // earliest date offered is 1 January 1900, with months counted from 0.
                startDate[1900, 0] = 1
                // The end date stays at the current moment, so no birthday later than today can be
                // picked.
                val endDate = Calendar.getInstance()
                if (!TextUtils.isEmpty(activity.binding.tvBirthday.text.toString())) {
                    // The wheel opens at today unless the field already holds a date; the
                    // placeholder tip text counts as empty, so it is never passed to the parser.
                    if (!TextUtils.equals(
                            activity.binding.tvBirthday.text.toString(),
                            activity.getString(R.string.app_auth_choose_tips)
                        )
                    ) {
                        selectedDate.time = DateUtils.parseDate(activity.binding.tvBirthday.text.toString())
                    }
                }

                // The picked date is delivered to this object; nothing in this method writes it
                // back to tvBirthday.
                val dp = listener.SharedScreenListener(activity, 23)

                val pickerOptions: PickerOptions = PickerOptions()
                pickerOptions.context = activity
                pickerOptions.timeSelectListener = dp
                // In pickerview the six flags stand for year, month, day, hours, minutes and
                // seconds, so only the date columns show; the time labels set below are filled in
                // but their columns stay hidden.
                pickerOptions.type = booleanArrayOf(true, true, true, false, false, false)
                // The gravities follow the same six-column order as the type flags.
                pickerOptions.textGravity = intArrayOf(Gravity.RIGHT ,Gravity.CENTER, Gravity.LEFT, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER)
                pickerOptions.textContentCancel = activity.getString(R.string.app_cancel)
                pickerOptions.textContentConfirm = activity.getString(R.string.app_confirm)
                pickerOptions.textSizeContent = 18
                pickerOptions.textSizeTitle = 18
                pickerOptions.textContentTitle = activity.getString(R.string.app_auth_birthday)
                // Cyclic wheels wrap around at their ends, for example from December back to
                // January.
                pickerOptions.cyclic = true
                pickerOptions.textColorCenter = activity.getColor(R.color.theme_title)
                pickerOptions.textColorTitle = activity.getColor(R.color.theme_title)
                pickerOptions.textColorConfirm = activity.getColor(R.color.theme_title)
                pickerOptions.textColorCancel = activity.getColor(R.color.theme_title)
                pickerOptions.bgColorTitle = activity.getColor(R.color.theme_color_bg)
                pickerOptions.bgColorWheel = activity.getColor(R.color.theme_color_bg)
                pickerOptions.date = selectedDate
                pickerOptions.startDate = startDate
                pickerOptions.endDate = endDate


                val label_year: String = activity.getString(R.string.pickerview_year)
                val label_month: String = activity.getString(R.string.pickerview_month)
                val label_day: String = activity.getString(R.string.pickerview_day)
                val label_hours: String = activity.getString(R.string.pickerview_hours)
                val label_minutes: String = activity.getString(R.string.pickerview_minutes)
                val label_seconds: String = activity.getString(R.string.pickerview_seconds)
                pickerOptions.label_year = label_year
                pickerOptions.label_month = label_month
                pickerOptions.label_day = label_day
                pickerOptions.label_hours = label_hours
                pickerOptions.label_minutes = label_minutes
                pickerOptions.isCenterLabel = false
                pickerOptions.label_seconds = label_seconds

                val bundle = Bundle()
                // The options travel as a parcelable fragment argument, so they stay with the
                // fragment if the dialog is recreated, and "timepicker" is its tag in the fragment
                // manager.
                bundle.putParcelable("pickerOptions", pickerOptions)
                val fragment = TimeDialogFragment()
                fragment.arguments = bundle
                fragment.show(activity.supportFragmentManager, "timepicker")
            }

            1 -> {//证件类型
                // Without a chosen country the list is not opened and a toast asks for one; with a
                // country but an empty idTypeList the tap does nothing.
                val companion = Kyc1AuthActivity.Companion.also { if (activity.country == null) {
                    ToastUtil.show(activity.getString(R.string.app_input_country_region))
                } else {
                    if (activity.idTypeList.isNotEmpty()) {
                        val popupWindow = IdTypePopupWindow(activity, activity.binding.coordinatorLayout, activity.idTypeList)
                        // The choice made in the popup comes back through a reference to the
                        // activity.
                        popupWindow.listener = Kyc1AuthActivityRef(activity)

                        val marginTop = DensityUtil2.dp2px(activity, 8f)

                        // On Android 7.0 and above the height is the screen height minus the
                        // field's visible bottom minus the gap: a 2000-pixel screen, a field
                        // ending at 600 and a 24-pixel gap give 1376. Below that version no height
                        // is set here, and both branches drop the list by marginTop under the
                        // field.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // 弹窗高度限制在证件类型下方的可见区域内
                            val rect = Rect()
                            activity.binding.tvIdType.getGlobalVisibleRect(rect)
                            val height = activity.binding.tvIdType.resources.displayMetrics.heightPixels - rect.bottom
                            popupWindow.popupWindow.height = height - marginTop
                            popupWindow.popupWindow.showAsDropDown(activity.binding.tvIdType, 0, marginTop)
                        } else {
                            popupWindow.popupWindow.showAsDropDown(activity.binding.tvIdType, 0, marginTop)
                        }
                    }
                }
                }

            }

            2 -> {//提交

                val companion = Kyc1AuthActivity.Companion
                // lastName 校验（去掉首尾 <= ' ' 的字符）
                var containsLastName = false
                val lastNameStr = activity.binding.etLastName.text.toString()
                // The one-element array holds the phase: 0 while skipping characters at or below '
                // ' from the left, 1 once a visible one is found, after which only the right end
                // moves. For "  Li " the left index goes from 0 to 2, the phase turns to 1, the
                // right index goes from 4 to 3, and "Li" is kept. A blank-only string ends with
                // left past right, and an empty string never enters the loop.
                val lastNameStartStatus = IntArray(1)
                var lastNameLength = lastNameStr.length

                var lastNameLeftIndex = 0
                var lastNameRightIndex = lastNameLength - 1

                while (lastNameLeftIndex <= lastNameRightIndex) {
                    var locationFlag = lastNameLeftIndex
                    if (lastNameStartStatus[0] != 0) {
                        locationFlag = lastNameRightIndex
                    }
                    val isUnVisibleChar: Boolean = lastNameStr[locationFlag] <= ' '


                    if (lastNameStartStatus[0] == 0) {
                        if (isUnVisibleChar) {  // leftIndex += 1
                            lastNameLeftIndex++
                        } else {
                            // Setting the phase moves neither index, so the next pass tests the
                            // right end while the left index rests on the first visible character.
                            lastNameStartStatus[0] = 1
                        }
                    } else {
                        if (isUnVisibleChar) { //rightIndex -= 1
                            lastNameRightIndex--
                        } else {
                            // The right index can never pass the left one in this phase, because
                            // the character at the left index is visible and stops it.
                            break
                        }
                    }
                }

                // Both indices are inclusive, hence the +1; after a blank-only string the range is
                // empty and so is the result.
                val subLastNameStr = lastNameStr.subSequence(lastNameLeftIndex, lastNameRightIndex + 1).toString()
                if (TextUtils.isEmpty(subLastNameStr)) {
                    ToastUtil.show(activity.getString(R.string.app_account_lastname_is_empty))
                } else {
                    containsLastName = true
                }

                // Each failed check returns at once, so only the first missing field is reported.
                if (!containsLastName) {
                    return
                }

                // firstName 校验
                var containsFirstName = false
                val firstNameStr = activity.binding.etFirstName.text.toString()

                // The same trimming is applied to the first name, and the trimmed text, not the
                // raw input, is what gets submitted.
                val firstNameStartStatus = IntArray(1)
                var firstNameLength = firstNameStr.length

                var firstNameLeftIndex = 0
                var firstNameRightIndex = firstNameLength - 1

                while (firstNameLeftIndex <= firstNameRightIndex) {
                    var locationFlag = firstNameLeftIndex
                    if (firstNameStartStatus[0] != 0) {
                        locationFlag = firstNameRightIndex
                    }
                    val isUnVisibleChar: Boolean = firstNameStr[locationFlag] <= ' '


                    if (firstNameStartStatus[0] == 0) {
                        if (isUnVisibleChar) {  // leftIndex += 1
                            firstNameLeftIndex++
                        } else {
                            firstNameStartStatus[0] = 1
                        }
                    } else {
                        if (isUnVisibleChar) { //rightIndex -= 1
                            firstNameRightIndex--
                        } else {
                            break
                        }
                    }
                }

                val subFirstNameStr = firstNameStr.subSequence(firstNameLeftIndex, firstNameRightIndex + 1).toString()
                if (TextUtils.isEmpty(subFirstNameStr)) {
                    ToastUtil.show(activity.getString(R.string.app_account_firstname_is_empty))
                } else {
                    containsFirstName = true
                }

                if (!containsFirstName) {
                    return
                }

                //生日校验
                val birthday = activity.binding.tvBirthday.text.toString()
                // Only emptiness and the placeholder tip text are checked here, not the format.
                if (TextUtils.isEmpty(birthday) || TextUtils.equals(birthday, activity.getString(R.string.app_auth_choose_tips))) {
                    ToastUtil.show(R.string.app_auth_select_birthday)
                    return
                }

                //国家
                if (activity.country == null) {
                    ToastUtil.show(activity.getString(R.string.app_input_country_region))
                    return
                }

                //证件类型
                activity.authenticationViewModel.idTypeLiveData.value.let {
                    // A null live data value and an idType of "-1" both lead to the select-ID-type
                    // toast below; the ID number is looked at only after this check passes.
                    if (it != null && !TextUtils.equals(it.idType, "-1")) {
                        //证件号码
                        val idNoStr = activity.binding.etIdNumber.text.toString()

                        // The same trimming again, this time for the ID number.
                        val idNoStartStatus = IntArray(1)
                        var idNoLength = idNoStr.length

                        var idNoLeftIndex = 0
                        var idNoRightIndex = idNoLength - 1

                        while (idNoLeftIndex <= idNoRightIndex) {
                            var locationFlag = idNoLeftIndex
                            if (idNoStartStatus[0] != 0) {
                                locationFlag = idNoRightIndex
                            }
                            val isUnVisibleChar: Boolean = idNoStr[locationFlag] <= ' '


                            if (idNoStartStatus[0] == 0) {
                                if (isUnVisibleChar) {  // leftIndex += 1
                                    idNoLeftIndex++
                                } else {
                                    idNoStartStatus[0] = 1
                                }
                            } else {
                                if (isUnVisibleChar) { //rightIndex -= 1
                                    idNoRightIndex--
                                } else {
                                    break
                                }
                            }
                        }

                        val subIdNoStr = idNoStr.subSequence(idNoLeftIndex, idNoRightIndex + 1).toString()
                        if (TextUtils.isEmpty(subIdNoStr)) {
                            ToastUtil.show(activity.getString(R.string.app_account_input_card_number))
                            return
                        }

                        // Clickability is switched off only after every check has passed, so a
                        // failed check leaves the button usable.
                        activity.binding.btnSubmit.isClickable = false

                        val viewModel = activity.authenticationViewModel

                        val datas = HashMap<String, String>()
                        datas["firstName"] = subFirstNameStr
                        // The middle name is optional: it is trimmed of characters at or below ' '
                        // but may be empty and is sent either way.
                        datas["middleName"] = activity.binding.etMiddleName.text.toString().trim { c -> c <= ' ' }
                        datas["idNumber"] = subIdNoStr
                        // The birthday goes out as the exact text shown in the field, in whatever
                        // form the picker's listener wrote it.
                        datas["dob"] = birthday
                        // The submitted idType comes from the tag on tvIdType, not from the live
                        // data value checked above, so whatever sets one must set the other.
                        datas["idType"] = activity.binding.tvIdType.tag.toString()
                        datas["lastName"] = subLastNameStr
                        // The !! relies on the country check earlier in this branch, which returns
                        // when country is null.
                        datas["nationality"] = activity.country!!.code

                        // The map becomes the JSON request body, and the same live data is given
                        // both to LoadingServiceFactory and to the observer the view model builds,
                        // which delivers the result.
                        val liveData = viewModel.submitKyc1LiveData
                        (LoadingServiceFactory.create(liveData, AuthReferralApi::class.java) as AuthReferralApi)
                            .submitKycLevel1(JsonBodyUtils.createJson(datas))
                            .compose(RxSchedulersHelper.io_main())
                            .compose(RxSchedulersHelper.ObsHandHttpResult())
                            .subscribe(viewModel.createObserver<Any>(liveData))

                    } else {
                        ToastUtil.show(activity.getString(R.string.app_auth_select_idtype))
                        return
                    }

                }
            }

            else -> { //选择国家
                val companion = Kyc1AuthActivity.Companion
                // The listener is assigned right after show(), which commits asynchronously, so it
                // is in place before the dialog can report a choice.
                KycChooseCityDialogFragment().apply {
                    show(this@Kyc1AuthClickListener.activity.supportFragmentManager, "chooseCity")
                    listener = Kyc1AuthActivityRef(this@Kyc1AuthClickListener.activity)
                }
            }
        }
    }
}
