// Stand-in for ShareSDK (Mob), which no registry serves. Not the real service: nothing is posted anywhere.
package cn.sharesdk.instagram;

public class Instagram {
    public static final String NAME = "Instagram";
}
