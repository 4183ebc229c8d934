/*
 * Mutable holder for one K-line selector entry. It holds a display name given at construction,
 * plus a draw type, a time value and a checked flag set through setters.
 */
package io.garvotix.exchange.kline.ui.entity;

import io.garvotix.exchange.kline.util.MainDrawType;

public class KLineTime {

    MainDrawType status;
    long time;
    String name;
    /**
     * Until the setters run, status is null, time is 0 and isCheck is false.
     */
    boolean isCheck;

    public KLineTime(String name) {
        this.name = name;
    }

    public String getName () {
        return name;
    }

    public MainDrawType getStatus () {
        return status;
    }

    public long getTime () {
        return time;
    }

    public boolean isCheck () {
        return isCheck;
    }

    public void setCheck (boolean check) {
        isCheck = check;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(MainDrawType status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
