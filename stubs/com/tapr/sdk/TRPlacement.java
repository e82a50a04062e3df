// Stand-in for the TapResearch SDK, which no registry serves. Not the real service: the placement is ready at once (not while `ready` is cleared) and its survey wall opens and closes at once.
package com.tapr.sdk;

public class TRPlacement {
    private int placementCode;

    TRPlacement(int placementCode) {
        this.placementCode = placementCode;
    }

    // -1 means the SDK is not ready
    public int getPlacementCode() {
        return placementCode;
    }

    public boolean isSurveyWallAvailable() {
        return true;
    }

    public void showSurveyWall(SurveyListener listener) {
        listener.onSurveyWallOpened();
        listener.onSurveyWallDismissed();
    }
}
