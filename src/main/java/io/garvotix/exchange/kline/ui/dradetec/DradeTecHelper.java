/*
 * Holder class whose private constructor keeps it from being instantiated.
 */
package io.garvotix.exchange.kline.ui.dradetec;

public final class DradeTecHelper {


    private DradeTecHelper( ) {
    }
}
