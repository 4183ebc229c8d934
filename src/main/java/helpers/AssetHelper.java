package helpers;

/**
 * Asset code checks shared by the wallet screens.
 */
public final class AssetHelper {
    /** Code of the platform token, whose balance comes from the platform-token-info request. */
    public static final String PLATFORM_TOKEN = "BMX";

    private AssetHelper() {
    }

    /** True for the platform token; the comparison ignores case, and null is never the token. */
    public static boolean isAsd(String assetCode) {
        return PLATFORM_TOKEN.equalsIgnoreCase(assetCode);
    }
}
