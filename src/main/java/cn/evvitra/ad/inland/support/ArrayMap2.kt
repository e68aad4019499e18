/*
 * Stores values at integer indices in a growable array, where null slots count as empty. Set grows
 * the array through ensureCapacity and counts newly filled slots. Get returns null for both empty
 * and out-of-range indices. The iterator walks the array in index order and skips empty slots.
 */
package cn.evvitra.ad.inland.support

/**
 * 按下标存放元素的数组映射，空位为 null。
 */
class ArrayMap2 : Collection2 {

    private var elements: Array<Any?>

    private var size: Int  // 非空元素的个数

    constructor() {
        elements = arrayOfNulls(20)
        size = 0
    }

    constructor(elements: Array<Any?>, size: Int) {
        this.elements = elements
        this.size = size
    }

    /**
     * 确保内部数组能容纳给定下标，不足时按倍数扩容。
     */
    private fun ensureCapacity(minCapacity: Int) {
        if (elements.size <= minCapacity) {
            // Starting from at least 1 keeps doubling from stalling at 0 when the array is empty.
            // For example, capacity 20 and index 45 grows 20 to 40 to 80.
            var newCapacity = maxOf(elements.size, 1)
            // 找到足够大的新容量
            while (newCapacity <= minCapacity) {
                newCapacity *= 2
            }
            val newElements = elements.copyOf(newCapacity)
            elements = newElements
        }
    }

    override fun getSize(): Int {
        return size
    }

    override operator fun set(index: Int, value: Any) {
        ensureCapacity(index)
        // Only a previously empty slot raises the count, so overwriting an existing index leaves
        // size unchanged.
        if (elements[index] == null) {
            size = getSize() + 1
        }
        elements[index] = value
    }

    override operator fun get(index: Int): Any? {
        if (index in elements.indices) {
            return elements[index]
        }

        return null
    }

    override fun iterator(): Iterator<Any> {
        return object : AbstractIterator<Any>() {

            /**
             * Starting at -1 lets the increment at the top of computeNext examine slot 0 first.
             */
            private var index = -1

            override fun computeNext() {
                index++
                while (index < elements.size && elements[index] == null) {
                    index++
                }

                if (index >= elements.size) {
                    done()
                    return
                }

                val nextValue: Any = elements[index] as Any
                setNext(nextValue)
            }

        }
    }

    companion object
}
