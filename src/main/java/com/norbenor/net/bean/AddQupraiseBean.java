/*
 * Plain holder for an untyped payload, a message and a nullable status.
 */
package com.norbenor.net.bean;

import java.io.Serializable;

public class AddQupraiseBean implements Serializable {

    public Object data;
    public String message;
    public Boolean status;

}
