package app.callback;

/**
 * Small string helpers shared across the app: joining values into a String or a StringBuilder
 * the caller goes on appending to.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /**
     * Joins the parts as string concatenation would: ("a", 1, "b") gives "a1b", a null part gives
     * "null".
     */
    public static String concat(Object... parts) {
        return builderOf(parts).toString();
    }

    /**
     * A new StringBuilder already holding the parts, e.g. builderOf(key, ":").append(value).
     */
    public static StringBuilder builderOf(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /**
     * (from - to) * scale + offset; the scroll interpolator uses it to map the tail of its curve
     * onto [offset, offset + scale].
     */
    public static float blend(float from, float to, float scale, float offset) {
        return (from - to) * scale + offset;
    }

    /**
     * Throws NullPointerException for a null item.
     */
    public static void checkItem(Object item) {
        if (item == null) {
            throw new NullPointerException("item");
        }
    }
}
