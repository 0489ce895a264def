// Stand-in for the Fetch download manager library: com.tonyodev.fetch2.Request, what to download
// (url) and where to write it (file path), with a group id and extras.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

import java.io.Serializable;
import java.util.Collections;

/**
 * Unlike Fetch's Request, this one does not extend RequestInfo and has no id.
 */
public class Request implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String url;
    private final String file;
    private int groupId;
    private Extras extras = new Extras(Collections.<String, String>emptyMap());

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    /** A copy of this request pointing at another file. */
    Request withFile(String newFile) {
        Request copy = new Request(url, newFile);
        copy.groupId = groupId;
        copy.extras = extras;
        return copy;
    }
}
