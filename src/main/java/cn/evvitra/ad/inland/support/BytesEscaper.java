/*
 * Turns the bytes of a zzdf into a printable string with C-style escapes: double quote, single
 * quote and backslash get a leading backslash, bytes 7 to 13 get letter escapes, printable ASCII
 * 32 to 126 is copied, and any other byte becomes a backslash plus three octal digits.
 */
package cn.evvitra.ad.inland.support;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public abstract class BytesEscaper {

  public static String escape(zzdf bytes) {
    // The capacity is only a starting size taken from bytes.zzd(), the same bound the loop runs
    // to; escapes can make the output longer.
    StringBuilder builder = new StringBuilder(bytes.zzd());
    for (int i = 0; i < bytes.zzd(); i++) {
      byte value = bytes.zza(i);
      if (value != 34) {
        if (value != 39) {
          if (value != 92) {
            switch (value) {
              case 7:
                builder.append("\\a");
                break;
              case 8:
                builder.append("\\b");
                break;
              case 9:
                builder.append("\\t");
                break;
              case 10:
                builder.append("\\n");
                break;
              case 11:
                builder.append("\\v");
                break;
              case 12:
                builder.append("\\f");
                break;
              case 13:
                builder.append("\\r");
                break;
              default:
                if (value >= 32 && value <= 126) {
                  builder.append((char) value);
                } else {
                  // three-digit octal escape
                  builder.append('\\');
                  // Each digit adds 48, the code of '0', to three bits of the byte. Byte 27 gives
                  // \033, and byte -1 gives \377 because the masks keep only the low eight bits.
                  builder.append((char) (((value >>> 6) & 3) + 48));
                  builder.append((char) (((value >>> 3) & 7) + 48));
                  builder.append((char) ((value & 7) + 48));
                }
                break;
            }
          } else {
            builder.append("\\\\");
          }
        } else {
          builder.append("\\'");
        }
      } else {
        builder.append("\\\"");
      }
    }
    return builder.toString();
  }
}
