// Stand-in for the TapResearch SDK, which no registry serves. Not the real service: the placement is ready at once and its survey wall opens and closes at once.
package com.tapr.sdk;

public interface PlacementListener {
    void onPlacementReady(TRPlacement placement);
}
