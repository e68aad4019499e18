// Stand-in for a ROKU player (a device, which can't be had here), on 127.0.0.1: it answers the
// app's SSDP search (UDP, any port: the settings roku_ssdp_host/roku_ssdp_port point the app at it)
// with its description's LOCATION, and the ROKU External Control calls over HTTP on port 8060:
// GET / (the description: a roku deviceType and friendlyName), GET /query/device-info,
// GET /query/apps (the channels a run adds), POST /keypress/KEY and POST /launch/ID (recorded,
// answered 200 with no body). It plays nothing.
package stubs.roku;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RokuStandIn {
    private final String name;
    private final int httpPort;
    private final Map<String, String> apps = new LinkedHashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private DatagramSocket udp;
    private ServerSocket http;

    public RokuStandIn(String name, int httpPort) {
        this.name = name;
        this.httpPort = httpPort;
    }

    public RokuStandIn addApp(String id, String appName) {
        apps.put(id, appName);
        return this;
    }

    public RokuStandIn start() throws IOException {
        return start(0);
    }

    /** Starts on the given SSDP port (0: any free one). */
    public synchronized RokuStandIn start(int ssdpPort) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = new ServerSocket();
        http.setReuseAddress(true);
        http.bind(new java.net.InetSocketAddress(loopback, httpPort));
        udp = new DatagramSocket(ssdpPort, loopback);
        daemon(() -> {
            while (!http.isClosed()) {
                try (Socket s = http.accept()) {
                    serve(s);
                } catch (IOException ignored) {
                }
            }
        });
        daemon(() -> {
            byte[] buf = new byte[2048];
            while (!udp.isClosed()) {
                try {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    udp.receive(p);
                    String search = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
                    if (!search.startsWith("M-SEARCH")) continue;
                    calls.add("M-SEARCH");
                    byte[] answer = ("HTTP/1.1 200 OK\r\nCache-Control: max-age=3600\r\nST: roku:ecp\r\n"
                            + "LOCATION: http://127.0.0.1:" + httpPort + "/\r\nUSN: uuid:roku:ecp:standin\r\n\r\n")
                            .getBytes(StandardCharsets.UTF_8);
                    udp.send(new DatagramPacket(answer, answer.length, p.getSocketAddress()));
                } catch (IOException ignored) {
                }
            }
        });
        return this;
    }

    public synchronized void stop() {
        try {
            if (http != null) http.close();
        } catch (IOException ignored) {
        }
        if (udp != null) udp.close();
    }

    public int ssdpPort() {
        return udp.getLocalPort();
    }

    /** The calls heard, in order: "M-SEARCH", "GET /query/apps", "POST /keypress/Home", ... */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public boolean awaitCall(String call, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            if (calls().contains(call)) return true;
            Thread.sleep(20);
        }
        return false;
    }

    private void serve(Socket s) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        String request = in.readLine();
        if (request == null) return;
        int length = 0;
        for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
            if (line.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
        }
        for (int i = 0; i < length; i++) in.read();
        String[] parts = request.split(" ");
        String path = parts[1].split("\\?")[0];
        calls.add(parts[0] + " " + path);
        String body = "";
        String type = "text/xml";
        int status = 200;
        if ("GET".equals(parts[0]) && "/".equals(path)) {
            body = "<?xml version=\"1.0\"?>\n<root>\n<device>\n<deviceType>urn:roku-com:device:player:1-0</deviceType>\n"
                    + "<friendlyName>" + name + "</friendlyName>\n</device>\n</root>\n";
        } else if ("/query/device-info".equals(path)) {
            body = "<device-info>\n<model-name>Roku Stand-in</model-name>\n<language>en</language>\n<country>US</country>\n</device-info>\n";
        } else if ("/query/apps".equals(path)) {
            StringBuilder b = new StringBuilder("<apps>");
            for (Map.Entry<String, String> app : apps.entrySet()) {
                b.append("<app id=\"").append(app.getKey()).append("\" type=\"appl\" version=\"1.0\">")
                        .append(app.getValue()).append("</app>");
            }
            body = b.append("</apps>").toString();
        } else if (!"POST".equals(parts[0])) {
            status = 404;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = s.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    /** java -Droku.name=StandInRoku -Droku.ssdpPort=1900 -cp target/classes stubs.roku.RokuStandIn [id=name ...] */
    public static void main(String[] args) throws Exception {
        RokuStandIn roku = new RokuStandIn(System.getProperty("roku.name", "StandInRoku"), 8060);
        for (String app : args) {
            String[] idName = app.split("=", 2);
            roku.addApp(idName[0], idName.length > 1 ? idName[1] : idName[0]);
        }
        roku.start(Integer.getInteger("roku.ssdpPort", 0));
        System.out.println("ROKU stand-in: SSDP on 127.0.0.1:" + roku.ssdpPort() + ", HTTP on 127.0.0.1:8060");
        while (true) {
            Thread.sleep(1000);
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "roku-stand-in");
        t.setDaemon(true);
        t.start();
    }
}
