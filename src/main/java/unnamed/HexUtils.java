/*
 * Converts hex text to bytes and decimal text to ints with a fallback value.
 */
package unnamed;

public class HexUtils {

    /**
     * Reads two characters per byte, high nibble first, so "1F" becomes 0x1F; an odd trailing
     * character is ignored, and letters must be in the case selected by upperCase.
     */
    public static byte[] hexToBytes(String hex, boolean upperCase) {
        char[] chars = hex.toCharArray();
        int len = chars.length / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            int high = hexCharToNibble(chars[i * 2], upperCase) << 4;
            int low = hexCharToNibble(chars[(i * 2) + 1], upperCase);
            data[i] = (byte) (high | low);
        }
        return data;
    }

    private static byte hexCharToNibble(char hexChar, boolean upperCase) {
        String nibbles = upperCase ? "0123456789ABCDEF" : "0123456789abcdef";
        return (byte) nibbles.indexOf(hexChar);
    }

    /**
     * Integer.valueOf throws NumberFormatException for null, empty or non-numeric text, and in
     * that case defValue is returned after the stack trace is printed.
     */
    public static int parseIntOrDefault(String value, int defValue) {
        int result = defValue;
        try {
            return Integer.valueOf(value).intValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return result;
        }
    }

    public static int parseInt(String value) {
        return parseIntOrDefault(value, 0);
    }

}
