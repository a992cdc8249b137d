/*
 * Success flag plus message reported through OnClickResultInterface. Only the message has a
 * getter.
 */
package com.brivono.calculate.areas.model;

public class ResultCheck {
    boolean success;
    String message;

    public ResultCheck(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
