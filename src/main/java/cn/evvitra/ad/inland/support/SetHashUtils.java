/*
 * Sums a set's element hash codes, counting null as 0 and letting int overflow wrap; e.g. Integers
 * {1, 2} give 3.
 */
package cn.evvitra.ad.inland.support;

import java.util.Set;

/**
 * Set hashCode 的工具类
 */
public abstract class SetHashUtils {

    public static int sumHashCodes(Set s) {
        int sum = 0;
        for (Object elem : s) {
            sum += ( elem == null ? 0 : elem.hashCode());
        }
        return sum;
    }

}
