// Stand-in for the Fetch download manager library: com.tonyodev.fetch2.Error, why a download or a
// rename failed.
package com.tonyodev.fetch2;

public enum Error {
    NONE, UNKNOWN, REQUEST_NOT_SUCCESSFUL, CONNECTION_TIMED_OUT, FILE_NOT_FOUND, REQUEST_DOES_NOT_EXIST,
    FAILED_TO_RENAME_FILE
}
