/*
 * Plays one audio stream through an AudioTrack at 48 kHz, stereo, 16-bit PCM. Codec types 0 and 1
 * are fed to an AAC MediaCodec decoder, and type 2 payloads are treated as PCM and skip the
 * decoder. Encoded input enters through decode and queueInput, DecodeOutputThread drains decoded
 * buffers into the shared RingBuffer, and PcmWriteThread copies from that buffer into the
 * AudioTrack. The volatile playing flag gates decode and ends both worker loops, and the lock
 * object lets the output thread sleep until new input is queued. Call start before feeding
 * packets, because decode drops everything while playing is false.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class AudioDecoderWrapper {
    private MediaCodec codec;

    private AudioTrack audioTrack;

    /**
     * Read by the caller's thread and by both worker threads, hence volatile; false makes decode a
     * no-op and ends both worker loops.
     */
    private volatile boolean playing = false;

    private PcmWriteThread inputThread;

    private RingBuffer pcmBuffer;

    /**
     * Monitor the output thread waits on when the codec has no output ready; queueInput and stop
     * notify it.
     */
    private final Object lock = new Object();

    private DecodeOutputThread outputThread;

    private int codecType;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public AudioDecoderWrapper(int codecType) {
        this.codecType = codecType;
        init();
    }

    private void init() {

        pcmBuffer = new RingBuffer();

        //PCM data needs no decoder
        if (codecType != 2) {
            createDecoder();
        }

        createAudioTrack();

    }

    private void createDecoder() {
        MediaFormat format = null;
        if (codecType == 0) {
            // Both branches use 48000 Hz and two channels to match the AudioTrack below; only type
            // 0 asks for ADTS-framed input.
            format = buildFormat(2, 48000, 2, 64 * 1024, 1);
        } else if (1 == codecType) {
            format = buildFormat(0x27, 48000, 2, 64 * 1024, 0);
        }

        // buildFormat returns null for a sample rate outside its table, and any other codec type
        // leaves format null, so codec then stays null.
        if (format != null) {
            try {
                codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                codec.configure(format, null, null, 0);
            } catch (IOException | IllegalArgumentException | IllegalStateException | MediaCodec.CryptoException e) {
                e.printStackTrace();
            }
        }

    }

    private void createAudioTrack() {
        try {
            // Uses the platform minimum buffer size for this format as the track's buffer, in
            // streaming mode so PCM is pushed with write.
            int min = AudioTrack.getMinBufferSize(48000, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 48000, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, min, AudioTrack.MODE_STREAM);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void start() {
        playing = true;
        try {
            if (codec != null) {
                codec.start();
            }
            if (audioTrack != null) {
                audioTrack.play();
            }
        } catch (IllegalStateException e) {
            Log.w("AudioDecoderWrapper", "play error!!!");
        }

        //只有编码解码 才用这个线程
        if (codecType != 2) {
            // The null checks keep repeated start calls from launching a second thread of either
            // kind.
            if (outputThread == null) {
                outputThread = new DecodeOutputThread();
                outputThread.start();
            }
        }

        if (inputThread == null) {
            inputThread = new PcmWriteThread();
            inputThread.start();
        }

    }

    /**
     * Routes the RTP payload either into the codec or straight into the PCM buffer; packets
     * arriving while not playing are dropped.
     */
    public void decode(RtpPacket packet) {
        if (playing) {
            byte[] payload = packet.getPayload();
            int len = packet.getPayloadLength();
            if (codecType != 2) {
                queueInput(payload, 0, len);
            } else {
                writePcm(payload, len);
            }

        }
    }

    public void queueInput(byte[] buffer, int off, int len) {
        try {
            // Wakes the output thread before this call blocks, so it can look for decoded output
            // produced by this or earlier input.
            synchronized (lock) {
                lock.notify();
            }
            // A timeout of -1 blocks this caller until the codec frees an input buffer.
            int inIndex = codec.dequeueInputBuffer(-1L);
            if (inIndex >= 0) {
                ByteBuffer byteBuffer;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    byteBuffer = codec.getInputBuffer(inIndex);
                } else {
                    byteBuffer = codec.getInputBuffers()[inIndex];
                }
                if (byteBuffer != null) {
                    byteBuffer.clear();
                    byteBuffer.put(buffer, off, len);
                    codec.queueInputBuffer(inIndex, off, len, 0, 0);
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void stop() {

        // Cleared first so both worker loops end on their next check; notifyAll then wakes the
        // output thread if it is waiting on lock.
        playing = false;
        synchronized (lock) {
            lock.notifyAll();
        }

        try {
            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
            }

            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // If stop throws, the remaining objects are released and their references dropped so
            // later calls see null.
            if (codec != null) {
                codec.release();
                codec = null;
            }

            if (audioTrack != null) {
                audioTrack.release();
                audioTrack = null;
            }
        }
    }

    public AudioTrack getAudioTrack() {
        return audioTrack;
    }

    /**
     * Builds the AAC MediaFormat, returning null when sampleRate is not in the AAC
     * sampling-frequency table and otherwise attaching csd-0 codec-specific data chosen by
     * codecType.
     */
    private MediaFormat buildFormat(int objType, int sampleRate, int channelCount, int bitRate, int isADTS) {

        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        if (isADTS == 1) {
            format.setInteger("is-adts", 1);
        }


        int samplingFreqIndex = -1;
        int[] samplingFreqTable = new int[]{
                96000, 88200, 64000, 48000,
                44100, 32000, 24000, 22050,
                16000, 12000, 11025, 8000} ;

        for (int i = 0; i < samplingFreqTable.length; i++) {
            if (samplingFreqTable[i] == sampleRate) {
                samplingFreqIndex = i;
            }
        }

        if (samplingFreqIndex == -1) {
            format = null;
        } else {
            // Packs a two-byte AudioSpecificConfig of 5 bits object type, 4 bits frequency index
            // and 4 bits channel count. With objType 2, index 3 and 2 channels, byte 0 is
            // (2<<3)|(3>>1) = 0x11 and byte 1 is (2<<3)|((3<<7)&0x80) = 0x10|0x80 = 0x90.
            if (codecType == 0) {
                ByteBuffer csd = ByteBuffer.allocate(2);
                csd.put((byte) ((objType << 3) | (samplingFreqIndex >> 1)));

                csd.position(1);
                byte channel = (byte) (channelCount << 3);
                csd.put((byte) (channel | ((samplingFreqIndex << 7) & 0x80)));
                csd.flip();

                format.setByteBuffer("csd-0", csd); // add csd-0
            } else if (1 == codecType){
                byte[] bytes = HexUtils.hexToBytes("F8E64000",true);
                ByteBuffer csd = ByteBuffer.wrap(bytes);
                format.setByteBuffer("csd-0", csd);
            }
        }
        return format;
    }

    private void writeAudio(byte[] data, int offset, int size) {
        if (audioTrack != null) {
            audioTrack.write(data, offset, size);
        }
    }

    /**
     * Drains decoded PCM from the codec into pcmBuffer, dequeuing without waiting and sleeping on
     * lock whenever no output buffer is ready.
     */
    class DecodeOutputThread extends Thread {

        private DecodeOutputThread() {
        }

        @Override
        public void run() {
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            byte[] chunk = null;
            int pcmCount = 0;
            try {
                // isAlive is true for the running thread itself, so the loop ends when playing
                // turns false.
                while (isAlive() && playing) {
                    if (codec != null && audioTrack != null) {
                        int outIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
                        if (outIndex >= 0) {
                            pcmCount++;
                            // The first three decoded buffers are released without being played;
                            // from the fourth on, each buffer's bytes go to pcmBuffer.
                            if (pcmCount > 3) {
                                ByteBuffer buffer;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    buffer = codec.getOutputBuffer(outIndex);
                                } else {
                                    buffer = codec.getOutputBuffers()[outIndex];
                                }

                                if (buffer != null) {
                                    if (chunk == null || chunk.length != bufferInfo.size) {
                                        // Sized from the current buffer and reused while the size
                                        // stays the same.
                                        chunk = new byte[bufferInfo.size];
                                    }
                                    buffer.get(chunk);

                                    writePcm(chunk, chunk.length);
                                }
                            }
                            if (codec != null) {
                                // Every dequeued index is handed back to the codec, including the
                                // skipped early ones, so the codec can reuse those buffers.
                                codec.releaseOutputBuffer(outIndex, false);
                            }

                        } else {
                            // A negative index, meaning no output yet or a format or buffer change
                            // notice, waits until queueInput or stop notifies. playing is
                            // rechecked under the lock, so a stop that already notified is not
                            // missed.
                            synchronized (lock) {
                                try {
                                    if (playing) {
                                        lock.wait();
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Copies whatever PCM has gathered in pcmBuffer into the AudioTrack, polling in a loop until
     * playing turns false.
     */
    class PcmWriteThread extends Thread {

        private PcmWriteThread() {
        }

        @Override
        public void run() {
            byte[] buffer = new byte[12288];
            while (isAlive() && playing) {
                if (pcmBuffer != null) {
                    int len = pcmBuffer.read(buffer);
                    if (len > 0) {
                        writeAudio(buffer, 0, len);
                    }
                }
            }
        }
    }

    private void writePcm(byte[] chunk, int len) {
        if (pcmBuffer != null)
            pcmBuffer.write(chunk, len);
    }
}
