// Stand-in for ShareSDK (Mob), which no registry serves. Not the real service: nothing is posted anywhere.
package cn.sharesdk.whatsapp;

public class WhatsApp {
    public static final String NAME = "WhatsApp";
}
