package com.obbetia.skyeasy;

/**
 * An EventBus message: a type that receivers switch on, and an optional payload.
 */
public class BaseMsgEvent {
    private String messageType;
    private Object data;

    public BaseMsgEvent(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageType() {
        return messageType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
