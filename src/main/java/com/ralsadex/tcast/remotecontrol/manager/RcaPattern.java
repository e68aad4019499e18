/*
 * Builds the timing array for one infrared frame from an address and a command. The address is cut
 * to its low 4 bits and the command to its low 8 bits as fixed-width binary strings, and each bit
 * becomes a fixed mark followed by a short or long space. The frame is assembled in a shared
 * static list, which buildPattern clears at the start of each call and then copies into a new
 * array.
 */
package com.ralsadex.tcast.remotecontrol.manager;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RcaPattern {

    private static String TAG = "RcaPattern";

    /**
     * These durations go into the array unchanged; ConsumerIrManager.transmit reads the entries as
     * microseconds, alternating on and off and starting with on.
     */
    private static final int startH = 4000;
    private static final int startL = 4000;
    private static final int high8 = 500;
    private static final int endL = 8000;
    private static final int endH = 500;
    private static final int low0 = 1000;
    private static final int low1 = 2000;

    /**
     * Shared across calls; because buildPattern clears it first, it holds only the latest frame.
     */
    private static List<Integer> list = new ArrayList<>();

    /**
     * @param address user code
     * @param command key code
     * @return 红外脉冲序列
     */
    public static int[] buildPattern(int address, int command) {

        // Send order is complemented address, complemented command, address, command, each most
        // significant bit first. Every frame has 2 + 2*(4+8+4+8) + 2 = 52 entries.
        String add = convertFourthToBinary(address);
        String noAdd = convertFourthToBinary(~address);
        String comm = convertEightToBinary(command);
        String noComm = convertEightToBinary(~command);

        list.clear();

        list.add(startH);
        list.add(startL);

        changeAdd(noAdd);//将得到得二进制补码进行脉冲编码，构造list

        changeAdd(noComm);

        changeAdd(add);

        changeAdd(comm);

        list.add(endL);
        list.add(endH);

        int[] datas = new int[list.size()];
        for (int i = 0; i < datas.length; i++) {
            datas[i] = list.get(i);
        }
        return datas;

    }

    private static String convertEightToBinary(int value) {

        // For negative input, such as a complement, toBinaryString gives all 32 bits and only the
        // last 8 are kept. For example, 0x0b gives 1011, padded to 00001011, and ~0x0b is -12,
        // whose last 8 bits are 11110100.
        String number = Integer.toBinaryString(value);
        StringBuffer buffer = new StringBuffer();

        if (number.length() < 8) {
            int length = 8 - number.length();
            for (int i = 0; i < length; i++) {
                buffer.append("0");
            }

            String binaryValue = buffer.append(number).toString();
            Log.i(TAG, "binaryValue:" + binaryValue);
            return binaryValue;
        } else {

            String binaryValue = number.substring(number.length() - 8);
            Log.i(TAG, "binaryValue:" + binaryValue);
            return binaryValue;
        }
    }

    private static String convertFourthToBinary(int value) {

        // Works like convertEightToBinary with a width of 4. For example, 5 gives 101, padded to
        // 0101, and ~5 is -6, giving 1010.
        String number = Integer.toBinaryString(value);
        StringBuffer buffer = new StringBuffer();

        if (number.length() < 4) {
            int length = 4 - number.length();
            for (int i = 0; i < length; i++) {
                buffer.append("0");
            }

            String binaryValue = buffer.append(number).toString();
            Log.i(TAG, "binaryValue:" + binaryValue);
            return binaryValue;
        } else {
            String binaryValue = number.substring(number.length() - 4);
            Log.i(TAG, "binaryValue:" + binaryValue);
            return binaryValue;
        }
    }


    /**
     * Appends one mark and one space per character, so input 10 adds 500, 2000, 500, 1000. Any
     * character other than 0 is treated as a 1.
     */
    public static void changeAdd(String code) {

        int size = code.length();
        for (int i = 0; i < size; ) {
            list.add(high8);
            String substring = code.substring(i, i + 1);
            if (substring.equals("0")) {
                list.add(low0);
            } else {
                list.add(low1);
            }
            i = i + 1;
        }
    }
}
