/*
 * Holds a char progression's first element, step and computed last element, and builds a
 * CharProgressionIterator from those three values for each iteration.
 */
package cn.evvitra.ad.inland.support

/**
 * 表示char值的算术级数。
 *
 * 此类具有“start”元素、“endInclusive”元素和非零“step”。
 * 第一个元素是“start”，随后的元素是与前一个元素相差“step”的变量。
 *
 * 对于迭代，进度是一个有限的可迭代对象。
 */
abstract class CharProgression : Iterable<Char>{

    /**
     * 系列的第一个元素。
     */
    public val first: Char
    /**
     * 级数的最后一个元素。
     */
    public val last: Char

    /**
     * 系列的递增步骤
     */
    public val step: Int

    /** 创建迭代器 */
    override fun iterator(): CharIterator{
        return CharProgressionIterator(first, last, step)
    }

    /**
     * 创建从 start 到 endInclusive、步长为 step 的级数。
     */
    constructor(start: Char,
                        endInclusive: Char,
                        step: Int){
        if (step == 0) {
            throw IllegalArgumentException("Step must be non-zero.")
        }
        if (step == Int.MIN_VALUE) {
            throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
        }
        this.step = step
        this.first = start
        // The last element is the one the step actually reaches, not necessarily endInclusive. For
        // example, 'a' to 'e' with step 3 visits 'a' and 'd', so last is 'd'.
        this.last = kotlin.ranges.CharProgression.fromClosedRange(start, endInclusive, step).last
    }

    companion object
}
