// Stand-in for the TapResearch SDK, which no registry serves. Not the real service: the placement is ready at once (not while `ready` is cleared) and its survey wall opens and closes at once.
package com.tapr.sdk;

public class TapResearch {
    private static TapResearch instance;
    public static boolean ready = true;

    public static TapResearch getInstance() {
        if (instance == null) {
            instance = new TapResearch();
        }
        return instance;
    }

    public void initPlacement(String placementIdentifier, PlacementListener listener) {
        listener.onPlacementReady(new TRPlacement(ready ? 0 : -1));
    }

    public void setUniqueUserIdentifier(String userIdentifier) {
    }
}
