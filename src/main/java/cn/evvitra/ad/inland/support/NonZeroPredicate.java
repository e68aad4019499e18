/*
 * A singleton predicate that accepts an int when BitUtils.toBit of that int is non-zero.
 */
package cn.evvitra.ad.inland.support;

public final class NonZeroPredicate implements BoolIntPredicate {
    public static final BoolIntPredicate INSTANCE = new NonZeroPredicate();

    @Override
    public final boolean test(int i) {
        return BitUtils.toBit(i) != 0;
    }
}
