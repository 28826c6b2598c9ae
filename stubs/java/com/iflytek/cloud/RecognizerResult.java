package com.iflytek.cloud;

/**
 * Stand-in for one result of the speech SDK's recogniser: the result as a JSON string.
 */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
