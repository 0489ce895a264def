// Stand-in for the Fetch download manager library: com.tonyodev.fetch2core.DownloadBlock, one part
// of a split transfer. This stand-in moves each file over a single connection, so it never makes one.
package com.tonyodev.fetch2core;

/**
 * Empty here, while Fetch's DownloadBlock exposes the block position and byte range.
 */
public interface DownloadBlock {
}
