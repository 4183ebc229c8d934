package text;

/**
 * Joins the given parts onto a StringBuilder and returns the text.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String build(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
