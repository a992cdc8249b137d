/*
 * Passes lifecycle events to AndroidApplication. Only ON_START is acted on, by calling
 * onMoveToForeground; calls flagged onAny return without doing anything.
 */
package com.brivono.calculate.areas;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AndroidApplication_LifecycleAdapter implements GeneratedAdapter {

    final AndroidApplication mReceiver;

    AndroidApplication_LifecycleAdapter(AndroidApplication mReceiver) {
        this.mReceiver = mReceiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With no logger the call is made directly; otherwise approveCall, given the method
            // name and call type 1, decides.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
            return;
        }
    }

}
