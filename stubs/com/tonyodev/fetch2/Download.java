// Stand-in for the Fetch download manager library: com.tonyodev.fetch2.Download, the record of one
// download. Fetch hands out copies, so a Download seen by callers does not change afterwards.
package com.tonyodev.fetch2;

import android.net.Uri;

import com.tonyodev.fetch2core.Extras;

import java.io.File;
import java.io.Serializable;

/**
 * A serializable class here; in Fetch, Download is an interface that is also Parcelable.
 */
public class Download implements Serializable {
    private static final long serialVersionUID = 1L;

    final int id;
    final long created;
    Request request;
    Status status = Status.QUEUED;
    long total = -1L;
    long downloaded;
    /** Bumped whenever the running transfer must stop; a transfer works only while it matches. */
    transient int token;

    Download(int id, Request request, long created) {
        this.id = id;
        this.request = request;
        this.created = created;
    }

    Download copy() {
        Download copy = new Download(id, request, created);
        copy.status = status;
        copy.total = total;
        copy.downloaded = downloaded;
        return copy;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return request.getUrl();
    }

    public String getFile() {
        return request.getFile();
    }

    /** A file: URI, built on demand because Uri is not serializable. */
    public Uri getFileUri() {
        return Uri.fromFile(new File(request.getFile()));
    }

    public int getGroup() {
        return request.getGroupId();
    }

    public Status getStatus() {
        return status;
    }

    /** Milliseconds since the epoch. */
    public long getCreated() {
        return created;
    }

    /** Bytes, or -1 while unknown. */
    public long getTotal() {
        return total;
    }

    /** Percent, 0-100, or -1 while the size is unknown. */
    public int getProgress() {
        if (status == Status.COMPLETED) {
            return 100;
        }
        return total > 0 ? (int) Math.min(100, downloaded * 100 / total) : -1;
    }

    public Request getRequest() {
        return request;
    }

    public Extras getExtras() {
        return request.getExtras();
    }
}
