// Stand-in for the TV (a device, which can't be had here): it answers the app's own LAN protocol
// on 127.0.0.1 and plays nothing. Both generations of the app's protocol code talk to it
// (com.example.shared.tcastprotocol over com.ralsadex.ixralor.tcast.TcastProtocol, and
// com.ralsadex.tcastsdk):
// - UDP discovery/monitor (default port 6537): IP-messenger lines
//   "version:packetNo:senderName:senderType:commandNo:additionalSection" (a line without the
//   packet number is understood too, and answered in the same form). A phone's entry (1) or
//   unicast entry (4) is answered with an answer-entry (3) from sender type "TV", name and
//   additional section "name:functionCode:0:mac"; with a phone port set, the TV also announces
//   itself (entry, 1) to that port on 127.0.0.1.
// - TCP commands (default port 6553, plus 6537 for the older NScreen connect): each packet is a
//   4-byte big-endian length and that many UTF-8 bytes "command>>arg>>arg". With a key (setting
//   "tcast.key", the key the app takes from its native library), the 159 answer names algorithm 1
//   and later packets are AES ("AES/ECB/PKCS5Padding", key = the key's UTF-8 bytes); without one,
//   algorithm is empty and nothing is encrypted.
// - Answers: 150 -> "150>>1"; 159 -> device info; 133 prepare (type); 134 play: fetches the URL in
//   the info from the phone's file server (loopback only) and reports 145 TRANSITIONING, then
//   PLAYING (or STOPPED when the fetch fails); 135 pause, 129 stop, 132 seek, 139 state -> 145;
//   141 -> 146 duration (0: nothing is decoded); 142 -> 147 position; 257 -> play URL.
// - 225 screenshot -> "225>>0>>url": the TV's screen is a plain grey 16x9 PNG, served by the
//   stand-in over HTTP on 127.0.0.1 (fetched() lists it too; showScreen(false): 404);
//   247 guard action -> "247>>1"; 248 space -> "248>>1>>total>>available" (a fixed 8 GiB storage
//   with 3 GiB free); 223 UNINSTALL removes the app and tells each connection
//   "223>>UNINSTALL>>package>>name>>1" (2: not there).
package stubs.tv;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TvStandIn {

    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
    private static final Pattern URL_IN_INFO = Pattern.compile("https?://[^\\s>]+?(?=->|>>|$|\\s)");

    private final String name;
    private final int udpPort;
    private final int[] tcpPorts;
    private int phonePort;
    private String key = System.getProperty("tcast.key", "");
    private String functionCode = "1";
    /** The TV's installed apps, package to name (the app manager's list; opening one is recorded). */
    private final Map<String, String> apps = new java.util.concurrent.ConcurrentSkipListMap<>();

    private final List<String> commands = new CopyOnWriteArrayList<>();
    private final List<String> discovery = new CopyOnWriteArrayList<>();
    private final List<String> fetched = new CopyOnWriteArrayList<>();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final List<Thread> threads = new ArrayList<>();
    private DatagramSocket udp;
    private final List<ServerSocket> servers = new ArrayList<>();
    private volatile boolean running;
    private int packetNo;

    private volatile String mediaType = "Video";
    private volatile String playUrl = "";
    private volatile String state = "STOPPED";
    private volatile long position;
    private volatile long playingSince;
    private ServerSocket screenServer;
    private volatile boolean screenShown = true;

    /** @param udpPort discovery/monitor port; @param tcpPorts command ports (0 for a free one) */
    public TvStandIn(String name, int udpPort, int... tcpPorts) {
        this.name = name;
        this.udpPort = udpPort;
        this.tcpPorts = tcpPorts.length == 0 ? new int[]{6553, 6537} : tcpPorts;
    }

    /** The phone's UDP monitor port on 127.0.0.1: the TV announces itself there. 0: never. */
    public TvStandIn setPhonePort(int phonePort) {
        this.phonePort = phonePort;
        return this;
    }

    /** The protocol key (empty: no encryption). Default: system property tcast.key. */
    public TvStandIn setKey(String key) {
        this.key = key == null ? "" : key;
        return this;
    }

    /** Installs an app on the TV (its package and name), as the app manager lists it. */
    public TvStandIn addApp(String packageName, String appName) {
        apps.put(packageName, appName);
        return this;
    }

    /** Whether the screenshot's URL serves the picture (false: it answers 404). */
    public TvStandIn showScreen(boolean shown) {
        screenShown = shown;
        return this;
    }

    /** Removes an app from the TV (its user's or the phone's uninstall); each connection hears of it. */
    public void removeApp(String packageName) {
        String appName = apps.remove(packageName);
        for (Replier r : listeners) {
            r.send("223>>UNINSTALL>>" + packageName + ">>" + appName + ">>" + (appName != null ? "1" : "2"));
        }
    }

    public synchronized TvStandIn start() throws IOException {
        running = true;
        udp = new DatagramSocket(new InetSocketAddress(LOOPBACK, udpPort));
        spawn("tv-udp", this::receiveUdp);
        for (int port : tcpPorts) {
            ServerSocket server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(LOOPBACK, port));
            servers.add(server);
            spawn("tv-tcp-" + port, () -> accept(server));
        }
        screenServer = new ServerSocket(0, 50, LOOPBACK);
        spawn("tv-screen", this::serveScreen);
        if (phonePort > 0) {
            spawn("tv-announce", this::announceLoop);
        }
        return this;
    }

    public synchronized void stop() {
        running = false;
        if (udp != null) {
            udp.close();
        }
        for (ServerSocket s : servers) {
            close(s);
        }
        if (screenServer != null) {
            close(screenServer);
        }
        for (Socket s : clients) {
            close(s);
        }
        for (Thread t : threads) {
            t.interrupt();
        }
    }

    public int udpPort() {
        return udp.getLocalPort();
    }

    /** The bound command port for the i-th requested TCP port. */
    public int tcpPort(int i) {
        return servers.get(i).getLocalPort();
    }

    /** Each command packet received over TCP, decrypted, as "command>>arg>>...". */
    public List<String> commands() {
        return new ArrayList<>(commands);
    }

    /** Each UDP line received. */
    public List<String> discovery() {
        return new ArrayList<>(discovery);
    }

    /** Each media URL fetched, with its HTTP status and the bytes read: "url status bytes". */
    public List<String> fetched() {
        return new ArrayList<>(fetched);
    }

    public String state() {
        return state;
    }

    /** Waits until a command with this number has been received; returns it, or null. */
    public String awaitCommand(int command, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            for (String c : commands) {
                if (c.equals(String.valueOf(command)) || c.startsWith(command + ">>")) {
                    return c;
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    // ---------------------------------------------------------------- UDP

    private void receiveUdp() {
        byte[] buf = new byte[2048];
        while (running) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                udp.receive(p);
            } catch (IOException e) {
                return;
            }
            String line = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
            discovery.add(line);
            String[] f = line.split(":", -1);
            // With the packet number the sender type is field 3, without it field 2.
            int type = f.length > 4 && isType(f[3]) ? 3 : f.length > 3 && isType(f[2]) ? 2 : -1;
            if (type < 0 || !f[type].contains("PHONE")) {
                continue;
            }
            int command;
            try {
                command = Integer.parseInt(f[type + 1].trim()) & 0xff;
            } catch (NumberFormatException e) {
                continue;
            }
            if (command == 1 || command == 4) {
                sendUdp(3, type == 3, p.getAddress(), p.getPort());
                if (phonePort > 0 && phonePort != p.getPort()) {
                    sendUdp(3, type == 3, LOOPBACK, phonePort);
                }
            }
        }
    }

    private static boolean isType(String s) {
        return s.contains("PHONE") || s.contains("TV");
    }

    private void announceLoop() {
        while (running) {
            sendUdp(1, true, LOOPBACK, phonePort);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private synchronized void sendUdp(int command, boolean withPacketNo, InetAddress to, int port) {
        String line = "1:" + (withPacketNo ? (++packetNo) + ":" : "") + name + ":TV:" + command + ":"
                + name + ":" + functionCode + ":0:" + mac().replace(":", "&#058") + '\0';
        byte[] b = line.getBytes(StandardCharsets.UTF_8);
        try {
            udp.send(new DatagramPacket(b, b.length, to, port));
        } catch (IOException e) {
            System.err.println("TvStandIn: udp send to " + port + ": " + e);
        }
    }

    private String mac() {
        return String.format("02:00:00:00:%02x:%02x", udpPort() >> 8 & 0xff, udpPort() & 0xff);
    }

    // ---------------------------------------------------------------- TCP

    private void accept(ServerSocket server) {
        while (running) {
            try {
                Socket s = server.accept();
                clients.add(s);
                spawn("tv-client", () -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        boolean[] encrypted = {false};
        Replier replier = null;
        try (DataInputStream in = new DataInputStream(s.getInputStream());
             DataOutputStream out = new DataOutputStream(s.getOutputStream())) {
            replier = reply -> write(out, reply, encrypted[0]);
            listeners.add(replier);
            while (running) {
                int length = in.readInt();
                if (length < 0 || length >= 1 << 20) {
                    break;
                }
                byte[] bytes = new byte[length];
                in.readFully(bytes);
                String text = new String(bytes, StandardCharsets.UTF_8);
                if (!key.isEmpty() && !text.matches("(?s)\\d+(>>.*)?")) {
                    text = new String(aes(Cipher.DECRYPT_MODE, bytes), StandardCharsets.UTF_8);
                }
                commands.add(text);
                handle(text, replier);
                if (text.startsWith("159>>") && !key.isEmpty()) {
                    encrypted[0] = true;
                }
            }
        } catch (IOException | RuntimeException e) {
            // the phone closed the connection, or sent what can't be read
        } finally {
            listeners.remove(replier);
            clients.remove(s);
            close(s);
        }
    }

    private interface Replier {
        void send(String reply);
    }

    /** One per open connection: play-state changes are reported on each. */
    private final List<Replier> listeners = new CopyOnWriteArrayList<>();

    private void handle(String text, Replier reply) {
        String[] a = text.split(">>", -1);
        String arg = a.length > 1 ? a[1] : "";
        switch (a[0]) {
            case "150":
                reply.send("150>>1");
                break;
            case "159":
                // clientType, appVersion code:name, software version, device number, mac, algorithm,
                // bluetooth mac, tv type (2: a Linux TV), tv store (4: the TV's own store), function code,
                // language, sn, client code,
                // country, p2p mac, active mac, device id, ip
                reply.send(String.join(">>", "159", "STANDIN", "1:1.0", "1.0", name, mac(),
                        key.isEmpty() ? "" : "1", "", "2", "4", functionCode, "en", "SN-" + name,
                        "STANDIN", "CN", "", "", name, "127.0.0.1"));
                break;
            case "133":
                mediaType = arg.isEmpty() ? "Video" : arg;
                break;
            case "134":
                play(arg);
                break;
            case "135":
                setState("PAUSED_PLAYBACK");
                break;
            case "129":
                setState("STOPPED");
                break;
            case "132":
                try {
                    position = Long.parseLong(arg.trim());
                    playingSince = System.currentTimeMillis();
                } catch (NumberFormatException ignored) {
                    // not a position
                }
                break;
            case "139":
                reply.send(stateLine());
                break;
            case "141":
                reply.send("146>>0");
                break;
            case "142":
                reply.send("147>>" + currentPosition());
                break;
            case "225":
                reply.send("225>>0>>http://127.0.0.1:" + screenServer.getLocalPort() + "/screenshot.png");
                break;
            case "247":
                reply.send("247>>1");
                break;
            case "248":
                reply.send("248>>1>>" + (8L << 30) + ">>" + (3L << 30));
                break;
            case "223":
                // the app manager: GET lists the installed apps (package::name::icon path, '>' between
                // apps); OPEN and INSTALL are recorded with the other commands; INSTALL adds the app
                if ("GET".equals(arg)) {
                    StringBuilder list = new StringBuilder();
                    for (Map.Entry<String, String> app : apps.entrySet()) {
                        list.append(list.length() == 0 ? "" : ">").append(app.getKey()).append("::")
                                .append(app.getValue()).append("::/icons/").append(app.getKey()).append(".png");
                    }
                    reply.send("223>>GET>>" + list);
                } else if ("INSTALL".equals(arg) && a.length > 3) {
                    apps.put(a[2], a[3]);
                    reply.send("223>>INSTALL>>" + a[2] + ">>" + a[3] + ">>installed>>" + a[3]);
                } else if ("UNINSTALL".equals(arg) && a.length > 2) {
                    removeApp(a[2]);
                }
                break;
            case "251":
                // the TV channel's parameters (its launcher and screen), for the phone's channel pages
                reply.send("251>>1>>{\"launcher_id\":\"launcher-" + name + "\",\"resolution\":\"1920*1080\","
                        + "\"mac\":\"" + mac() + "\",\"device_id\":\"" + name + "\",\"timezone\":\"UTC\","
                        + "\"video_provider\":\"\"}");
                break;
            case "257":
                reply.send("257>>1>>" + playUrl + ">>" + name);
                break;
            default:
                break;
        }
    }

    private void play(String info) {
        if (info.isEmpty()) {
            // resume after pause
            setState("PLAYING");
            return;
        }
        Matcher m = URL_IN_INFO.matcher(info);
        playUrl = m.find() ? m.group() : info;
        position = 0;
        setState("TRANSITIONING");
        spawn("tv-fetch", () -> setState(fetch(playUrl) ? "PLAYING" : "STOPPED"));
    }

    /** Pulls the media from the phone's file server (loopback only); nothing is decoded. */
    private boolean fetch(String url) {
        try {
            URL u = new URL(url);
            if (!InetAddress.getByName(u.getHost()).isLoopbackAddress()) {
                fetched.add(url + " refused 0");
                return false;
            }
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            int status = c.getResponseCode();
            long n = 0;
            if (status < 400) {
                try (InputStream in = c.getInputStream()) {
                    n = in.transferTo(new ByteArrayOutputStream());
                }
            }
            fetched.add(url + " " + status + " " + n);
            return status < 400;
        } catch (IOException | IllegalArgumentException e) {
            fetched.add(url + " failed 0");
            return false;
        }
    }

    private void setState(String newState) {
        if ("PLAYING".equals(newState)) {
            playingSince = System.currentTimeMillis();
        } else if ("PLAYING".equals(state)) {
            position = currentPosition();
        }
        state = newState;
        for (Replier r : listeners) {
            r.send(stateLine());
        }
    }

    private String stateLine() {
        return "145>>" + state + ">>" + mediaType + ">>" + playUrl;
    }

    private long currentPosition() {
        return "PLAYING".equals(state) ? position + System.currentTimeMillis() - playingSince : position;
    }

    private void write(DataOutputStream out, String reply, boolean encrypted) {
        byte[] b = reply.getBytes(StandardCharsets.UTF_8);
        if (encrypted) {
            b = aes(Cipher.ENCRYPT_MODE, b);
        }
        try {
            synchronized (out) {
                out.writeInt(b.length);
                out.write(b);
                out.flush();
            }
        } catch (IOException e) {
            // the connection is gone; serve() ends it
        }
    }

    private byte[] aes(int mode, byte[] data) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return c.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException("TvStandIn: AES with the given key failed", e);
        }
    }

    /** Answers each HTTP request on the screen port with the screenshot. */
    private void serveScreen() {
        byte[] png = screenPng();
        while (running) {
            try (Socket c = screenServer.accept()) {
                java.io.BufferedReader in = new java.io.BufferedReader(
                        new java.io.InputStreamReader(c.getInputStream(), StandardCharsets.US_ASCII));
                String line = in.readLine();
                while (line != null && !line.isEmpty()) {
                    line = in.readLine();
                }
                java.io.OutputStream out = c.getOutputStream();
                byte[] body = screenShown ? png : new byte[0];
                String status = screenShown ? "200 OK" : "404 Not Found";
                out.write(("HTTP/1.0 " + status + "\r\nContent-Type: image/png\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(body);
                out.flush();
                fetched.add("screenshot " + status.substring(0, 3) + " " + body.length);
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    /** A 16x9 grey RGB PNG. */
    private static byte[] screenPng() {
        int w = 16, h = 9;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w * 3; x++) {
                raw.write(0x80);
            }
        }
        java.util.zip.Deflater deflater = new java.util.zip.Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buf = new byte[1024];
        int n = deflater.deflate(buf);
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(png, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(t);
        crc.update(data);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(12 + data.length);
        b.putInt(data.length).put(t).put(data).putInt((int) crc.getValue());
        png.write(b.array(), 0, b.capacity());
    }

    private void spawn(String threadName, Runnable r) {
        Thread t = new Thread(r, threadName);
        t.setDaemon(true);
        synchronized (threads) {
            threads.add(t);
        }
        t.start();
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /**
     * java -Dtv.name=.. -Dtv.udpPort=6537 -Dtv.tcpPorts=6553,6537 -Dtv.phonePort=0 [-Dtcast.key=..]
     * -cp target/classes stubs.tv.TvStandIn ; prints each command it receives.
     */
    public static void main(String[] args) throws Exception {
        String[] ports = System.getProperty("tv.tcpPorts", "6553,6537").split(",");
        int[] tcp = new int[ports.length];
        for (int i = 0; i < ports.length; i++) {
            tcp[i] = Integer.parseInt(ports[i].trim());
        }
        TvStandIn tv = new TvStandIn(System.getProperty("tv.name", "StandInTV"),
                Integer.getInteger("tv.udpPort", 6537), tcp)
                .setPhonePort(Integer.getInteger("tv.phonePort", 0)).start();
        System.out.println("TV stand-in: udp " + tv.udpPort() + ", tcp " + String.join(",", ports));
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
