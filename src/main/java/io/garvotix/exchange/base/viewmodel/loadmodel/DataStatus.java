/*
 * Four states a data load can report: empty, loading, success and error.
 */
package io.garvotix.exchange.base.viewmodel.loadmodel;

public enum DataStatus {
    EMPTY, LOADING, SUCCESS, ERROR

}
