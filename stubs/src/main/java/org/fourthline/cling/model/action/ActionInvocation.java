// Stand-in for cling's ActionInvocation (org.fourthline.cling:cling-core, not on Maven Central): one UPnP
// action call on a device service, with its named input and output values and, when it failed, the UPnP
// error code and description.
package org.fourthline.cling.model.action;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActionInvocation {
    private final String actionName;
    private final Map<String, Object> input = new LinkedHashMap<>();
    private final Map<String, Object> output = new LinkedHashMap<>();
    private int failureCode;
    private String failureMessage;

    public ActionInvocation(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }

    public void setInput(String name, Object value) {
        input.put(name, value);
    }

    public Object getInput(String name) {
        return input.get(name);
    }

    public void setOutput(String name, Object value) {
        output.put(name, value);
    }

    public Object getOutput(String name) {
        return output.get(name);
    }

    public void setFailure(int code, String message) {
        failureCode = code;
        failureMessage = message;
    }

    /** 0 while the action has not failed. */
    public int getFailureCode() {
        return failureCode;
    }

    public String getFailureMessage() {
        return failureMessage;
    }

    @Override
    public String toString() {
        return "(ActionInvocation) " + actionName + " in=" + input + " out=" + output
                + (failureCode == 0 ? "" : " failure=" + failureCode + " " + failureMessage);
    }
}
