/*
 * Models a fixed 25-byte packet header, optionally followed by an extension whose layout depends
 * on the payload type (2, 4 or 5 bytes as the setters build it). A sender builds a header with the
 * public constructor, may attach one extension with the matching set...Extension method, and
 * writes it big-endian with generateBytes. A receiver calls createHeaderWithoutExtensionFromBytes
 * to parse the fixed part, which may be split over two arrays, then updateHeaderExtensionFromBytes
 * with bytes positioned at the extension start. Payload types are bit flags where each subtype
 * adds a bit to its family bit, so masking with a constant picks the extension layout.
 */
package com.ralsadex.tcast.tvback.core;

import android.util.Log;

public class CRTPHeader
{
    private static final String TAG = "CRTPHeader";

    //version 2 bits
    public final int version;

    //extension 1 bit
    public boolean extension;

    //marker 1 bit
    public final boolean marker;

    //reserved+padding 4 bits
    public final int reserved_padding;

    //payload type 2 bytes
    public final int payload_type;

    //sequence number 2 bytes
    public final int sequence_number;

    //timestamp 8 bytes
    public final long timestamp;

    //payload length 8 bytes
    public final long payload_length;

    //extension_length 4 bytes, 0 means no extension
    public int extension_length;

    //HEADER
    public static int HEADER_LENGTH_WITHOUT_EXTENSION = 25;

    //1 + 2 + 2 + 8 + 8 + 4 + 4 = 29 bytes
    public static int HEADER_LENGTH_WITH_VIDEO_EXTENSION = HEADER_LENGTH_WITHOUT_EXTENSION + 4;

    //1 + 2 + 2 + 8 + 8 + 4 + 4 = 29 bytes
    public static int HEADER_LENGTH_WITH_AUDIO_EXTENSION = HEADER_LENGTH_WITHOUT_EXTENSION + 4;

    //1 + 2 + 2 + 8 + 8 + 4 + 5 = 30 bytes
    public static int HEADER_LENGTH_WITH_CONTROL_TOUCH_EVENT_EXTENSION = HEADER_LENGTH_WITHOUT_EXTENSION + 5;

    //1 + 2 + 2 + 8 + 8 + 4 + 2 = 27 bytes
    public static int HEADER_LENGTH_WITH_CONTROL_KEY_EVENT_EXTENSION = HEADER_LENGTH_WITHOUT_EXTENSION + 2;

    //range from 27 to 30, max 30 bytes
    public static int HEADER_LENGTH_MAX = HEADER_LENGTH_WITH_CONTROL_TOUCH_EVENT_EXTENSION;

    //PAYLOAD TYPE
    public static int PAYLOAD_TYPE_HEARTBEAT = 0x00000001;
    /**
     * VIDEO is 0x02, VIDEO_CSD 0x06 and VIDEO_KEY_FRAME 0x0A; each keeps the 0x02 bit, so (type &
     * VIDEO) == VIDEO holds for all three and they share the video extension.
     */
    public static int PAYLOAD_TYPE_VIDEO = 0x00000002;
    public static int PAYLOAD_TYPE_VIDEO_CSD = 0x00000004 + PAYLOAD_TYPE_VIDEO;
    public static int PAYLOAD_TYPE_VIDEO_KEY_FRAME = 0x00000008 + PAYLOAD_TYPE_VIDEO;
    public static int PAYLOAD_TYPE_AUDIO = 0x00000010;
    public static int PAYLOAD_TYPE_AUDIO_CSD = 0x00000020 + PAYLOAD_TYPE_AUDIO;
    /**
     * CONTROL_TOUCH_EVENT is 0xC0 and CONTROL_KEY_EVENT 0x140; a key event masked with the touch
     * value gives 0x140 & 0xC0 = 0x40, not 0xC0, so the two control layouts are told apart by
     * their extra bits.
     */
    public static int PAYLOAD_TYPE_CONTROL = 0x00000040;
    public static int PAYLOAD_TYPE_CONTROL_TOUCH_EVENT = 0x00000080 + PAYLOAD_TYPE_CONTROL;
    public static int PAYLOAD_TYPE_CONTROL_KEY_EVENT = 0x00000100 + PAYLOAD_TYPE_CONTROL;

