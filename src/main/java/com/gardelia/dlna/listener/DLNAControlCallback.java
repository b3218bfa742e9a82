package com.gardelia.dlna.listener;

import org.fourthline.cling.model.action.ActionInvocation;

/**
 * Result of a control action on the renderer, delivered on the main thread.
 */
public interface DLNAControlCallback {
    void onSuccess(ActionInvocation invocation);

    void onReceived(ActionInvocation invocation, Object... extra);

    /**
     * errorCode is the invocation's failure code; -1 for failures raised by DLNAPlayer itself.
     */
    void onFailure(ActionInvocation invocation, int errorCode, String errorMsg);
}
