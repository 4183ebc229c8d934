/*
 * Supplies the application Context and builds a new SessionOptions over it as the SessionFlow on
 * every createSession call.
 */
package com.jallelor.sdk.di

import android.content.Context
import com.jallelor.sdk.component.AppComponentApi
import com.jallelor.sdk.contract.SessionFlow
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.sensor.SessionOptions

internal class AppComponent(override val context: Context) : AppComponentApi {
    @Throws(UnexpectedErrorException::class)
    override fun createSession(): SessionFlow = SessionOptions(context)
}
