/*
 * Holds a token string; the settings parameter is not kept as a property.
 */
package com.jallelor.sdk.session

import com.jallelor.sdk.sensor.FlowOptions

class SessionToken(val token: String, options: FlowOptions.Settings)
