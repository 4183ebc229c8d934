/*
 * Turns one LivenessImageData frame into a JSONObject with its order, pseudoPitch, pseudoYaw, iod,
 * roi and timestamp. toJson only delegates to toJsonObject.
 */
package ixrerex.core;

import com.ixrerex.commons.camera.LivenessImageData;
import com.ixrerex.core.extraction.IxrerexRect;

import org.json.JSONException;
import org.json.JSONObject;

public final class LivenessJson {
    public static final JSONObject toJson(LivenessImageData livenessImageData, int order) throws JSONException {
        return toJsonObject(livenessImageData, order);
    }

    public static final JSONObject toJsonObject(LivenessImageData livenessImageData, int order) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // bestSelfieShot is true only when order equals 1.
        JSONObject put = jsonObject.put("order", order).put("bestSelfieShot", order == 1).put("pseudoPitch", livenessImageData.getPseudoPitch()).put("pseudoYaw", livenessImageData.getPseudoYaw()).put("iod", livenessImageData.getIod());
        IxrerexRect roi = livenessImageData.getRoi();
        // A null roi goes through put(name, null), which in org.json removes the key instead of
        // writing a JSON null.
        return put.put("roi", roi != null ? roi.toJson() : null).put("timestamp", livenessImageData.getTimestamp());
    }
}
