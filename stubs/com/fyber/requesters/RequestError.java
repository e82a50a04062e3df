// Stand-in for the Fyber SDK, which no registry serves. Not the real service: no offers are fetched.
package com.fyber.requesters;

public class RequestError {
    private String description;

    public RequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
