/*
 * Fixed set of five flag combinations, each a rank with visible and included flags, listed in
 * VALUES where index equals rank from 0 to 4. Only rank 1 has included set, and only rank 2 has
 * visible cleared.
 */
package app.ranges;

public final class TierFlags {
    public static final TierFlags NONE = new TierFlags(0, true, false);

    public static final TierFlags VISIBLE;

    public static final TierFlags LOCKED;

    public static final TierFlags TIER_4;

    public static final TierFlags[] VALUES;

    public final int rank;
    public final boolean visible;
    public final boolean included;

    static {
        TierFlags hidden = new TierFlags(1, true, true);
        VISIBLE = new TierFlags(2, false, false);
        LOCKED = new TierFlags(3, true, false);
        TIER_4 = new TierFlags(4, true, false);
        VALUES = new TierFlags[]{
                NONE, hidden, VISIBLE, LOCKED, TIER_4
        };
    }

    public TierFlags(int rank, boolean visible, boolean included) {
        this.rank = rank;
        this.visible = visible;
        this.included = included;
    }
}
