/*
 * Hashes a string with MD5 and returns the digest as lowercase hex: all 32 characters from md5, or
 * the middle 16 from md5Sixteen. Both encode the input with the platform default charset and
 * return null if MD5 is unavailable.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * The unsigned shift and the 0x0F mask select the high and low nibble, so byte -1 (0xFF) gives
     * "ff" and 10 gives "0a".
     */
    private static String byteToHex(byte b) {
        char[] Digit = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] ob = new char[2];
        ob[0] = Digit[(b >>> 4) & 0X0F];
        ob[1] = Digit[b & 0X0F];
        return new String(ob);
    }


    public static String md5(String originalStr) {
        String hexResult = null;
        try {
            byte[] b = originalStr.getBytes();
            MessageDigest md=MessageDigest.getInstance("MD5"); //创建一个提供信息摘要算法的对象，初始化为md5算法对象
            md.update(b);
            byte[] hash = md.digest(); //开始计算，计算后获得字节数组

            StringBuilder strBuilder = new StringBuilder();
            for (byte aHash : hash) {
                strBuilder.append(byteToHex(aHash));
            }
            hexResult = strBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hexResult;
    }

    public static String md5Sixteen(String originalStr) {
        String result =null;
        try{
            //创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            //计算后获得字节数组全格式为32位的md5值
            md.update(originalStr.getBytes());
            //16位的md5摘要使用如下的方法
            result=bytesToMidHex(md.digest());
        }catch(NoSuchAlgorithmException ex){
            ex.printStackTrace();
        }
        return result;
    }

    private static String bytesToMidHex(byte[] bytes) {
        //把数组每一字节换成16进制连成md5字符串
        StringBuffer s = new StringBuffer();
        //0-255的转换规则
        int ii;
        for (int i = 0; i < bytes.length; i++) {
            //这一段取新的字节的书写形式
            ii = bytes[i];
            // Adding 256 turns a negative byte into its unsigned value, so -1 becomes 255. Values
            // under 16 get a leading zero so that each byte yields exactly two characters.
            if (ii < 0) {
                ii += 256;
            }
            if (ii < 16) {
                s.append("0");
            }
            s.append(Integer.toHexString(ii));
        }
        //16位的加密就是把32位加密后的结果的8-24位的字符串取出来
        return s.toString().substring(8, 24);
    }
}
