/*
 * Replacement for the EspTouch library, which no reachable registry serves: one provisioning run.
 */
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {

    /** true: broadcast mode; false: multicast mode. */
    void setPackageBroadcast(boolean broadcast);

    /**
     * Tells the devices on the phone's Wi-Fi the credentials and waits for their answers: until
     * expectTaskResultCount devices have answered (all that answer when it is 0 or less) or the time runs
     * out. No answer gives one result that is not isSuc(); interrupt() gives one that isCancelled().
     */
    List<IEsptouchResult> executeForResults(int expectTaskResultCount);

    /** Ends a running executeForResults. */
    void interrupt();
}
