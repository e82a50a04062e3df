// Stand-in for ShareSDK (Mob), which no registry serves. Not the real service: nothing is posted anywhere.
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";
}
