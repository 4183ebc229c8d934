/*
 * Adapts an RxJava Observer so subclasses implement only onSuccess and, optionally, onFailure.
 * onSubscribe keeps the Disposable so that dispose and isDisposed can act on it later. onError
 * turns the throwable into an ApiException with a numeric code and a display string from app
 * resources, then routes by code. Session codes log the account out and either post the message on
 * EventBus or show a logout dialog, code 1008 calls onComplete, and every other code reaches
 * onFailure. If the app reports it was in the background, the stored subscription is also disposed
 * once the error is handled.
 */
package app.dialog

import android.net.ParseException
import app.account2.AccountStore
import com.google.gson.JsonParseException
import holder.TextHolder
import io.garvotix.exchange.base.http.observer.error.ApiException
import io.garvotix.exchange.base.http.observer.error.ServerException
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.core.BMApplication
import io.garvotix.library.core.BaseCoreApplication
import io.fubit.exchange.R
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import retrofit2.HttpException

abstract class BaseObserver  : Observer<Any> {

    private var disposable: Disposable? = null

    /**
     * This does nothing by default. It is reached from onError for every code that the routing
     * below does not handle, with the mapped display message as msg.
     */
    open fun onFailure(code: Int, msg: String) {}

    override fun onNext(t: Any) {
        onSuccess(t)
    }

    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onError(e: Throwable) {
        e?.printStackTrace()
        val api: ApiException
        // The HTTP status becomes the ApiException code, so a 401 reply reaches the logout branch
        // below carrying the auth-failure text.
        if (e is HttpException) {
            api = ApiException(e, e.code())
            when (e.code()) {
                401 -> api.displayMessage = BaseCoreApplication.instance.resources.getString(R.string.auth_info_faild)
                404 -> api.displayMessage = "404:" + BaseCoreApplication.instance.resources.getString(R.string.app_req_error)
                else -> api.displayMessage = BaseCoreApplication.instance.resources.getString(R.string.app_req_error) + e.code()
            }
        } else if (e is ServerException) {
            api = ApiException(e, e.code)
            api.displayMessage = e.msg
        } else if (e is JsonParseException || e is JSONException || e is ParseException) {
            api = ApiException(e, 1001)
            api.displayMessage = BaseCoreApplication.instance.resources.getString(R.string.app_http_parse_error)
        } else if (e is ConnectException) {
            api = ApiException(e, 1008)
            api.displayMessage = BaseCoreApplication.instance.getString(R.string.error_network_later_try) + "_Connect"
        } else if (e is IllegalArgumentException) {
            api = ApiException(e, 1008)
            api.displayMessage = BaseCoreApplication.instance.getString(R.string.error_network_later_try) + "_IllegalArgument"
        } else if (e is SocketTimeoutException) {
            api = ApiException(e, 1008)
            api.displayMessage = BaseCoreApplication.instance.getString(R.string.error_network_time_out)
        } else if (e is UnknownHostException) {
            api = ApiException(e, 1003)
            api.displayMessage = BaseCoreApplication.instance.getString(R.string.net_error_msg) + "_UnknownHost"
        } else if (e is SecurityException) {
            api = ApiException(e, 1005)
        } else if (e is SSLException) {
            api = ApiException(e, 1004)
            api.displayMessage = BaseCoreApplication.instance.getString(R.string.error_network_later_try) + "_SSL"
        } else if (e is IOException) {
            // This branch is reached only by IOException types not matched above.
            // ConnectException, SocketTimeoutException, UnknownHostException and SSLException are
            // all IOException subclasses, so moving this branch earlier would label them 1004 with
            // the _IO suffix.
            api = ApiException(e, 1004)
            api.displayMessage = BaseCoreApplication.instance.getString(R.string.error_network_later_try) + "_IO"
        } else {
            api = ApiException(e, 1000)
            api.displayMessage = e?.message
        }
        // Routing uses the mapped code, which for a ServerException comes from the server. For
        // example, a ServerException with code 20053 logs out and posts its message, while 1001
        // from a parse error goes to onFailure.
        when(api.code){
            -1,
            401,
            2010, 20051 -> {
                AccountStore.instance.logout()
                EventBus.getDefault().post(TextHolder(api.displayMessage))
            }
            209999-> {
                AccountStore.instance.logout()
                val ms = BMApplication.instance
                val activities = ms.activities
                if (activities.isNotEmpty()) {
                    // This takes the last activity in the application's list.
                    val activity = activities.lastOrNull()
                    (activity as BaseActivity).showLogOutDialog(api.displayMessage)
                }
            }
            2005101,
            20053,
            20054,
            20055,
            20056,
            20057 -> {
                AccountStore.instance.logout()
                EventBus.getDefault().post(TextHolder(api.displayMessage))
            }
            1008 -> onComplete() // network errors end the stream without a failure callback
            else -> onFailure(api.code, api.displayMessage)
        }

        // After routing, a failure that arrives while the app is flagged as having been in the
        // background also disposes the subscription.
        if(BMApplication.instance.wasInBackground){
            disposable?.let {
                if (!it.isDisposed){
                    it.dispose()
                }
            }
        }

    }

    abstract fun onSuccess(t: Any)

    fun dispose() {
        disposable?.let {
            if (!it.isDisposed){
                it.dispose()
            }
        }
    }

    /**
     * The Elvis operator yields false when no Disposable has been stored yet.
     */
    fun isDisposed(): Boolean {
        return disposable?.isDisposed?:false
    }
}
