// Stand-in for the Pollfish SDK, which no registry serves. Not the real service: a survey shown is opened and completed at once (none while `surveyAvailable` is cleared).
package com.pollfish.main;

import android.app.Activity;

import com.pollfish.classes.SurveyInfo;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;

public class PollFish {
    private static ParamsBuilder params;
    public static boolean surveyAvailable = true;

    public static void initWith(Activity activity, ParamsBuilder paramsBuilder) {
        params = paramsBuilder;
    }

    /**
     * Fires opened and then completed at once with a new SurveyInfo. Real Pollfish only shows its
     * panel here and reports completion after the user finishes a survey.
     */
    public static void show() {
        if (params == null || !surveyAvailable) {
            return;
        }
        if (params.openedListener != null) {
            params.openedListener.onPollfishOpened();
        }
        if (params.completedSurveyListener != null) {
            params.completedSurveyListener.onPollfishSurveyCompleted(new SurveyInfo());
        }
    }

    /**
     * Empty here, while real Pollfish hides its panel.
     */
    public static void hide() {
    }

    public static class ParamsBuilder {
        private PollfishOpenedListener openedListener;
        private PollfishCompletedSurveyListener completedSurveyListener;

        public ParamsBuilder(String apiKey) {
        }

        public ParamsBuilder requestUUID(String requestUUID) {
            return this;
        }

        public ParamsBuilder offerWallMode(boolean offerWallMode) {
            return this;
        }

        public ParamsBuilder rewardMode(boolean rewardMode) {
            return this;
        }

        public ParamsBuilder indicatorPosition(Position position) {
            return this;
        }

        public ParamsBuilder indicatorPadding(int padding) {
            return this;
        }

        public ParamsBuilder pollfishOpenedListener(PollfishOpenedListener listener) {
            this.openedListener = listener;
            return this;
        }

        public ParamsBuilder pollfishCompletedSurveyListener(PollfishCompletedSurveyListener listener) {
            this.completedSurveyListener = listener;
            return this;
        }

        public ParamsBuilder build() {
            return this;
        }
    }
}
