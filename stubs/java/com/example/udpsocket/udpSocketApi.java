// Replacement for the udpsocket module's udpSocketApi (not served anywhere): a plain UDP client socket
// with the members UDPProxy calls; state 0 = not connected, 1 = connected (UDPProxy.IS_UNCONNECT/IS_CONNECT).
package com.example.udpsocket;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;

/**
 * Holds at most one connected DatagramSocket: connect closes the old one first, and a failed
 * connect leaves none, so getState then gives 0.
 */
public class udpSocketApi {
    private String ip;
    private int port;
    private String path;
    private Object callBack;
    private DatagramSocket socket;

    public void init(String ip, int port, String path) {
        this.ip = ip;
        this.port = port;
        this.path = path;
    }

    public synchronized boolean connect() {
        try {
            close();
            socket = new DatagramSocket();
            socket.connect(new InetSocketAddress(ip, port));
            return true;
        } catch (Exception e) {
            socket = null;
            return false;
        }
    }

    public boolean reconnect() {
        return connect();
    }

    public synchronized boolean isconnect() {
        return socket != null && socket.isConnected();
    }

    public synchronized boolean close() {
        if (socket == null) return false;
        socket.close();
        socket = null;
        return true;
    }

    public boolean setCallBack(Object callBack) {
        this.callBack = callBack;
        return true;
    }

    public int getState() {
        return isconnect() ? 1 : 0;
    }
}
