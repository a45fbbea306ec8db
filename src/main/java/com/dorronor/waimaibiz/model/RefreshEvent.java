package com.dorronor.waimaibiz.model;

/**
 * Posted on EventBus to ask the list whose key this is to reload.
 */
public class RefreshEvent {
    public final String key;

    public RefreshEvent(String key) {
        this.key = key;
    }
}
