/*
 * Two process-wide static flags for the home-app guidance flow, with plain getters and setters.
 * Both start false and are lost when the process ends.
 */
package com.guidance.launcher;

/**
 * 设置默认桌面引导的状态（ScratchGuidanceActivity）
 */
public class GuidanceFlags {
    // 回到页面时需要再次提示
    private static boolean againGuideNeeded;
    // 已引导用户去设置默认桌面
    private static boolean guideArmed;

    public static boolean isAgainGuideNeeded() {
        return againGuideNeeded;
    }

    public static void setAgainGuideNeeded(boolean needed) {
        againGuideNeeded = needed;
    }

    public static boolean isGuideArmed() {
        return guideArmed;
    }

    public static void setGuideArmed(boolean armed) {
        guideArmed = armed;
    }
}
