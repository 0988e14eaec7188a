/*
 * Three nested read-only beans mirror the payload's nesting. A caller walks getAps().getAlert() to
 * reach the title and body, and any level stays null until it is set.
 */
package com.renvovel.student.common.service;

/**
 * The push payload of a chat-server message (its apns_msg): {"aps":{"alert":{"title":..,"body":..}}}.
 */
public class ApnsBean {

    private ApsBean aps;

    public ApsBean getAps() {
        return aps;
    }

    public static class ApsBean {
        private AlertBean alert;

        public AlertBean getAlert() {
            return alert;
        }
    }

    public static class AlertBean {
        private String title;
        private String body;

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
