/*
 * Routes each value emitted by an Rx stream to one of many screens, dialogs, caches or Room
 * tables, choosing the branch by the integer kind fixed at construction. Each instance pairs one
 * target with one kind, and every call casts the target to the type that branch expects, so a
 * mismatched pair throws ClassCastException on the first emission. Many branches enable a button
 * or set text from the value. Some ignore the value and only trigger an action on the target, and
 * two write lists inside Room transactions.
 */
package app.country.search

import app.regist.PasswordStrengthUtil
import android.text.TextUtils
import android.view.View
import android.webkit.PermissionRequest
import android.widget.TextView
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import callbacks.DispatchCallback
import app.datastate.DataResult
import app.account2.AccountStore
import app.util.CoinAssetCache
import app.util.RateCache
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity
import io.garvotix.exchange.account.ui.invite.activity.InviteCodeEditActivity
import io.garvotix.exchange.account.ui.login.fragment.LoginAuthVerifyFragment
import io.garvotix.exchange.account.ui.login.linkaccount.LinkEmailAccountFragment
import io.garvotix.exchange.account.ui.login.linkaccount.LinkPhoneAccountFragment
import io.garvotix.exchange.account.ui.login.reset.ForgetPwdStep2VerifyFragment
import io.garvotix.exchange.account.ui.login.reset.ResetPasswordFragment
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity
import io.garvotix.exchange.account.ui.mine.fish.FishCodeActivity
import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.fragment.UpdatePwdFragment
import io.garvotix.exchange.balance.ui.balance.BalanceFuturesFragment
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionCoinListActivity
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionFutureCoinListActivity
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionHistoryActivity
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionListFragment
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.core.configcache.room.ProductDataBase
import io.garvotix.exchange.home.ui.msg.MsgCenterActivity
import io.garvotix.exchange.kline.ui.dradetec.PriceNotificationActivity
import io.garvotix.exchange.kline.ui.dradetec.type.NotificationType
import io.garvotix.exchange.main.lockactivity.finger.FingerVerifyDialogActivity
import io.garvotix.exchange.market.ui.favorite.FavoriteHelpFragment
import io.garvotix.exchange.market.ui.favorite.FavoriteTabFragment
import io.garvotix.exchange.market.ui.favorite.edite.FavoriteEditedFragment
import io.garvotix.exchange.market.ui.search.CoinSearchActivity
import io.garvotix.exchange.trading.copytrading.myfollow.process.TakeProfitStopLossSettingBottomDialog
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.Utils
import io.fubit.exchange.R
import io.reactivex.functions.Consumer
import java.util.Locale
import product.FuturesProductDaoImpl
import app.network.ApiClientHolder
import app.api.AuthReferralApi
import app.display.JsonBodyUtils

/**
 * Rx consumer that routes each emitted value to its owner, chosen by [kind].
 */
