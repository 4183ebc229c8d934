/*
 * Holds the set of integer sensor type codes reported as available.
 */
package com.jallelor.sdk.sensor

internal data class SensorTypes(
    val types: Set<Int>
)
