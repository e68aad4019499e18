/*
 * Builds a kotlin.random.Random whose companion object can be used directly as a generator. Each
 * method the companion overrides forwards its arguments to one shared instance, made when the
 * companion is initialized, and returns that instance's result unchanged. Ranges, bounds checks
 * and exceptions therefore all come from that instance.
 */
package cn.evvitra.ad.inland.support

import kotlin.random.Random

/**
 * 随机数生成器：伴生对象 [Default] 将所有调用委托给默认的密码学随机数实例。
 */
abstract class CryptoRandom : Random() {
    companion object Default : CryptoRandom() {
       /**
        * This instance is created once and used by every call. The companion keeps no other state.
        */
       private  val defaultInstance: CryptoRandom = dev.whyoleg.cryptography.random.a_2.d()

        /**
         * nextBits is the only abstract member of Random. Every other method is forwarded as well,
         * so the shared instance's own versions run instead of the defaults that Random builds on
         * nextBits.
         */
        public override fun nextBits(bitCount: kotlin.Int): kotlin.Int {
            return defaultInstance.nextBits(bitCount)
        }

        public override fun nextBoolean(): Boolean {
            return defaultInstance.nextBoolean()
        }

        public override fun nextBytes(array: ByteArray): ByteArray {
            return defaultInstance.nextBytes(array)
        }

        /**
         * fromIndex and toIndex are passed through as given, so any range check on them is done by
         * the shared instance.
         */
        public override fun nextBytes(array: ByteArray, fromIndex: kotlin.Int, toIndex: kotlin.Int): ByteArray {
            return defaultInstance.nextBytes(array, fromIndex, toIndex)
        }

        public override fun nextDouble(): Double {
            return defaultInstance.nextDouble()
        }

        public override fun nextDouble(until: kotlin.Double): Double {
            return defaultInstance.nextDouble(until)
        }

        public override fun nextDouble(from: kotlin.Double, until: kotlin.Double): Double {
            return defaultInstance.nextDouble(from, until)
        }

        public override fun nextFloat(): Float {
            return defaultInstance.nextFloat()
        }

        public override fun nextInt(): Int {
            return defaultInstance.nextInt()
        }

        public override fun nextInt(until: kotlin.Int): Int {
            return defaultInstance.nextInt(until)
        }

        public override fun nextInt(from: kotlin.Int, until: kotlin.Int): Int {
            return defaultInstance.nextInt(from, until)
        }

        public override fun nextLong(): Long {
            return defaultInstance.nextLong()
        }

        public override fun nextLong(until: kotlin.Long): Long {
            return defaultInstance.nextLong(until)
        }

        public override fun nextLong(from: kotlin.Long, until: kotlin.Long): Long {
            return defaultInstance.nextLong(from, until)
        }

        public override fun nextBytes(size: kotlin.Int): ByteArray {
            return defaultInstance.nextBytes(size)
        }
    }
}
