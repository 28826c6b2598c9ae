package com.alrovio.kb.bean;

/**
 * Message sent from a web page to the app through the JavaScript bridge. action is "share" or
 * "backAction"; title and targetUrl describe what to share. It is not a server reply.
 */
public class WebBean1 {

    private String action;
    private String title;
    private String targetUrl;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
