package com.fenverex.apps.channel.model;

/**
 * The one EventBus event. message names the event; the other fields carry its data and stay at
 * their defaults when a constructor does not set them.
 */
public class MessageEvent {
    public String message;
    public String content;
    public Long state;
    public int position;
    public int id;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, String content) {
        this.message = message;
        this.content = content;
    }

    public MessageEvent(String message, Long state) {
        this.message = message;
        this.state = state;
    }

    public MessageEvent(String message, Long state, String content) {
        this.message = message;
        this.state = state;
        this.content = content;
    }

    public MessageEvent(String message, int position) {
        this.message = message;
        this.position = position;
    }

    public MessageEvent(String message, int position, int id) {
        this.message = message;
        this.position = position;
        this.id = id;
    }
}
