/*
 * Handles items and errors from RxJava streams with one Consumer class whose constructor kind
 * picks the branch. Each subscription must pass the kind that matches its item type, or the cast
 * throws ClassCastException. Success branches save the value to account storage (user, KYC, broker
 * check info, follower config), to the futures position cache or to the favorites helper. Several
 * error branches show the throwable's message as a toast, and kind 14 passes its error to
 * FavoriteHelper instead.
 */
package app.callback2

import app.account2.AccountStore
import app.futures.info.CacheRegistry
import toast.ToastUtil
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.entity.UserKyc
import io.garvotix.exchange.account.ui.invite.entity.InviteBrokerCheckInfo
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.market.ui.favorite.util.FavoriteResult
import io.garvotix.exchange.trading.copytrading.entity.FollowerConfigEntity
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.reactivex.functions.Consumer

// Shared Rx consumer; kind selects which stream result is handled
class ActionConsumer(val kind: Int): Consumer<Any?> {

    override fun accept(result: Any?) {
        when (kind) {
            0 -> {
                result as Throwable?
            }
            1 -> {
                // Kind 1 stores the broker check info under the key app_is_check_broker, where
                // later reads from account storage can find it.
                val checkInfo = result as InviteBrokerCheckInfo
                AccountStore.getStorage().encode("app_is_check_broker", checkInfo)
            }
            2 -> {
                (result as Throwable).message
            }
            3 -> {
                val b = result as Boolean?
            }
            4 -> {
                (result as Throwable).message
            }
            5 -> {
                val side = result as Boolean?
            }
            6 -> {
                result as Throwable?
            }
            7 -> {
                // Kinds 7, 15 and any unlisted kind toast the throwable's message, and show the
                // literal "error" only when the throwable itself is null.
                val error = result as Throwable?
                ToastUtil.show(if (error != null) error.message else "error")
            }
            8 -> {
                CacheRegistry.getFuturesProductCache().cachePosition(result as FuturesAllPosition)
            }
            9 -> {
                // Kinds 9, 11 and 12 are handled the same way: each saves the user through
                // AccountStore.
                AccountStore.getInstance().saveUser(result as User)
            }
            10 -> {
                AccountStore.getStorage().encode("userKyc", result as UserKyc)
            }
            11 -> {
                AccountStore.getInstance().saveUser(result as User)
            }
            12 -> {
                AccountStore.getInstance().saveUser(result as User)
            }
            13 -> {
                // The cast smart-casts result to FavoriteResult, so the next call gets it typed
                // without a new variable.
                result as FavoriteResult
                FavoriteHelper.applyFavoriteResult(result)
            }
            14 -> {
                result as Throwable
                FavoriteHelper.ignoreUpdateError(result)
            }
            15 -> {
                val error = result as Throwable?
                ToastUtil.show(if (error != null) error.message else "error")
            }
            16 -> {
                // This generic cast checks only the outer BaseHttpResult type at runtime, not the
                // FollowerConfigEntity argument.
                val resource = result as BaseHttpResult<FollowerConfigEntity>
                val entity = resource.data
                // A null payload removes the stored follower config, so an older value does not
                // stay in storage.
                if (entity == null) {
                    AccountStore.getStorage().remove("app_follower_config")
                } else {
                    AccountStore.getStorage().encode("app_follower_config", entity)
                }
            }
            17 -> {
                val position = result as FuturesAllPosition?
                CacheRegistry.getFuturesProductCache().cachePosition(position!!)
            }
            else -> {
                val error = result as Throwable?
                ToastUtil.show(if (error != null) error.message else "error")
            }
        }
    }
}
