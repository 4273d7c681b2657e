/*
 * Carries two capability flags and writes them as JSON by hand, for example
 * {"hasUserCenter":false,"hasExitDialog":true}; toString returns the same text, so a log shows the
 * JSON.
 */
package com.taltevel.helper.callback;

/**
 * What the channel offers, reported after init.
 */
public class InitInfo {

    private boolean hasUserCenter;
    private boolean hasExitDialog;

    public InitInfo(boolean hasUserCenter, boolean hasExitDialog) {
        this.hasUserCenter = hasUserCenter;
        this.hasExitDialog = hasExitDialog;
    }

    public String toJSONString() {
        return "{\"hasUserCenter\":" + hasUserCenter + ",\"hasExitDialog\":" + hasExitDialog + "}";
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
