package router

import android.content.Context
import android.content.Intent
import io.garvotix.exchange.core.flutter.MainFlutterActivity

/**
 * The intent that opens a page of the app's Flutter part: MainFlutterActivity with the page's
 * route, on its own engine that ends with the activity.
 */
class RouteIntentBuilder {
    /** The Flutter page, e.g. "broker_invite"; "/" is the Flutter home. */
    var route: String = "/"

    fun build(context: Context): Intent {
        return Intent(context, MainFlutterActivity::class.java)
            .putExtra("route", route)
            .putExtra("background_mode", "opaque")
            .putExtra("destroy_engine_with_activity", true)
    }
}
