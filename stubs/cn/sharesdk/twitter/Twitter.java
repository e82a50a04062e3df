// Stand-in for ShareSDK (Mob), which no registry serves. Not the real service: nothing is posted anywhere.
package cn.sharesdk.twitter;

public class Twitter {
    public static final String NAME = "Twitter";
}
