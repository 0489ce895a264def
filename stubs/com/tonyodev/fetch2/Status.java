// Stand-in for the Fetch download manager library: com.tonyodev.fetch2.Status, a download's state.
package com.tonyodev.fetch2;

public enum Status {
    NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED
}
