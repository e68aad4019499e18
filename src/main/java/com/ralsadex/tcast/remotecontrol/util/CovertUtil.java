/*
 * Maps video quality codes to display labels in a long form and a short form, and formats a count
 * of seconds as a clock string. secToTime relies on unitFormat to zero-pad each part to two
 * digits.
 */
package com.ralsadex.tcast.remotecontrol.util;

import com.ralsadex.ff.component.utils.common.StringUtils;

public class CovertUtil {

    /**
     * 清晰度类型转换
     *
     * @param typeName 原字符串
     */
    public static String getCovertString(String typeName) {
        // typeName must be non-null, because switching on a null String throws
        // NullPointerException. Codes not listed here, and "imax", come back unchanged.
        switch (typeName) {
            case "uhd":
                typeName = "4K SDR";
                break;
            case "fhd":
                typeName = "1080P SDR";
                break;
            case "shd":
                typeName = "准高清 720P";
                break;
            case "hd":
                typeName = "标清 480P";
                break;
            case "fd":
                typeName = "流畅 360P";
                break;
            case "sd":
                typeName = "流畅 270P";
                break;
            case "dolby":
                typeName = "杜比视界";
                break;
            case "hdr10":
                typeName = "臻彩视听";
                break;
            case "imax":
                typeName = "imax";
            default:
                break;
        }
        return typeName;
    }

    public static String getCovertSimpleString(String typeName) {
        // Empty input yields an empty string before the switch is reached.
        if(StringUtils.isEmpty(typeName)){
            return "";
        }
        switch (typeName) {
            case "uhd":
                typeName = "4K";
                break;
            case "fhd":
                typeName = "1080P";
                break;
            case "shd":
                typeName = "720P";
                break;
            case "hd":
                typeName = "标清";
                break;
            // "fd" and "sd" share one short label, though the long form tells them apart by 360P
            // and 270P.
            case "fd":
            case "sd":
                typeName = "流畅";
                break;
            case "dolby":
                typeName = "杜比";
                break;
            case "hdr10":
                typeName = "臻彩";
                break;
            case "imax":
                typeName = "imax";
                break;
            default:
                // unknown types have no short name
                typeName = "";
                break;
        }
        return typeName;
    }

    /**
     * 秒单位转换为时分秒格式
     *
     * @param seconds 秒
     */
    public static String secToTime(int seconds) {
        String hour;
        String minute;
        String second;

        // Zero and negative counts both give "00:00".
        if (seconds <= 0) {
            return "00:00";
        } else {
            // Example: 125 seconds gives minute 2 and second 5, which prints as "02:05".
            minute = seconds / 60 + "";
            if (Integer.valueOf(minute) < 60) {
                //Not beyond an hour
                second = seconds % 60 + "";
                return unitFormat(Integer.valueOf(minute)) + ":" + unitFormat(Integer.valueOf(second));
            } else {
                //beyond an hour
                int hourNum = Integer.valueOf(minute) / 60;
                // Counts of 360000 seconds or more reach 100 hours and are capped at "99:59:59".
                if (hourNum > 99) return "99:59:59";
                hour = hourNum + "";
                minute = (Integer.valueOf(minute) - hourNum * 60) + "";
                // Example: 3725 seconds gives hour 1, minute 62 - 60 = 2 and second 3725 - 3600 -
                // 120 = 5, which prints as "01:02:05".
                second = (seconds - hourNum * 3600 - Integer.valueOf(minute) * 60) + "";
                return unitFormat(Integer.valueOf(hour)) + ":" + unitFormat(Integer.valueOf(minute)) + ":" + unitFormat(Integer.valueOf(second));
            }
        }

    }

    /**
     * Pads 0 to 9 with a leading zero, so 7 becomes "07". Negatives and values of 10 or more print
     * as they are, so 123 stays "123".
     */
    public static String unitFormat(int num) {
        String retStr;
        if (num >= 0 && num < 10) {
            retStr = "0" + Integer.toString(num);
        } else {
            retStr = "" + num;
        }
        return retStr;
    }
}
