package io.garvotix.exchange.core.flutter

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import app.account2.AccountStore
import app.flutter.bridge.DartEntrypoint
import app.flutter.bridge.DartExecutor
import app.util.HelpLinks
import call.MethodCall
import channel.codec.StandardMethodCodec
import flutter.bridge.CallbackDispatcher
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterJNI
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.library.core.language.LocalManageUtil

/**
 * Host of the app's Flutter pages (started with the intent of router.RouteIntentBuilder): runs the
 * Flutter bundle on its own engine, opens the page named by the "route" extra and answers the
 * page's calls to the app on [CHANNEL] through CallbackDispatcher.onReplyPair.
 */
class MainFlutterActivity : BaseActivity() {
    lateinit var flutterJNI: FlutterJNI
    lateinit var dartExecutor: DartExecutor
    lateinit var flutterView: FlutterView

    /** The Flutter page shown, "/" for the Flutter home. */
    var route: String = "/"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        route = intent.getStringExtra("route") ?: "/"
        // "transparent" lets the screen below show through the page's empty areas.
        if ("transparent" == intent.getStringExtra("background_mode")) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        flutterJNI = FlutterJNI()
        dartExecutor = DartExecutor(flutterJNI, assets)
        flutterView = FlutterView(this, flutterJNI)
        setContentView(flutterView)

        // Calls from the page: decoded with the standard codec, answered once through the
        // reply of the incoming message.
        val handler = CallbackDispatcher(this, 0)
        dartExecutor.setMessageHandler(CHANNEL) { message, reply ->
            val codec = StandardMethodCodec.INSTANCE
            handler.onReplyPair(codec.decodeMethodCall(message), MethodCall(codec, reply))
        }

        dartExecutor.executeDartEntrypoint(
            DartEntrypoint(BUNDLE_PATH, ENTRYPOINT),
            intent.getStringArrayListExtra("dart_entrypoint_args")
        )
        // The first page is the route of the intent.
        dartExecutor.sendMessage(
            NAVIGATION_CHANNEL,
            StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall(19, "setInitialRoute", route)),
            null
        )
    }

    /**
     * The broker invite code picked on the page: it becomes the user's invite code and its
     * register link is offered for sharing. domain is the web host of the link; without one the
     * app's own web host is used.
     */
    fun handleBrokerInvite(domain: String?, code: String?) {
        if (TextUtils.isEmpty(code)) {
            return
        }
        AccountStore.saveInviteCode(code)
        val link = if (TextUtils.isEmpty(domain)) {
            HelpLinks.buildInviteUrl(code)
        } else {
            val host = if (domain!!.endsWith("/")) domain else "$domain/"
            host + LocalManageUtil.getLanguageCode() + "/register?inviteCode=" + code
        }
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, link)
        startActivity(Intent.createChooser(send, null))
    }

    override fun onDestroy() {
        // The engine ends with the page when the intent asks for it (RouteIntentBuilder does).
        if (intent.getBooleanExtra("destroy_engine_with_activity", true)) {
            dartExecutor.setMessageHandler(CHANNEL, null)
            flutterJNI.setPlatformMessageHandler(null)
        }
        super.onDestroy()
    }

    companion object {
        /** Channel of the page's calls to the app (get_version, getConfig, open_web_page ...). */
        const val CHANNEL = "io.fubit.exchange/native"
        const val NAVIGATION_CHANNEL = "flutter/navigation"
        const val BUNDLE_PATH = "flutter_assets"
        const val ENTRYPOINT = "main"
    }
}
