/*
 * Socket summary message built from a JSON object, with the bar open, close, high, low and volume
 * kept as strings.
 */
package io.garvotix.exchange.trading.ui.entity;

import org.json.JSONObject;

public class Summary  extends BaseSocketData  {



    public String i;
    public long t;// UnixTimestamp
    public String o;// Bar Open
    public String c;// Bar Close
    public String h;// Bar High
    public String l;// Bar Low
    public String v;// Bar Volume
    public String ba;
    public String qa;

    @Override
    public String toString() {
        return "Summary{" +
                "ba='" + ba + '\'' +
                ", qa='" + qa + '\'' +
                ", i='" + i + '\'' +
                ", t=" + t +
                ", o='" + o + '\'' +
                ", c='" + c + '\'' +
                ", h='" + h + '\'' +
                ", l='" + l + '\'' +
                ", v='" + v + '\'' +
                ", m='" + m + '\'' +
                ", s='" + s + '\'' +
                '}';
    }

    /**
     * The symbol comes from the caller, not the JSON, and m is fixed to "summary" so that
     * isSummary returns true. The time is read from the ts key and becomes 0 if missing, while ba
     * and qa are left null.
     */
    public static Summary jsonToSummary(String symbol,JSONObject object){
        Summary summary = new Summary();
        summary.i = object.optString("i");
        summary.c = object.optString("c");
        summary.h = object.optString("h");
        summary.l = object.optString("l");
        summary.m = "summary";
        summary.o = object.optString("o");
        summary.s = symbol;
        summary.t = object.optLong("ts");
        summary.v = object.optString("v");
        return summary;
    }
}
