// Stand-in for Firebase Cloud Messaging / Instance ID (only AndroidX versions are served), not the real service: no message comes from a server.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private String from;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(String from, Map<String, String> data, String body) {
        this.from = from;
        this.data = data;
        this.notification = body == null ? null : new Notification(body);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
