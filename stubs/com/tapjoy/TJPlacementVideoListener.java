// Stand-in for the Tapjoy SDK, which no registry serves. Not the real service: it connects at once and every placement is ready at once.
package com.tapjoy;

public interface TJPlacementVideoListener {
    void onVideoStart(TJPlacement placement);

    void onVideoError(TJPlacement placement, String message);

    void onVideoComplete(TJPlacement placement);
}
