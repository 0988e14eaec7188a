/*
 * Stand-in of the app's chat server (the far end of the native library lksjni), which can't be had.
 * UDP on 127.0.0.1:7777, datagrams "ackid|cmd|payload" both ways (see stubs/jni/lksjni.c). It keeps
 * who is logged in, answers keepalive, keeps what a user misses while away for SS_GETOFFMSG, and
 * pushes the UDPMessage JSON that UdpService reads (command 10) when the HTTP stand-in reports a
 * chat message, a friend request or a discussion change.
 */
package standin;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatServer {
    static final int SS_LOGIN = 1, SS_EXIT = 2, SS_KEEPALIVE = 3, SS_MSG = 10, SS_GETOFFMSG = 11;
    private final Store store;
    private final DatagramSocket socket;
    private final Map<Integer, SocketAddress> online = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> missed = new HashMap<>();

    public ChatServer(Store store, int port) throws Exception {
        this.store = store;
        socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::serve, "chat-server");
        t.setDaemon(true);
        t.start();
    }

    public void close() {
        socket.close();
    }

    public synchronized boolean isOnline(int uid) {
        return online.containsKey(uid);
    }

    private void serve() {
        byte[] buf = new byte[65536];
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                String[] parts = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8).split("\\|", 3);
                if (parts.length == 3) handle(p.getSocketAddress(), parts[0], Integer.parseInt(parts[1]), parts[2]);
            } catch (Exception e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    private synchronized void handle(SocketAddress from, String ack, int cmd, String param) throws Exception {
        Integer uid = null;
        for (Map.Entry<Integer, SocketAddress> e : online.entrySet()) if (e.getValue().equals(from)) uid = e.getKey();
        switch (cmd) {
            case SS_LOGIN -> {
                String[] f = param.split(",", -1);
                Map<String, Object> student;
                synchronized (store) {
                    student = store.login(f[0], f.length > 1 ? f[1] : "");
                }
                if (student == null) {
                    send(from, ack, SS_LOGIN, Map.of("code", 1, "msg", "账号或密码错误"));
                    return;
                }
                int id = Store.num(student.get("uid"));
                online.values().removeIf(from::equals);
                SocketAddress before = online.put(id, from);
                if (before != null && !before.equals(from)) send(before, "0", SS_EXIT, Map.of("exit_type", 1, "cmd", SS_EXIT));
                send(from, ack, SS_LOGIN, Map.of("code", 0, "msg", "登录成功", "data", store.loginInfo(student)));
            }
            case SS_KEEPALIVE -> {
                if (uid != null) send(from, ack, SS_KEEPALIVE, Map.of("code", 0));
            }
            case SS_EXIT -> {
                if (uid != null) online.remove(uid);
            }
            case SS_GETOFFMSG -> {
                if (uid == null) return;
                int after = param.isEmpty() ? 0 : Integer.parseInt(param.split(",")[0].trim());
                List<Map<String, Object>> discussion = new ArrayList<>();
                for (Map<String, Object> m : missed.getOrDefault(uid, List.of())) {
                    int code = Store.num(m.get("code"));
                    if (code == 500) {
                        discussion.add(Map.of("from", m.get("from"), "code", code, "content", m.get("content"),
                                "msgid", m.get("msgid"), "create_time", m.get("time"), "disc_id", m.get("disc_id")));
                    } else if (code >= 500 || Store.num(m.get("msgid")) > after) {
                        send(from, "0", SS_MSG, m);
                    }
                }
                missed.remove(uid);
                send(from, ack, SS_GETOFFMSG, Map.of("cmd", SS_GETOFFMSG, "offlinemsg", discussion));
            }
            default -> {
            }
        }
    }

    /**
     * Pushes a UDPMessage to a user, or keeps it until the user asks for offline messages. The
     * fields go in the order UdpService needs: msgid must be followed by a comma.
     */
    public synchronized void push(int to, int code, int from, String content, Map<String, Object> extra) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msgid", store.nextId("msgid"));
        m.put("uid", to);
        m.put("from", from);
        m.put("content", content);
        m.put("time", System.currentTimeMillis() / 1000);
        if (extra != null) m.putAll(extra);
        SocketAddress where = online.get(to);
        try {
            if (where != null) {
                send(where, "0", SS_MSG, m);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        missed.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
    }

    private void send(SocketAddress to, String ack, int cmd, Object body) throws Exception {
        byte[] b = (ack + "|" + cmd + "|" + Store.GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(b, b.length, to));
    }
}