    //VIDEO/AUDIO/CONTROL events
    public int extension_video_width;
    public int extension_video_height;
    public int extension_audio_sample_rate;
    public int extension_audio_channel_count;
    public int extension_audio_bit_depth;
    public int extension_control_touch_event_action;
    public int extension_control_touch_event_x;
    public int extension_control_touch_event_y;
    public int extension_control_key_event_action;
    public int extension_control_key_event_code;

    //internal constructor used when parsing bytes
    private CRTPHeader(final int version,
                      final boolean hasExtension,
                      final boolean marker,
                      final int reserved_padding,
                      final int payload_type,
                      final int sequence_number,
                      final long timestamp,
                      final long payload_length,
                      final int extension_length)
    {
        // Takes the extension flag and length as read from the wire, so they need not match the
        // payload type; the extension fields stay zero for updateHeaderExtensionFromBytes to fill.
        this.version = version;
        this.extension = hasExtension;
        this.marker = marker;
        this.reserved_padding = reserved_padding;
        this.payload_type = payload_type;
        this.sequence_number = sequence_number;
        this.timestamp = timestamp;
        this.payload_length = payload_length;
        this.extension_length = extension_length;
    }

    //constructor only for no extension, after new, you can set it manually with setVideoExtension()/setAudioExtension()
    public CRTPHeader(final int version,
                      final boolean marker,
                      final int reserved_padding,
                      final int payload_type,
                      final int sequence_number,
                      final long timestamp,
                      final long payload_length)
    {
        // Starts with no extension, flag false and length 0, so getHeaderLength gives 25 until a
        // setter succeeds.
        this.version = version;
        this.extension = false;
        this.marker = marker;
        this.reserved_padding = reserved_padding;
        this.payload_type = payload_type;
        this.sequence_number = sequence_number;
        this.timestamp = timestamp;
        this.payload_length = payload_length;
        this.extension_length = 0;
    }

    //set extension for video (payload type with PAYLOAD_TYPE_VIDEO)
    public boolean setVideoExtension(final int video_width, final int video_height)
    {
        // Accepts any type carrying the video bit, including CSD and key frame; other types leave
        // the header unchanged and get false.
        if ((payload_type & PAYLOAD_TYPE_VIDEO) != PAYLOAD_TYPE_VIDEO)
        {
            return  false;
        }

        extension = true;
        // Four bytes: 2 for width and 2 for height, the same four generateBytes writes for video.
        extension_length = 4;
        extension_video_width = video_width;
        extension_video_height = video_height;
        return  true;
    }

    //set Audio extension for audio (payload type with PAYLOAD_TYPE_AUDIO)
    public boolean setAudioExtension(final int audio_sample_rate,
                                     final int audio_channel_count,
                                     final int audio_bit_depth)
    {
        // Same family test as video, with the audio bit 0x10; a refused call changes nothing.
        if ((payload_type & PAYLOAD_TYPE_AUDIO) != PAYLOAD_TYPE_AUDIO)
        {
            return  false;
        }

        extension = true;
        // Four bytes: 2 for sample rate, 1 for channel count, 1 for bit depth.
        extension_length = 4;
        extension_audio_sample_rate = audio_sample_rate;
        extension_audio_channel_count = audio_channel_count;
        extension_audio_bit_depth = audio_bit_depth;
        return  true;
    }

    //set control touch event
    public boolean setControlTouchEventExtension(final int action, final int x, final int y)
    {
        // Needs both the 0x80 and 0x40 bits, so plain CONTROL and CONTROL_KEY_EVENT are refused.
        if ((payload_type & PAYLOAD_TYPE_CONTROL_TOUCH_EVENT) != PAYLOAD_TYPE_CONTROL_TOUCH_EVENT)
        {
            return  false;
        }

        extension = true;
        // Five bytes: 1 for action, 2 for x, 2 for y.
        extension_length = 5;
        extension_control_touch_event_action = action;
        extension_control_touch_event_x = x;
        extension_control_touch_event_y = y;
        return  true;
    }

    //set control key event
    public boolean setControlKeyEventExtension(final int action, final int code)
    {
        // Needs both the 0x100 and 0x40 bits, so a touch event type is refused here.
        if ((payload_type & PAYLOAD_TYPE_CONTROL_KEY_EVENT) != PAYLOAD_TYPE_CONTROL_KEY_EVENT) {
            return false;
        }

        extension = true;
        // Two bytes: 1 for action and 1 for code.
        extension_length = 2;
        extension_control_key_event_action = action;
        extension_control_key_event_code = code;
        return  true;
    }

