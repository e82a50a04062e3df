// Stand-in for ShareSDK (Mob), which no registry serves. Not the real service: nothing is posted anywhere.
package cn.sharesdk.telegram;

public class Telegram {
    public static final String NAME = "Telegram";
}
