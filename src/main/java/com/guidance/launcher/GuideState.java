/*
 * A second pair of process-wide static flags for the home-app guidance flow, with plain getters
 * and setters. Both start false, and nothing ties them to GuidanceFlags, so changing one pair
 * leaves the other as it was.
 */
package com.guidance.launcher;

/**
 * 设置默认桌面引导的状态（ScratchGuidanceAppActivity）
 */
public class GuideState {
    // 回到页面时需要再次提示
    private static boolean againGuidePending;
    // 已开始引导用户去设置默认桌面
    private static boolean launcherGuideStarted;

    public static boolean isAgainGuidePending() {
        return againGuidePending;
    }

    public static void setAgainGuidePending(boolean pending) {
        againGuidePending = pending;
    }

    public static boolean isLauncherGuideStarted() {
        return launcherGuideStarted;
    }

    public static void setLauncherGuideStarted(boolean started) {
        launcherGuideStarted = started;
    }
}
