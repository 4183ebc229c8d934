/*
 * Runs one action, fixed at construction by kind, for each value it receives as an RxJava
 * Consumer. Some kinds save the received User through AccountStore, and one stores broker check
 * info. One caches futures positions and fills in each contract's last price from market data.
 * Several show a toast with a Throwable's message. The remaining kinds only evaluate a class
 * constant or companion and ignore the value. Each branch casts the value to the type its kind
 * expects, so a mismatched value throws ClassCastException.
 */
package consumers

import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.invite.entity.InviteBrokerCheckInfo
import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment
import io.garvotix.exchange.account.ui.login.fragment.EmailLoginFragment
import io.garvotix.exchange.account.ui.login.fragment.PhoneLoginFragment
import io.garvotix.exchange.account.ui.login.reset.ForgetPwdStep2VerifyFragment
import io.garvotix.exchange.account.ui.mine.AppShareBottomDialogFragment
import io.garvotix.exchange.account.ui.mine.choosehost.nettesting.NetTestingActivity
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.fragment.PelneBexFragment
import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.fragment.UpdatePwdFragment
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionListFragment
import io.garvotix.exchange.balance.ui.transferfund.TransferTypeActivity
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity
import io.garvotix.exchange.balance.ui.wallet.DepositCoinFragment
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.reactivex.functions.Consumer

import app.account2.AccountStore
import app.futures.info.CacheRegistry
import toast.ToastUtil

/**
 * kind is read-only, so one instance always runs the same branch of accept.
 */
class ResultConsumer(val kind:Int) : Consumer<Any> {

    override fun accept(any: Any?) {
        when(kind){
            // Kinds 0, 1, 13, 15, 16 and 17 all save the received User.
            0-> AccountStore.getInstance().saveUser(any as User)
            1-> AccountStore.getInstance().saveUser(any as User)
            2-> { InviteBottomDialogFragment.REQUEST_NONE
                // Kinds 2, 12 and 19 accept a null Throwable and then show "error" instead of a
                // message.
                val error = any as Throwable?
                ToastUtil.show(if (error != null) error.message else "error") }
            3-> InviteBottomDialogFragment.REQUEST_NONE
            // Kind 4 stores the broker check info under the "app_is_check_broker" key.
            4-> AccountStore.getStorage().encode("app_is_check_broker", any as InviteBrokerCheckInfo)
            5-> EmailLoginFragment.Companion
            6-> PhoneLoginFragment.Companion
            7-> ForgetPwdStep2VerifyFragment.TAG
            8-> AppShareBottomDialogFragment.TAG
            9-> AppShareBottomDialogFragment.TAG
            // Kind 10 casts to a non-null Throwable, so a null value throws here.
            10-> { NetTestingActivity.Companion;ToastUtil.show((any as Throwable).message)}
            11-> PelneBexFragment.DEFAULT_VALUE
            12-> { PelneBexFragment.DEFAULT_VALUE
                val error = any as Throwable?
                ToastUtil.show(if (error != null) error.message else "error") }
            13-> AccountStore.getInstance().saveUser(any as User)
            14-> UpdatePwdFragment.TAG
            15-> AccountStore.getInstance().saveUser(any as User)
            16-> AccountStore.getInstance().saveUser(any as User)
            17-> AccountStore.getInstance().saveUser(any as User)
            // Kind 18 caches the positions first and then sets lastPrice on each contract of the
            // same object. A symbol with no market entity gets a null lastPrice.
            18-> {CacheRegistry.getFuturesProductCache().cachePosition(any as FuturesAllPosition)
                for(item in (any as FuturesAllPosition).contracts){
                    val marketData: MarketDataUIEntity? = MarketAllViewModel.getEntity(item.symbol)
                    item.lastPrice = marketData?.c
                }
            }
            19-> { FuturePaperActivity.TAG
                val error = any as Throwable?
                ToastUtil.show(if (error != null) error.message else "error") }
            20-> TransactionListFragment.TAG
            21-> TransferTypeActivity.TAG
            22-> DepositCoinActivity.TAG
            23-> DepositCoinActivity.TAG
            24-> DepositCoinFragment.DEFAULT_INDEX
            25-> DepositCoinFragment.DEFAULT_INDEX
            26-> WithdrawActivity.TAG
            27-> CoinListActivity.TAG
            // Kind 28 requires a Throwable and only reads its message. Any other kind ignores the
            // value.
            28-> (any as Throwable).message
            else->
                any
        }

    }
}
