/*
 * Reads parts of a DNS wire-format message from a ByteBuffer and advances its position. readName
 * decodes a domain name label by label and follows compression pointers through a duplicate
 * buffer. readResourceRecord skips the owner name and class and keeps type, TTL and raw data.
 * readOptRecord reads a 16-bit priority, a target name and then code-length-value options into the
 * record's options keyed by code.
 */
package cn.evvitra.ad.inland.support;

import android.os.Build;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public abstract class DnsMessageParser
{
  public static String readName(ByteBuffer byteBuffer)
  {
    // Where this name starts. Compression offsets are absolute indexes, so the buffer must begin
    // at the message's first byte. A target buffer limited to this point makes a forward or
    // self-referencing pointer fail when its position is set, which stops pointer loops.
    final int i;
    i = byteBuffer.position();
    final ArrayList<String> labels = new ArrayList<>(3);

    // The byte is peeked at its index without moving the position.
    do if ((byteBuffer.get(byteBuffer.position()) & 0xff) == 0)
    {
      //the root domain
      byteBuffer.get();
      labels.add("");

      break;
    }
    else if ((byteBuffer.get(byteBuffer.position()) & 0b1100_0000) == 0b1100_0000)
    {
      //compression pointer: parse the name it points to, then return
      final ByteBuffer target = byteBuffer.duplicate();
      ((Buffer) target).limit(i);
      ((Buffer) target).position(byteBuffer.getShort() & 0b00111111_11111111);
      labels.add(readName(target));

      break;
    }
    else
    {
      Preconditions.j((byteBuffer.get(byteBuffer.position()) & 0b1100_0000) == 0);
      final int length = byteBuffer.get() & 0xff;
      // The label is decoded as UTF-8 from a slice. Since a slice leaves the source untouched, the
      // position is then moved past the label by hand.
      final String label = StandardCharsets.UTF_8.decode(slice(byteBuffer, byteBuffer.position(), length)).toString();

      ((Buffer) byteBuffer).position(byteBuffer.position() + length);

      Preconditions.j(label.length() < 64);
      labels.add(label);
    }
    while (true);

    final String result = TextUtils.join(".", labels);
    Preconditions.j(result.length() < 255);

    if (result.isEmpty() && !labels.isEmpty())
    {
      return ".";
    }

    return result;
  }

  /**
   * The owner name and class are read only to move past them. The data length is read as unsigned
   * 16 bits and that many bytes are copied, so a shorter buffer throws BufferUnderflowException.
   */
  public static DnsResourceRecord readResourceRecord(ByteBuffer byteBuffer)
  {
    final DnsResourceRecord result = new DnsResourceRecord();

    //domain name
    readName(byteBuffer);

    result.type = byteBuffer.getShort() & 0xffff;
    //class
    byteBuffer.getShort();
    //ttl
    result.ttl = byteBuffer.getInt();

    result.data = new byte[byteBuffer.getShort() & 0xffff];
    byteBuffer.get(result.data);

    return result;
  }

  /**
   * Options are read until fewer than four bytes remain, so the buffer must end at this record's
   * end. Up to three trailing bytes are ignored.
   */
  public static DnsOptRecord readOptRecord(ByteBuffer byteBuffer)
  {
    final DnsOptRecord result = new DnsOptRecord();

    result.priority = byteBuffer.getShort() & 0xffff;
    result.target = readName(byteBuffer);

    while (byteBuffer.remaining() >= 4)
    {
      final int code;

      code = byteBuffer.getShort() & 0xFFFF;
      final int length = byteBuffer.getShort() & 0xFFFF;
      // Each option value is read from its own slice while the main position skips its full
      // length. A case reading past the value fails on the slice's limit.
      final ByteBuffer dataBuffer = slice(byteBuffer,
        byteBuffer.position(), length);
      ((Buffer) byteBuffer).position(byteBuffer.position() + length);

      final Object data;

      switch (code)
      {
      case 0:
        // Code 0 holds a list of unsigned 16-bit values, kept as keys of a SparseBooleanArray.
        SparseBooleanArray tempSet = new SparseBooleanArray();
        while (dataBuffer.hasRemaining())
        {
          tempSet.put(dataBuffer.getShort() & 0xFFFF, true);
        }
        data = tempSet;
        break;
      case 4:
      case 6:
        List<InetAddress> tempIps = new ArrayList<>(1);
        while (dataBuffer.hasRemaining())
        {
          // Codes 4 and 6 pack 4-byte or 16-byte addresses. A length that is not a multiple of the
          // size throws BufferUnderflowException on the partial address.
          byte[] rawIp = new byte[code == 4 ? 4 : 16];
          dataBuffer.get(rawIp);
          try
          {
            tempIps.add(InetAddress.getByAddress(rawIp));
          }
          catch (UnknownHostException e)
          {
            throw new IllegalStateException(e);
          }
        }
        data = tempIps.toArray(code == 4 ? new Inet4Address[0] : new Inet6Address[0]);
        break;
      case 2:
        // Code 2 is a flag: its presence sets true and its bytes are not read.
        data = true;
        break;
      case 1:
        List<String> tempNsId = new ArrayList<>(1);
        while (dataBuffer.hasRemaining())
        {
          // Code 1 holds length-prefixed strings: the bytes 02 'h' '2' give "h2".
          final int len = dataBuffer.get() & 0xFF;
          ByteBuffer data2 = slice(dataBuffer,
            dataBuffer.position(), len);
          ((Buffer) dataBuffer).position(dataBuffer.position() + len);
          tempNsId.add(StandardCharsets.UTF_8.decode(data2).toString());
        }
        data = tempNsId.toArray(new String[0]);
        break;
      case 3:
        // Code 3 holds one unsigned 16-bit value.
        data = dataBuffer.getShort() & 0xFFFF;
        break;
      default:
        // Any other code keeps its bytes raw.
        final byte[] tempData = new byte[length];
        dataBuffer.get(tempData);
        data = tempData;
        break;
      }

      result.options.put(code, data);
    }

    return result;
  }

  /**
   * At or above VANILLA_ICE_CREAM this uses ByteBuffer.slice(index, length); otherwise it copies
   * that behaviour on a duplicate. In both cases the source's position and limit are left
   * untouched.
   */
  private static ByteBuffer slice(ByteBuffer original, int index, int length)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
    {
      return original.slice(index, length);
    }

    ByteBuffer clone = original.duplicate();
    ((Buffer) clone).position(index).limit(index + length);
    return clone.slice();
  }
}
