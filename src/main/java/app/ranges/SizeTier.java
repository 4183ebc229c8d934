/*
 * Fixed set of ranked size tiers, each a rank plus an inclusive flag, with includes comparing two
 * tiers by rank. Only some tiers get public constants; the rest exist only inside VALUES.
 */
package app.ranges;

public final class SizeTier {
    public static final SizeTier NONE = new SizeTier(0, false);

    public static final SizeTier LESS_OR_EQUAL;

    public static final SizeTier EXACT;

    public static final SizeTier TIER_6;

    public static final SizeTier TIER_9;

    /**
     * Holds twelve tiers whose index equals their rank for indices 0 to 10; index 11 is a second,
     * inclusive, rank-10 tier.
     */
    public static final SizeTier[] VALUES;

    public final int rank;

    public final boolean inclusive;

    static {
        SizeTier lessThan = new SizeTier(1, true);
        LESS_OR_EQUAL = new SizeTier(2, false);
        SizeTier greaterThan = new SizeTier(3, true);
        EXACT = new SizeTier(4, false);
        SizeTier tier5 = new SizeTier(5, true);
        TIER_6 = new SizeTier(6, false);
        SizeTier tier7 = new SizeTier(7, true);
        SizeTier tier8 = new SizeTier(8, false);
        TIER_9 = new SizeTier(9, true);
        VALUES = new SizeTier[]{
                NONE, lessThan, LESS_OR_EQUAL, greaterThan, EXACT, tier5, TIER_6, tier7, tier8, TIER_9,
                new SizeTier(10, false), new SizeTier(10, true)
        };
    }

    public SizeTier(int rank, boolean inclusive) {
        this.rank = rank;
        this.inclusive = inclusive;
    }

    /**
     * Whether this tier ranks below the given one, or equals it while not inclusive ({@link #TIER_9} counts as not inclusive).
     */
    public boolean includes(SizeTier size) {
        if (rank < size.rank) {
            return true;
        }
        // Equal ranks pass for a non-inclusive tier, and for TIER_9 by identity only, so a new
        // SizeTier(9, true) does not: EXACT includes EXACT and TIER_9 includes TIER_9, but the
        // rank-1 tier does not include itself.
        return rank == size.rank && (!inclusive || this == TIER_9);
    }
}
