// Stand-in for Xiaomi push (MiPush), which no registry serves. Not the real service: nothing is registered with a server.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
