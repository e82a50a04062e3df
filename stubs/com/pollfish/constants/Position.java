// Stand-in for the Pollfish SDK, which no registry serves. Not the real service: a survey shown is opened and completed at once.
package com.pollfish.constants;

public enum Position {
    TOP_RIGHT
}
