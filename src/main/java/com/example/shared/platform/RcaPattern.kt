/*
 * Builds the timing array for one RCA infrared frame from a user code and a key code. buildPattern
 * turns the user code into 4 bits and the key into 8 bits, plus the bitwise complement of each. It
 * appends a start pair, then the complement bits, then the plain bits, with each bit stored as a
 * HIGH8 value followed by LOW0 or LOW1, and ends with two closing values. The shared list is
 * cleared at the start of every call and copied into a new array.
 */
package com.example.shared.platform

import com.example.shared.foundation.utils.KmpLogUtils

/**
 * RCA 红外编码的时序模式构建
 */
internal object RcaPattern {
    private const val START_H = 4000
    private const val START_L = 4000
    private const val HIGH8 = 500
    private const val LOW0 = 1000
    private const val LOW1 = 2000
    private const val END_H = 500
    private const val END_L = 8000

    private val list = ArrayList<Int>()

    /**
     * Each character adds two entries. Any character other than '0' is sent as a one.
     */
    private fun changeAdd(code: String) {
        for (element in code) {
            list.add(HIGH8)
            if (element == '0') {
                list.add(LOW0)
            } else {
                list.add(LOW1)
            }
        }
    }

    /**
     * For example, 18 gives "00010010". The complement of 18 is -19, whose 32-digit binary form is
     * cut to "11101101".
     */
    private fun convertEightToBinary(num: Int): String {
        // 1、将十进制转换为二进制
        val binaryString = Integer.toBinaryString(num)
        // 2、确保是 8 位，不足在前面补零
        return if (binaryString.length < 8) {
            StringBuilder().apply {
                for (i in 0 until 8 - binaryString.length) {
                    append("0")
                }
                append(binaryString)
            }.toString()
        } else {
            binaryString.substring(binaryString.length - 8)
        }
    }

    /**
     * Pads to 4 digits, e.g. 5 gives "0101". A longer string is cut to its last four digits.
     */
    private fun convertFourthToBinary(num: Int): String {
        val binaryString = Integer.toBinaryString(num)
        return if (binaryString.length < 4) {
            StringBuilder().apply {
                for (i in 0 until 4 - binaryString.length) {
                    append("0")
                }
                append(binaryString)
            }.toString()
        } else {
            binaryString.substring(binaryString.length - 4)
        }
    }

    fun buildPattern(userCode: Int, keyCode: Int): IntArray {
        val user = convertFourthToBinary(userCode)
        // inv() of 5 is -6, whose binary string has 32 digits; the last four, "1010", are the
        // complement of "0101".
        val converUser = convertFourthToBinary(userCode.inv())
        val key = convertEightToBinary(keyCode)
        val keyReverse = convertEightToBinary(keyCode.inv())
        KmpLogUtils.d("PlatformIRManager", "user=$user, converUser=$converUser, key=$key, keyReverse=$keyReverse")

        // The result always has 52 entries: 2 start values, 24 bits of two entries each, and 2 end
        // values.
        list.clear()
        list.add(START_H)
        list.add(START_L)

        // RCA 的校验逻辑，先发反码，再发原码
        changeAdd(converUser)
        changeAdd(keyReverse)
        changeAdd(user)
        changeAdd(key)

        list.add(END_L)
        list.add(END_H)
        return list.toIntArray()
    }
}
