// Stand-in for the TapResearch SDK, which no registry serves. Not the real service: the placement is ready at once and its survey wall opens and closes at once.
package com.tapr.sdk;

public class TRPlacement {

    // -1 means the SDK is not ready; the stand-in always is
    public int getPlacementCode() {
        return 0;
    }

    public boolean isSurveyWallAvailable() {
        return true;
    }

    public void showSurveyWall(SurveyListener listener) {
        listener.onSurveyWallOpened();
        listener.onSurveyWallDismissed();
    }
}
