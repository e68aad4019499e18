// Stand-in for the remote-assistance signalling server's websocket (the server can't be had here):
// a plain local websocket server on 127.0.0.1 that relays each message between the peers connected
// to it and records them. A peer registers with {"cmd":"register","data":{"uid":..}} and is answered
// [{"cmd":"register","data":200001}]; a message with a "to" uid goes on to every connection of that
// uid as [{...message, data.msgId: n}]; the others (heartbeats, acknowledgements) are only recorded.
// Customer service: {"cmd":"join","data":{"room":R}} puts a connection in room R (each member hears
// [{"cmd":"join","data":{"room":R,"members":n}}]) and a message with a "room" and no "to" goes on to
// the room's other members. The queue (its own connections): {"cmd":"queue","type":"join","token":..}
// queues the customer and tells each queued one {"type":"info","queueLength":place}; "exit" leaves;
// an agent's {"cmd":"queue","type":"take","agentNickname":..,"agentPortrait":..} takes the first: it
// hears {"type":"ready"} and {"type":"start",...}, the agent {"type":"taken","token":..}.
package stubs.relay;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RelayStandIn {

    private final ServerSocket server;
    private final List<Peer> peers = new CopyOnWriteArrayList<>();
    private final List<Peer> queue = new CopyOnWriteArrayList<>();
    private final List<String> recorded = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong(1);

    /** @param port 0 for any free port */
    public RelayStandIn(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public RelayStandIn start() {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    new Thread(() -> serve(s), "relay-peer").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "relay-accept");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() throws IOException {
        server.close();
        for (Peer p : peers) {
            p.socket.close();
        }
    }

    /** The value for synoto_relay_host, e.g. ws://127.0.0.1:8701 */
    public String url() {
        return "ws://127.0.0.1:" + server.getLocalPort();
    }

    /** Every text message a peer sent, in order. */
    public List<String> messages() {
        return new ArrayList<>(recorded);
    }

    private static final class Peer {
        final Socket socket;
        final OutputStream out;
        volatile String uid;
        volatile String room;
        volatile String token;

        Peer(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(String text) throws IOException {
            byte[] b = text.getBytes(StandardCharsets.UTF_8);
            out.write(0x81);
            if (b.length < 126) {
                out.write(b.length);
            } else if (b.length < 65536) {
                out.write(126);
                out.write(b.length >> 8);
                out.write(b.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) {
                    out.write((int) ((long) b.length >> (8 * i)) & 0xff);
                }
            }
            out.write(b);
            out.flush();
        }
    }

    private void serve(Socket socket) {
        Peer peer = null;
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            peer = new Peer(socket);
            peers.add(peer);
            while (true) {
                int b0 = in.readUnsignedByte();
                int b1 = in.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) {
                    len = in.readUnsignedShort();
                } else if (len == 127) {
                    len = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = b0 & 0x0f;
                if (opcode == 8) {
                    break;
                } else if (opcode == 1) {
                    onText(peer, new String(payload, StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            // the peer went away
        } finally {
            if (peer != null) {
                peers.remove(peer);
                if (queue.remove(peer)) {
                    tellQueue();
                }
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private void onText(Peer from, String text) throws IOException {
        recorded.add(text);
        if ("register".equals(field(text, "cmd"))) {
            from.uid = field(text, "uid");
            from.send("[{\"cmd\":\"register\",\"data\":200001}]");
            return;
        }
        if ("queue".equals(field(text, "cmd"))) {
            onQueue(from, text);
            return;
        }
        if ("join".equals(field(text, "cmd"))) {
            String room = field(text, "room");
            from.room = room;
            List<Peer> members = new ArrayList<>();
            for (Peer p : peers) {
                if (room != null && room.equals(p.room)) {
                    members.add(p);
                }
            }
            for (Peer p : members) {
                p.send("[{\"cmd\":\"join\",\"data\":{\"room\":\"" + room + "\",\"members\":" + members.size() + "}}]");
            }
            return;
        }
        String to = field(text, "to");
        String room = field(text, "room");
        if (to == null && room == null) {
            return;
        }
        String out = text.replaceFirst("\"to\"\\s*:\\s*\"[^\"]*\"\\s*,?", "")
                .replaceFirst("\"data\"\\s*:\\s*\\{", "\"data\":{\"msgId\":" + nextId.getAndIncrement() + ",");
        for (Peer p : peers) {
            if (to != null ? to.equals(p.uid) : p != from && room.equals(p.room)) {
                p.send("[" + out + "]");
            }
        }
    }

    private void onQueue(Peer from, String text) throws IOException {
        String type = field(text, "type");
        if ("join".equals(type)) {
            from.token = field(text, "token");
            if (!queue.contains(from)) {
                queue.add(from);
            }
        } else if ("exit".equals(type)) {
            queue.remove(from);
        } else if ("take".equals(type)) {
            Peer customer = queue.isEmpty() ? null : queue.remove(0);
            if (customer != null) {
                customer.send("{\"type\":\"ready\"}");
                customer.send("{\"type\":\"start\",\"agentNickname\":\"" + field(text, "agentNickname")
                        + "\",\"agentPortrait\":\"" + field(text, "agentPortrait") + "\"}");
            }
            from.send("{\"type\":\"taken\",\"token\":\"" + (customer == null ? "" : customer.token) + "\"}");
        } else {
            return;
        }
        tellQueue();
    }

    private void tellQueue() {
        for (int i = 0; i < queue.size(); i++) {
            try {
                queue.get(i).send("{\"type\":\"info\",\"queueLength\":" + (i + 1) + "}");
            } catch (IOException e) {
                // that customer went away
            }
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                buf.write(c);
            }
        }
        return buf.toString(StandardCharsets.US_ASCII);
    }

    /** java -cp target/classes stubs.relay.RelayStandIn [PORT] */
    public static void main(String[] args) throws IOException {
        RelayStandIn r = new RelayStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8701).start();
        System.out.println("relay stand-in on " + r.url());
    }
}
