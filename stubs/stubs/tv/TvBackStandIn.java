// Stand-in for the TV's back-casting server (the TV is a device, which can't be had here): it
// answers the app's TV-back protocol on 127.0.0.1 and sends what the protocol carries, from files
// a run gives. Both copies of the app's TV-back code talk to it (unnamed.TvBackController over
// ClientConnector/RemoteCommand, and com.ralsadex.tvbacksdk over TCLConnector/TVBackProtocolV100).
// - TCP (default port 6557, as the app names it): each message is a 2-byte big-endian length and
//   that many UTF-8 bytes "code>>sub>>args". "16>>0" is answered "16>>0>>ok>>P101V100S0" (protocol
//   101, lowest served 100, support 0); "code>>2>>mode[>>port[>>port]]" (init; the first port is
//   where the phone takes RTP) -> "code>>2>>ok>>0>>2" (audio is raw PCM, codec type 2);
//   "code>>1" (start) -> for 228 (short video) "228>>1>>ok>>url" of the run's short.mp4, served
//   over HTTP here ("0" without one), else "code>>1>>ok>>0" and the stream starts; "code>>255"
//   (heartbeat) -> "code>>255>>ok>>0".
// - RTP over UDP to 127.0.0.1:port, looped until the phone closes the connection: audio.pcm
//   (48 kHz stereo 16-bit) in real-time chunks of payload type 28; video.h264 (Annex-B) one NAL
//   unit per frame (its own timestamp) in fragments of payload type 30, whose sequence number is
//   (fragments << 8) | index.
package stubs.tv;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TvBackStandIn {
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
    private static final int AUDIO_CHUNK = 1920; // 10 ms of 48 kHz stereo 16-bit
    private static final int VIDEO_FRAGMENT = 1400;

    private final Path dataDir;
    private final ServerSocket server;
    private final ServerSocket http;
    private final List<String> commands = new CopyOnWriteArrayList<>();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private volatile boolean running = true;
    private volatile int packetsSent;

    /** @param port the TV-back port (0 for a free one); @param dataDir audio.pcm, video.h264, short.mp4 */
    public TvBackStandIn(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(LOOPBACK, port));
        http = new ServerSocket(0, 50, LOOPBACK);
        spawn(this::accept);
        spawn(this::serveHttp);
    }

    public void stop() {
        running = false;
        close(server);
        close(http);
    }

    /** Each message the phone sent, as "code>>sub>>...". */
    public List<String> commands() {
        return new ArrayList<>(commands);
    }

    /** "connected", "stream to <port>", "stream ended <packets>", "closed", "served <file>". */
    public List<String> events() {
        return new ArrayList<>(events);
    }

    public int packetsSent() {
        return packetsSent;
    }

    private void accept() {
        while (running) {
            try {
                Socket s = server.accept();
                spawn(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        events.add("connected");
        int[] rtpPort = {0};
        boolean[] open = {true};
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            while (running) {
                byte[] text = new byte[in.readUnsignedShort()];
                in.readFully(text);
                String command = new String(text, StandardCharsets.UTF_8);
                commands.add(command);
                String[] items = command.split(">>");
                String code = items[0];
                String sub = items.length > 1 ? items[1] : "";
                if ("16".equals(code)) {
                    send(out, "16>>0>>ok>>P101V100S0");
                } else if ("2".equals(sub)) {
                    if (items.length > 3) {
                        rtpPort[0] = Integer.parseInt(items[3]);
                    }
                    send(out, code + ">>2>>ok>>0>>2");
                } else if ("1".equals(sub) && "228".equals(code)) {
                    boolean has = Files.exists(dataDir.resolve("short.mp4"));
                    send(out, "228>>1>>ok>>" + (has ? "http://127.0.0.1:" + http.getLocalPort() + "/short.mp4" : "0"));
                } else if ("1".equals(sub)) {
                    send(out, code + ">>1>>ok>>0");
                    if (rtpPort[0] > 0) {
                        int port = rtpPort[0];
                        spawn(() -> stream(port, open));
                    }
                } else if ("255".equals(sub)) {
                    send(out, code + ">>255>>ok>>0");
                }
            }
        } catch (IOException e) {
            // the phone closed the connection
        } finally {
            open[0] = false;
            events.add("closed");
        }
    }

    private static synchronized void send(DataOutputStream out, String reply) throws IOException {
        byte[] b = reply.getBytes(StandardCharsets.UTF_8);
        out.writeShort(b.length);
        out.write(b);
        out.flush();
    }

    /** Sends the run's audio and video to the phone, in a loop, while its connection is open. */
    private void stream(int port, boolean[] open) {
        events.add("stream to " + port);
        int sent = 0;
        try (DatagramSocket udp = new DatagramSocket()) {
            byte[] audio = read("audio.pcm");
            List<byte[]> frames = nalUnits(read("video.h264"));
            int seq = 0;
            int off = 0;
            for (long tick = 0; open[0] && running && (audio.length > 0 || !frames.isEmpty()); tick++) {
                long timestamp = tick * 10;
                if (audio.length > 0) {
                    int n = Math.min(AUDIO_CHUNK, audio.length - off);
                    sendRtp(udp, port, 28, seq++ & 0xffff, timestamp, audio, off, n);
                    off = off + n >= audio.length ? 0 : off + n;
                    sent++;
                }
                if (!frames.isEmpty() && tick % 5 == 0) {
                    byte[] nal = frames.get((int) (tick / 5 % frames.size()));
                    int total = (nal.length + VIDEO_FRAGMENT - 1) / VIDEO_FRAGMENT;
                    for (int i = 0; i < total; i++) {
                        int from = i * VIDEO_FRAGMENT;
                        sendRtp(udp, port, 30, (total << 8) | i, timestamp, nal, from,
                                Math.min(VIDEO_FRAGMENT, nal.length - from));
                        sent++;
                    }
                }
                packetsSent = sent;
                Thread.sleep(10);
            }
        } catch (IOException | InterruptedException e) {
            // the stand-in stops
        }
        events.add("stream ended " + sent);
    }

    private static void sendRtp(DatagramSocket udp, int port, int type, int seq, long timestamp,
                                byte[] data, int off, int len) throws IOException {
        byte[] packet = new byte[12 + len];
        packet[0] = (byte) 0x80;
        packet[1] = (byte) type;
        packet[2] = (byte) (seq >> 8);
        packet[3] = (byte) seq;
        for (int i = 0; i < 4; i++) {
            packet[4 + i] = (byte) (timestamp >> (24 - 8 * i));
        }
        packet[11] = 1;
        System.arraycopy(data, off, packet, 12, len);
        udp.send(new DatagramPacket(packet, packet.length, LOOPBACK, port));
    }

    /** The NAL units of an Annex-B stream, without their start codes. */
    static List<byte[]> nalUnits(byte[] stream) {
        List<byte[]> units = new ArrayList<>();
        int start = -1;
        for (int i = 0; i + 3 <= stream.length; i++) {
            if (stream[i] == 0 && stream[i + 1] == 0 && stream[i + 2] == 1) {
                if (start >= 0) {
                    int end = i > 0 && stream[i - 1] == 0 ? i - 1 : i;
                    units.add(java.util.Arrays.copyOfRange(stream, start, end));
                }
                start = i + 3;
                i += 2;
            }
        }
        if (start >= 0 && start < stream.length) {
            units.add(java.util.Arrays.copyOfRange(stream, start, stream.length));
        }
        return units;
    }

    private byte[] read(String name) throws IOException {
        Path p = dataDir.resolve(name);
        return Files.exists(p) ? Files.readAllBytes(p) : new byte[0];
    }

    /** Serves the run's short.mp4 over HTTP. */
    private void serveHttp() {
        while (running) {
            try (Socket c = http.accept()) {
                java.io.BufferedReader in = new java.io.BufferedReader(
                        new java.io.InputStreamReader(c.getInputStream(), StandardCharsets.US_ASCII));
                String line = in.readLine();
                while (line != null && !line.isEmpty()) {
                    line = in.readLine();
                }
                byte[] body = read("short.mp4");
                OutputStream out = c.getOutputStream();
                out.write(("HTTP/1.0 200 OK\r\nContent-Type: video/mp4\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(body);
                out.flush();
                events.add("served short.mp4");
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    private static void spawn(Runnable r) {
        Thread t = new Thread(r, "tv-back");
        t.setDaemon(true);
        t.start();
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** java -Dtv.back.port=6557 -cp target/classes stubs.tv.TvBackStandIn DATA_DIR */
    public static void main(String[] args) throws Exception {
        TvBackStandIn tv = new TvBackStandIn(Integer.getInteger("tv.back.port", 6557), Path.of(args[0]));
        int seen = 0;
        while (true) {
            Thread.sleep(200);
            List<String> c = tv.commands();
            for (; seen < c.size(); seen++) {
                System.out.println("command: " + c.get(seen));
            }
        }
    }
}
