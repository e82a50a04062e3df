// Stand-in for Facebook Login (com.facebook), not the real service: a login ends at once, by default in success with an identity built from its arguments.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    // the stand-in login reports at once, so no activity result is waiting here
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
