/*
 * Stand-in for the Checkout.com event logger's monitoring level
 * (com.checkout.eventlogger.domain.model.MonitoringLevel; checkout-sdk-event-logger-android is not
 * served). The app's monitor config only names INFO.
 */
package com.checkout.eventlogger.domain.model;

public enum MonitoringLevel {
    INFO
}