class DispatchConsumer(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Consumer<Any?> {
    /**
     * The value's expected type depends on kind: Boolean for button toggles, String or
     * CharSequence for text checks, and List for bulk updates. The unchecked casts mean a wrong
     * element type is only caught later, if at all.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // The when tests kind, so any kind outside 0 to 28, including a negative one, falls to the
        // else branch.
        when (kind) {
            // Appends every emitted value, including null, because the cast is to a nullable
            // Country.
            0 -> {
                (target as SearchCountryActivity).countries.add(value as Country?)
            }

            // This branch ignores the emitted value and reads the current text of both input
            // fields instead.
            1 -> {
                val activity = target as InviteCodeEditActivity
                // The prefix and the typed code are joined before sending; for example "ab" and
                // "12x" give "ab12x", which becomes "AB12X".
                val code = activity.prefixInput.text.toString() + activity.codeInput.text.toString()
                val viewModel = activity.viewModel
                // Locale.ROOT keeps the uppercase result the same whatever the device language is.
                val inviteCode = code.uppercase(Locale.ROOT)
                // When no user is logged in, nothing is sent and the result is left untouched.
                if (AccountStore.instance.isLoggedIn()) {
                    val result = viewModel.inviteCodeResult
                    // Resets the result to a fresh DataResult before the request, so observers see
                    // a new state rather than the previous outcome.
                    result.value = DataResult<Any?>()
                    val map = HashMap<String, String>()
                    map["inviteCode"] = inviteCode
                    // The outcome of the invite-code update is delivered into the same result
                    // through the view model's observer.
                    ApiClientHolder.createService(AuthReferralApi::class.java)
                        .updateInviteCode(JsonBodyUtils.createJson(map))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(viewModel.createObserver<Any>(result))
                }
            }

            2 -> {
                (target as LoginAuthVerifyFragment).binding.mbtOk.isEnabled =
                    value as Boolean
            }

            3 -> {
                (target as LinkEmailAccountFragment).binding.btnLinkAccount.isEnabled =
                    value as Boolean
            }

            4 -> {
                (target as LinkPhoneAccountFragment).binding.submitButton.isEnabled =
                    value as Boolean
            }

            5 -> {
                (target as ForgetPwdStep2VerifyFragment).binding.confirmButton.isEnabled =
                    value as Boolean
            }

            6 -> {
                (target as ResetPasswordFragment).binding.submitButton.isEnabled = value as Boolean
            }

            7 -> {
                (target as SettingsActivity).binding.hostText.text = value as String?
            }

            // The button is enabled only for a non-null input of 4 to 20 characters. For example,
            // "abc" (3) disables it, "abcd" (4) enables it, and 21 characters disable it again.
            8 -> {
                (target as FishCodeActivity).binding.submitButton.isEnabled =
                    value as CharSequence? != null && !(value as CharSequence?)!!.isEmpty() && (value as CharSequence?)!!.length >= 4 && (value as CharSequence?)!!.length <= 20
            }

            // The value must be an array of at least three strings, in order: old, new and confirm
            // password.
            9 -> {
                val fragment = target as UpdatePwdFragment
                val passwords = value as Array<String>
                val oldPassword = passwords[0]
                val newPassword = passwords[1]
                val confirmPassword = passwords[2]
                // The new and confirm passwords are compared only after the confirm field is
                // non-empty and the new password passes the strength check; otherwise the button
                // stays off and the help text is shown.
                if (!TextUtils.isEmpty(confirmPassword) && PasswordStrengthUtil.isStrongPassword(newPassword)) {
                    // A mismatch shows an error on the confirm field and blocks submission even if
                    // the old password is filled in.
                    if (!TextUtils.equals(newPassword, confirmPassword)) {
                        fragment.binding.confirmPasswordLayout.showError(
                            fragment.getString(R.string.app_login_password_no_same)
                        )
                        fragment.binding.submitButton.isEnabled = false
                    } else {
                        fragment.binding.confirmPasswordLayout.updateHelpText()
                        // Matching passwords still need a non-empty old password before the button
                        // turns on.
                        fragment.binding.submitButton.isEnabled = oldPassword.length > 0
                    }
                } else {
                    fragment.binding.submitButton.isEnabled = false
                    fragment.binding.confirmPasswordLayout.updateHelpText()
                }
            }

            10 -> {
                (target as BalanceFuturesFragment).futuresViewModel.loadPosition()
            }

            11 -> {
                (target as TransactionCoinListActivity).finish()
            }

            12 -> {
                (target as TransactionFutureCoinListActivity).finish()
            }

            13 -> {
                // Opens the history screen from the fragment's host activity with two empty string
                // arguments. requireActivity throws if the fragment is not attached.
                TransactionHistoryActivity.start(
                    (target as TransactionListFragment).requireActivity(),
                    "",
                    ""
                )
            }

            14 -> {
                val activity = target as CoinListActivity
                // Hides the keyboard before finishing the activity.
                Utils.hideKeyBoard(activity)
                activity.finish()
            }

            15 -> {
                val view = target as TextView
                // Sets the text, then invalidates the view to force a redraw.
                view.text = value as String?
                view.invalidate()
            }

            16 -> {
                (target as AuthVerifyDialogFragment).binding.mbtOk.isEnabled =
                    value as Boolean
            }

            // The target here is a DispatchCallback, and the cache it wraps is refreshed. The
            // emitted value is ignored.
            17 -> {
                ((target as DispatchCallback).target as CoinAssetCache).refresh()
            }

            18 -> {
                // Writes the emitted list of futures products to the database through the DAO's
                // insertion adapter, inside one explicit transaction.
                val dao = ProductDataBase.getInstance(BMApplication.instance)
                    .futuresProductDao() as FuturesProductDaoImpl
                val database = dao.database
                // Fails fast if this runs inside a suspending Room transaction, before a blocking
                // transaction is opened.
                database.assertNotSuspendingTransaction()
                database.beginTransaction()
                try {
                    (dao.insertionAdapter as EntityInsertionAdapter<Any?>).insert(value as List<*>)
                    // The transaction is marked successful only if the insert returned normally.
                    // If it threw, endTransaction in the finally block rolls the whole batch back.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }

            19 -> {
                val data = value as List<*>
                // An empty list opens no transaction and writes nothing, unlike kind 18, which
                // always runs one.
                if (data.isNotEmpty()) {
                    val dao = ProductDataBase.getInstance(BMApplication.instance).productFullDao()
                    (dao.database as RoomDatabase).assertNotSuspendingTransaction()
                    (dao.database as RoomDatabase).beginTransaction()
                    // The same commit-or-roll-back pattern as kind 18, applied to the full product
                    // DAO.
                    try {
                        (dao.insertionAdapter as EntityInsertionAdapter<Any?>).insert(data)
                        (dao.database as RoomDatabase).setTransactionSuccessful()
                    } finally {
                        (dao.database as RoomDatabase).endTransaction()
                    }
                }
            }

            // Refreshes the rate cache wrapped by the DispatchCallback target. The emitted value
            // is ignored.
            20 -> {
                ((target as DispatchCallback).target as RateCache).refresh()
            }

            21 -> {
                // Replaces the adapter's items with the emitted list rather than appending, then
                // redraws the whole list.
                val adapter = (target as MsgCenterActivity).adapter
                val items = adapter.items
                items.clear()
                items.addAll(value as List<*>)
                adapter.notifyDataSetChanged()
            }

            // Validates a typed alert price against the activity's current price and sets the
            // error text, the rate visibility and the confirm button to match.
            22 -> {
                val activity = target as PriceNotificationActivity
                val sequence = value as CharSequence?
                val type = activity.viewModel.notificationType.value as NotificationType?
                if (!TextUtils.isEmpty(sequence)
                    && DecimalUtil.getSafeDouble(sequence.toString()) != 0.0
                    && activity.currentPrice != 0.0
                ) {
                    // A non-empty, non-zero input with a non-zero current price starts out as
                    // valid. The checks below may switch the button off again.
                    activity.binding.changeRateText.visibility = View.VISIBLE
                    activity.binding.confirmButton.isEnabled = true
                    val price = DecimalUtil.getSafeDouble(sequence.toString())
                    val currentPrice = activity.currentPrice
                    if (type == NotificationType.PRICE_RISES) {
                        // For rising alerts with a current price of 50, an input above 5000 (100
                        // times) shows the max error.
                        if (price > 100 * currentPrice) {
                            activity.binding.edPrice.showError(
                                activity.resources.getString(R.string.app_noti_error_max)
                            )
                            activity.binding.confirmButton.isEnabled = false
                            // Even after an error, the change rate is still updated for the
                            // rejected price.
                            activity.updateChangeRate(price)
                            return
                        }
                        // With a current price of 50, an input below about 0.5 (one hundredth)
                        // shows the min error.
                        if (price < 0.01f * currentPrice) {
                            activity.binding.edPrice.showError(
                                activity.resources.getString(R.string.app_noti_error_min)
                            )
                            activity.binding.confirmButton.isEnabled = false
                            activity.updateChangeRate(price)
                            return
                        }
                        // An input equal to the current price is rejected, and the change rate is
                        // hidden instead of updated.
                        if (price == currentPrice) {
                            activity.binding.edPrice.showError(
                                activity.resources.getString(R.string.app_noti_error_same)
                            )
                            activity.binding.changeRateText.visibility = View.GONE
                            activity.binding.confirmButton.isEnabled = false
                            return
                        }
                    } else if (type!!.isH24) {
                        activity.binding.changeRateText.visibility = View.GONE
                    }
                    // Only reached when the input passed every check: clears the field error and
                    // shows the rate for the price.
                    activity.binding.edPrice.updateHelpText()
                    activity.updateChangeRate(price)
                } else {
                    // Empty input, a zero or unparsable value, or a zero current price disables
                    // confirmation and hides the rate.
                    activity.binding.changeRateText.visibility = View.GONE
                    activity.binding.confirmButton.isEnabled = false
                }
            }

            // Starts fingerprint authentication on each emission, whatever the value.
            23 -> {
                (target as FingerVerifyDialogActivity).startFingerAuth()
            }

            24 -> {
                val request = target as PermissionRequest
                // All requested resources are granted when value is true; when false the request
                // is denied.
                if (value as Boolean) {
                    request.grant(request.resources)
                    request.origin
                } else {
                    request.deny()
                }
            }

            25 -> {
                (target as FavoriteHelpFragment).hideLoading()
            }

            26 -> {
                (target as FavoriteTabFragment).onEditedCountChangedAction(value as Int?)
            }

            27 -> {
                // Passes the emitted list, which may be null, to the fragment's static handler
                // along with the fragment.
                FavoriteEditedFragment.onItemsChanged(target as FavoriteEditedFragment, value as List<*>?)
            }

            // Shows the keyboard for the search bar's edit field. The emitted value is ignored.
            28 -> {
                Utils.showKeyBoard((target as CoinSearchActivity).binding.searchBar.editText)
            }

            else -> {
                (target as TakeProfitStopLossSettingBottomDialog).binding.mbtSetting
                    .isEnabled = (value as Boolean)
            }
        }
    }
}
