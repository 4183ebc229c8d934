package io.garvotix.exchange.account.ui.mine.kyc.fragment

import android.app.Activity
import android.content.Intent
import io.garvotix.exchange.account.ui.mine.kyc.Kyc1AuthActivity
import io.garvotix.exchange.account.ui.mine.kyc.Kyc1SuccessActivity

/** The KYC screens the personal KYC page opens. */
object AppRoutes {
    /** The level-1 form, first time. */
    const val KYC_PERSON_VERIFY_CHOICE_EMAIL = "kyc_person_verify_choice_email"

    /** The level-2 step: ID document and face (liveness), started from the level-1 success page. */
    const val KYC_FACE_AUTH = "kyc_face_auth"

    /** The level-1 form, to change what was sent. */
    const val KYC_PERSON = "kyc_person"
}

/** Opens the screen of an [AppRoutes] route; an unknown route opens nothing. */
fun Activity.startNavigation(route: String) {
    val target = when (route) {
        AppRoutes.KYC_PERSON_VERIFY_CHOICE_EMAIL, AppRoutes.KYC_PERSON -> Kyc1AuthActivity::class.java
        AppRoutes.KYC_FACE_AUTH -> Kyc1SuccessActivity::class.java
        else -> return
    }
    startActivity(Intent(this, target))
}