    //get real header length from extension info
    public int getHeaderLength()
    {
        // For example 25 + 5 = 30 with a touch extension, or 25 alone when no extension is set.
        return  (HEADER_LENGTH_WITHOUT_EXTENSION + extension_length);
    }

    //generate bytes for tran, network byte order by big endian
    public int generateBytes(final byte[] dst, final int dstStartPos)
    {
        // Writes nothing and returns 0 when fewer than getHeaderLength() bytes remain after
        // dstStartPos; a 40-byte array from position 15 leaves 25, enough only for a header
        // without extension.
        if ((dst.length - dstStartPos) < (HEADER_LENGTH_WITHOUT_EXTENSION + extension_length))
        {
            return 0;
        }

        // pos counts bytes written relative to dstStartPos and becomes the return value.
        int pos = 0;

        //1 byte = version + extension + marker + reserved_padding
        dst[dstStartPos + pos] = (byte)(version & 0x03);
        // Byte 0 packs version in bits 0-1, extension in bit 2, marker in bit 3 and
        // reserved_padding in bits 4-7; version 2 with extension and no marker gives 0x02 | 0x04 =
        // 0x06.
        dst[dstStartPos + pos] |= (byte)(extension ? 0x01 : 0x00) << 2;
        dst[dstStartPos + pos] |= (byte)(marker ? 0x01 : 0x00) << 3;
        dst[dstStartPos + pos] |= (byte)((reserved_padding & 0x0F) << 4);
        pos++;

        //payload_type convert to 2 bytes, network byte order by big endian
        for (int i = 0; i < 2; i++)
        {
            // Big-endian: i = 0 shifts by 8 for the high byte, i = 1 by 0; CONTROL_KEY_EVENT 0x140
            // is written as 0x01, 0x40, and bits above 16 are dropped.
            dst[dstStartPos + pos + i] = (byte)((payload_type >> ((2 - i - 1) * 8)) & 0xFF);
        }
        pos += 2;

        //sequence_number convert to 2 bytes, network byte order by big endian
        for (int i = 0; i < 2; i++)
        {
            dst[dstStartPos + pos + i] = (byte)((sequence_number >> ((2 - i - 1) * 8)) & 0xFF);
        }
        pos += 2;

        //timestamp convert to 8 bytes, network byte order by big endian
        for (int i = 0; i < 8; i++)
        {
            // The shift starts at 56 for the most significant byte and falls by 8 each step;
            // timestamp is a long, so every shift keeps its bits.
            dst[dstStartPos + pos + i] = (byte)((timestamp >> ((8 - i - 1) * 8)) & 0xFF);
        }
        pos += 8;

        //payload_length convert to 8 bytes, network byte order by big endian
        for (int i = 0; i < 8; i++)
        {
            dst[dstStartPos + pos + i] = (byte)((payload_length >> ((8 - i - 1) * 8)) & 0xFF);
        }
        pos += 8;

        //extension_length convert to 4 bytes, network byte order by big endian
        for (int i = 0; i < 4; i++)
        {
            // Written as stored whether or not the extension flag is set; these are bytes 21-24 of
            // the fixed part.
            dst[dstStartPos + pos + i] = (byte)((extension_length >> ((4 - i - 1) * 8)) & 0xFF);
        }
        pos += 4;

        // Extension bytes start right after the 25 fixed bytes; only the first matching branch
        // runs, tested in the order video, audio, touch, key, and a type matching none writes no
        // extension bytes.
        if (extension && (extension_length > 0))
        {
            if ((payload_type & PAYLOAD_TYPE_VIDEO) == PAYLOAD_TYPE_VIDEO)
            {
                //video_width convert to 2 bytes, network byte order by big endian
                for (int i = 0; i < 2; i++)
                {
                    // Width and height keep only their low 16 bits: 1920 = 0x0780 goes out as
                    // 0x07, 0x80, while 70000 would go out as 4464.
                    dst[dstStartPos + pos + i] = (byte)((extension_video_width >> ((2 - i - 1) * 8)) & 0xFF);
                }
                pos += 2;

                //video_height convert to 2 bytes, network byte order by big endian
                for (int i = 0; i < 2; i++)
                {
                    dst[dstStartPos + pos + i] = (byte) ((extension_video_height >> ((2 - i - 1) * 8)) & 0xFF);
                }
                pos += 2;
            }
            else if ((payload_type & PAYLOAD_TYPE_AUDIO) == PAYLOAD_TYPE_AUDIO)
            {
                //audio_sample_rate convert to 2 bytes, network byte order by big endian
                for (int i = 0; i < 2; i++)
                {
                    // 48000 = 0xBB80 fits and is written 0xBB, 0x80; rates above 65535 lose their
                    // high bits.
                    dst[dstStartPos + pos + i] = (byte) ((extension_audio_sample_rate >> ((2 - i - 1) * 8)) & 0xFF);
                }
                pos += 2;

                //audio_channel_count convert to 1 bytes, network byte order by big endian
                for (int i = 0; i < 1; i++)
                {
                    // A single byte needs no shift; values above 255 keep only their low 8 bits.
                    dst[dstStartPos + pos + i] = (byte) (extension_audio_channel_count & 0xFF);
                }
                pos += 1;

                //audio_bit_depth convert to 1 bytes, network byte order by big endian
                for (int i = 0; i < 1; i++)
                {
                    dst[dstStartPos + pos + i] = (byte) (extension_audio_bit_depth & 0xFF);
                }
                pos += 1;

            }
            else if ((payload_type & PAYLOAD_TYPE_CONTROL_TOUCH_EVENT) == PAYLOAD_TYPE_CONTROL_TOUCH_EVENT)
            {
                //control touch action event convert to 1 bytes, network byte order by big endian
                for (int i = 0; i < 1; i ++)
                {
                    // The action takes one byte, placed before the two coordinates.
                    dst[dstStartPos + pos + i] = (byte) (extension_control_touch_event_action & 0xFF);
                }
                pos += 1;

                //control touch x event convert to 2 bytes, network byte order by big endian
                for (int i = 0; i < 2; i++)
                {
                    // x and y go out as 16 bits each; 1080 = 0x0438 is written 0x04, 0x38, and a
                    // negative value keeps only its low 16 bits, so -1 becomes 0xFFFF.
                    dst[dstStartPos + pos + i] = (byte) ((extension_control_touch_event_x >> ((2 - i - 1) * 8)) & 0xFF);
                }
                pos += 2;

                //control touch y event convert to 2 bytes, network byte order by big endian
                for (int i = 0; i < 2; i++)
                {
                    dst[dstStartPos + pos + i] = (byte) ((extension_control_touch_event_y >> ((2 - i - 1) * 8)) & 0xFF);
                }
                pos += 2;
            }
            else if ((payload_type & PAYLOAD_TYPE_CONTROL_KEY_EVENT) == PAYLOAD_TYPE_CONTROL_KEY_EVENT)
            {
                //control key action event convert to 1 bytes, network byte order by big endian
                for (int i = 0; i < 1; i ++)
                {
                    // Action and code take one byte each, matching extension_length 2.
                    dst[dstStartPos + pos + i] = (byte) (extension_control_key_event_action & 0xFF);
                }
                pos += 1;

                //control key code event convert to 1 bytes, network byte order by big endian
                for (int i = 0; i < 1; i++)
                {
                    dst[dstStartPos + pos + i] = (byte) (extension_control_key_event_code & 0xFF);
                }
                pos += 1;
            }
        }

        // Equals getHeaderLength() when the branch taken writes extension_length bytes, e.g. 29
        // for video.
        return  pos;
    }

