/*
 * Stateless singleton BinaryOperation that casts its two arguments and returns Combination.combine
 * of them.
 */
package cn.evvitra.ad.inland.support;

public final class ResultCombiner implements BinaryOperation {
    public static final ResultCombiner instance = new ResultCombiner();

    public static BinaryOperation getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // Arguments must be a Combination.First and then a Combination.Second, or the casts throw
        // ClassCastException.
        return Combination.combine((Combination.First) obj, (Combination.Second) obj2);
    }
}
