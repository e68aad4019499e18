/*
 * String helpers that URL-encode each segment of a path, parse numbers with a fallback, format
 * sizes as B/KB/M/G text and map null to an empty string.
 */
package unnamed;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class FormatUtil {
  /**
   * Empty segments from leading, doubled or trailing slashes are dropped, and each kept segment
   * gets one leading slash. For example, "a b//c/" becomes "/a+b/c", since URLEncoder writes
   * spaces as "+". An empty or all-slash path gives "".
   */
  public static String encodePath(String path) {
    String[] fileItemUrlSplits = path.split("/");
    StringBuilder encodedBuilder = new StringBuilder();
    try {
      for (String fileItemUrlSplit : fileItemUrlSplits) {
        if (!TextUtils.isEmpty(fileItemUrlSplit)) {
          encodedBuilder.append("/");
          fileItemUrlSplit =
              URLEncoder.encode(fileItemUrlSplit , "utf-8");

          encodedBuilder.append(fileItemUrlSplit);
        }
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    return encodedBuilder.toString();
  }

  /**
   * Unlike parseLong, the text is not trimmed, so " 42" falls back to defaultValue, as does any
   * value outside int range.
   */
  public static int parseIntOrDefault(String str, int defaultValue) {
    if (!TextUtils.isEmpty(str)) {
      try {
        return Integer.valueOf(str);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }

    return defaultValue;
  }
  
  /** Null or non-numeric input, or a value outside long range, returns defaultValue. */
  public static long parseLong(String str, long defaultValue) {
    if (!TextUtils.isEmpty(str)) {
      try {
        return Long.parseLong(str.trim());
      } catch (NumberFormatException e) {
        return defaultValue;
      }
    }
    return defaultValue;
  }

  //格式化数值
  public static String formatMegabytes(float megaByte){  
	String size="";    
	// Below 1024 the float is printed as is, so 512.0 gives "512.0M". Otherwise 2048 gives
	// "2.00G", using the device locale's decimal mark.
	if (megaByte < 1024) {  
       //如果不到1G,以M为单位
		size = megaByte + "M";  
    } else {  //否则以G为单位,小数点后面保留两位
        megaByte = megaByte/ (float)1024;
        size = String.format(Locale.getDefault(),"%.2f",megaByte) + "G";  
    } 
	return size;  
  }  
  
  public static String formatFileSize(long fLength) {
	String strResult = "";
	float kLength = (float) fLength / (float) 1024;
	float mLength = kLength / (float) 1024;
	float gLength = mLength / (float) 1024;
	// Each unit is used only when the next larger one would be under 1. For example, 1023 gives
	// "1023B" and 1536 gives "1.50KB".
	if ((kLength) < 1) {
		strResult = String.format(Locale.getDefault(), "%dB", fLength);
	} else if ((mLength) < 1) {
		strResult = String.format(Locale.getDefault(), "%.2fKB", kLength);
	} else if ((gLength) < 1) {
		strResult = String.format(Locale.getDefault(), "%.2fM", mLength);
	} else {
		strResult = String.format(Locale.getDefault(), "%.2fG", gLength);
	}
	return strResult;
  }

  /**
   * 当字符串为null时返回"", 否则返回此字符串
   * @param srcStr 源字符串
   * @return 生成的字符串
   */
  public static String nullToEmpty(@Nullable String srcStr) {
    String result = null;
    if (srcStr == null) {
      result = "";
    } else {
      result = srcStr;
    }
    return result;
  }
}