    //constructor by bytes from transmission, but extension data not included
    public static CRTPHeader createHeaderWithoutExtensionFromBytes(
                     final byte[] firstSrcHeaderBytes,
                     final int firstSrcHeaderBytesStartPos,
                     final int firstSrcHeaderBytesLength,
                     final byte[] secondSrcHeaderBytes,
                     final int secondSrcHeaderBytesStartPos,
                     final int secondSrcHeaderBytesLength)
    {
        // Refuses a start and length that run past the end of the first array.
        if ((firstSrcHeaderBytes.length - firstSrcHeaderBytesStartPos) < firstSrcHeaderBytesLength)
        {
            Log.w(TAG, "createHeaderWithoutExtensionFromBytes firstSrcHeaderBytes is not valid");
            return null;
        }

        // The second array is needed and checked only when the first holds fewer than 25 bytes; if
        // it is then null, null is returned without a log.
        if (firstSrcHeaderBytesLength < HEADER_LENGTH_WITHOUT_EXTENSION)
        {
            if (null == secondSrcHeaderBytes)
            {
                return null;
            }

            if ((secondSrcHeaderBytes.length - secondSrcHeaderBytesStartPos) < secondSrcHeaderBytesLength)
            {
                Log.w(TAG, "createHeaderWithoutExtensionFromBytes secondSrcHeaderBytes is not valid");
                return null;
            }
        }

        // The two parts together must cover the 25 fixed bytes; 10 + 12 = 22 is refused.
        if ((firstSrcHeaderBytesLength + secondSrcHeaderBytesLength) < HEADER_LENGTH_WITHOUT_EXTENSION)
        {
            Log.w(TAG, "createHeaderWithoutExtensionFromBytes firstSrcHeaderBytes + secondSrcHeaderBytes is not valid");
            return null;
        }

        int version = 0;
        boolean hasExtension = false;
        boolean marker = false;
        int reserved_padding = 0;
        int payload_type = 0;
        int sequence_number = 0;
        long timestamp = 0;
        long payload_length = 0;
        int extension_length = 0;

        // Reads exactly 25 bytes whatever lengths are passed: index i below
        // firstSrcHeaderBytesLength comes from the first array, the rest from the second from its
        // own start. With a first length of 10, bytes 0-9 come from the first array and bytes
        // 10-24 from offsets 0-14 of the second.
        for (int i = 0; i < HEADER_LENGTH_WITHOUT_EXTENSION; i++)
        {
            byte temp;

            if (i < firstSrcHeaderBytesLength)
            {
                temp = firstSrcHeaderBytes[firstSrcHeaderBytesStartPos + i];
            }
            else
            {
                temp = secondSrcHeaderBytes[secondSrcHeaderBytesStartPos + i - firstSrcHeaderBytesLength];
            }

            if (i < 1)
            {
                // temp is a signed byte that widens with sign extension, so masks keep only the
                // wanted bits; 0xF6 gives (temp & 0xF0) >> 4 = 15, never a negative value.
                version = temp & 0x03;
                hasExtension = (temp & 0x04) > 0;
                marker = (temp & 0x08) > 0;
                reserved_padding = (temp & 0xF0) >> 4;
            }
            else if (i < 3)
            {
                // & 0xFF removes sign extension before the shift; index 1 lands in the high byte
                // (shift 8) and index 2 in the low byte, the reverse of generateBytes.
                payload_type += (temp & 0xFF) << ((2 - (i - 1) - 1) * 8);
            }
            else if (i < 5)
            {
                sequence_number += (temp & 0xFF) << ((2 - (i - 3) - 1) * 8);
            }
            else if (i < 13)
            {
                // The (long) cast must come before the shift: an int shifted by 56 would use only
                // the low five bits of the count, i.e. 24.
                timestamp += ((long)(temp & 0xFF)) << ((8 - (i - 5) - 1) * 8);
            }
            else if (i < 21)
            {
                payload_length += ((long)(temp & 0xFF)) << ((8 - (i - 13) - 1) * 8);
            }
            else if (i < 25)
            {
                // Four bytes go into an int, so a value with the top bit set comes out negative,
                // which updateHeaderExtensionFromBytes rejects as having no extension.
                extension_length += (temp & 0xFF) << ((4 - (i - 21) - 1) * 8);
            }
        }

        // Flag and length are kept as read; the extension fields stay zero until
        // updateHeaderExtensionFromBytes runs.
        return  new CRTPHeader(version,
                               hasExtension,
                               marker,
                               reserved_padding,
                               payload_type,
                               sequence_number,
                               timestamp,
                               payload_length,
                               extension_length);
    }

