// Stand-in for Facebook Login (com.facebook), not the real service: a login ends at once, by default in success with an identity built from its arguments.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {
    static List<ProfileTracker> trackers = new ArrayList<>();

    public ProfileTracker() {
        trackers.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
        if (!trackers.contains(this)) trackers.add(this);
    }

    public void stopTracking() {
        trackers.remove(this);
    }
}
