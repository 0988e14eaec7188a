/*
 * Starts the stand-in servers in one process: the HTTP API (ApiServer) and the chat server
 * (ChatServer), on the ports that src/main/res/values/server.xml names (the chat port is the 7777
 * that UDPProxy passes). Run by the README's start command, and in-process by the tests.
 */
package standin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServers {
    public static final int CHAT_PORT = 7777;
    public final Store store;
    public final ChatServer chat;
    public final ApiServer api;

    private StandInServers(Path project, Path files) throws Exception {
        store = new Store(project.resolve("stubs/data"));
        chat = new ChatServer(store, CHAT_PORT);
        api = new ApiServer(store, chat, httpPort(project), files);
    }

    /** Starts both servers with a fresh copy of the seed data; uploads go to a new temporary folder. */
    public static StandInServers start(Path project) throws Exception {
        return new StandInServers(project, Files.createTempDirectory("standin-files"));
    }

    public void stop() {
        api.close();
        chat.close();
    }

    static int httpPort(Path project) throws Exception {
        String xml = Files.readString(project.resolve("src/main/res/values/server.xml"));
        Matcher m = Pattern.compile("name=\"server\">http://127\\.0\\.0\\.1:(\\d+)").matcher(xml);
        if (!m.find()) throw new IllegalStateException("server.xml names no 127.0.0.1 port");
        return Integer.parseInt(m.group(1));
    }

    public static void main(String[] args) throws Exception {
        Path project = Path.of(args.length > 0 ? args[0] : ".").toAbsolutePath();
        StandInServers s = start(project);
        System.out.println("stand-in servers: HTTP " + s.api.base + ", chat udp://127.0.0.1:" + CHAT_PORT);
        Thread.currentThread().join();
    }
}