    //parse extension data from transmission bytes into header
    public static boolean updateHeaderExtensionFromBytes(final CRTPHeader header,
                                     final byte[] firstSrcHeaderBytes,
                                     final int firstSrcHeaderBytesStartPos,
                                     final int firstSrcHeaderBytesLength,
                                     final byte[] secondSrcHeaderBytes,
                                     final int secondSrcHeaderBytesStartPos,
                                     final int secondSrcHeaderBytesLength)
    {
        // Needs the flag set and a positive length; a header from the public constructor with no
        // successful setter call fails here.
        if (!header.extension)
        {
            Log.w(TAG, "updateHeaderExtensionFromBytes header has not extension");
            return false;
        }

        if (header.extension_length <= 0)
        {
            Log.w(TAG, "updateHeaderExtensionFromBytes header has not extension");
            return  false;
        }

        // Index 0 below is read as extension byte 0, so the start positions must point just past
        // the 25 fixed bytes, not at the header start.
        if ((firstSrcHeaderBytes.length - firstSrcHeaderBytesStartPos) < firstSrcHeaderBytesLength)
        {
            return  false;
        }

        // The second array is needed only when the first holds fewer than extension_length bytes.
        if (firstSrcHeaderBytesLength < header.extension_length)
        {
            if (null == secondSrcHeaderBytes)
            {
                Log.w(TAG, "updateHeaderExtensionFromBytes firstSrcHeaderBytes is not valid");
                return  false;
            }

            if ((secondSrcHeaderBytes.length - secondSrcHeaderBytesStartPos) < secondSrcHeaderBytesLength)
            {
                Log.w(TAG, "updateHeaderExtensionFromBytes secondSrcHeaderBytes is not valid");
                return  false;
            }
        }

        // The two parts together must cover the whole extension.
        if ((firstSrcHeaderBytesLength + secondSrcHeaderBytesLength) < header.extension_length)
        {
            return  false;
        }

        // Bytes past the fields a layout defines are read but ignored, as bytes 4 and 5 of a
        // 6-byte video extension; a type matching no branch fills nothing and still returns true.
        for (int i = 0; i < header.extension_length; i++)
        {
            byte temp;

            if (i < firstSrcHeaderBytesLength)
            {
                temp = firstSrcHeaderBytes[firstSrcHeaderBytesStartPos + i];
            }
            else
            {
                temp = secondSrcHeaderBytes[secondSrcHeaderBytesStartPos + i - firstSrcHeaderBytesLength];
            }

            if ((header.payload_type & PAYLOAD_TYPE_VIDEO) == PAYLOAD_TYPE_VIDEO)
            {
                if (i < 2)
                {
                    // Multi-byte fields are built with +=, so they must still be zero when this
                    // runs, as they are in a freshly parsed header.
                    header.extension_video_width += (temp & 0xFF) << ((2 - i - 1) * 8);
                }
                else if (i < 4)
                {
                    header.extension_video_height += (temp & 0xFF) << ((2 - (i - 2) - 1) * 8);
                }
            }
            else if ((header.payload_type & PAYLOAD_TYPE_AUDIO) == PAYLOAD_TYPE_AUDIO)
            {
                if (i < 2)
                {
                    // Bytes 0xBB, 0x80 give 0xBB00 + 0x80 = 48000.
                    header.extension_audio_sample_rate += (temp & 0xFF) << ((2 - i - 1) * 8);
                }
                else if (i < 3)
                {
                    // Single-byte fields are assigned rather than added, so they range from 0 to
                    // 255.
                    header.extension_audio_channel_count = temp & 0xFF;
                }
                else if (i < 4)
                {
                    header.extension_audio_bit_depth = temp & 0xFF;
                }
            }
            else if ((header.payload_type & PAYLOAD_TYPE_CONTROL_TOUCH_EVENT) == PAYLOAD_TYPE_CONTROL_TOUCH_EVENT)
            {
                if (i < 1)
                {
                    header.extension_control_touch_event_action = temp & 0xFF;
                }
                else if (i < 3)
                {
                    // x spans extension bytes 1-2 and y bytes 3-4, after the 1-byte action.
                    header.extension_control_touch_event_x += (temp & 0xFF) << ((2 - (i - 1) - 1) * 8);
                }
                else if (i < 5)
                {
                    header.extension_control_touch_event_y += (temp & 0xFF) << ((2 - (i - 3) - 1) * 8);
                }
            }
            else if ((header.payload_type & PAYLOAD_TYPE_CONTROL_KEY_EVENT) == PAYLOAD_TYPE_CONTROL_KEY_EVENT)
            {
                if (i < 1)
                {
                    // Byte 0 is the action and byte 1 the code, both 0 to 255.
                    header.extension_control_key_event_action = temp & 0xFF;
                }
                else if (i < 2)
                {
                    header.extension_control_key_event_code = temp & 0xFF;
                }
            }
        }

        // true means every extension byte was read, not that the payload type had a known layout.
        return true;
    }
}
