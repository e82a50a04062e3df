// Stand-in for the Pollfish SDK, which no registry serves. Not the real service: a survey shown is opened and completed at once.
package com.pollfish.interfaces;

import com.pollfish.classes.SurveyInfo;

public interface PollfishReceivedSurveyListener {
    void onPollfishSurveyReceived(SurveyInfo surveyInfo);
}
