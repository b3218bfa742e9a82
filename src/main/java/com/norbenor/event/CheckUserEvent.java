package com.norbenor.event;

/**
 * Holds no fields; an instance carries meaning only through its type.
 */
public class CheckUserEvent {

    public CheckUserEvent() {
    }
}
