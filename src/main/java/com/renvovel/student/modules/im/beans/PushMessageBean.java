package com.renvovel.student.modules.im.beans;

/**
 * The apns part of a pushed activity message; aps.server.data holds the page url.
 */
public class PushMessageBean {

    private ApsBean aps;

    public ApsBean getAps() {
        return aps;
    }

    public static class ApsBean {
        private ServerBean server;

        public ServerBean getServer() {
            return server;
        }
    }

    public static class ServerBean {
        private String data;

        public String getData() {
            return data;
        }
    }
}
