/*
 * Candle interval choices, each mapped to a string id. RealTime shares the id "M1" with M1, so the
 * two cannot be told apart by id alone.
 */
package io.garvotix.exchange.market.entity;

public enum  Resolution {
    RealTime("M1"), M1("M1"), M3("M3"), M5("M5"), M15("M15"), M30("M30"),
    H1("H1"), H4("H4"), H6("H6"), D1("D1"), W1("W1"), MN("MN");

    String id;

    Resolution(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
