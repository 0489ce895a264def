// Stand-in for the Fetch download manager library: com.tonyodev.fetch2.RequestInfo, the changeable
// group and extras of a request.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

/**
 * Fetch's RequestInfo also holds headers, priority and network type.
 */
public class RequestInfo {
    public int groupId;
    public Extras extras;
}
