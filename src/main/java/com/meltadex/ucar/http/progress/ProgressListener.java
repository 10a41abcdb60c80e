/*
 * Receives the running byte count, the total content length, and whether the stream has ended.
 */
package com.meltadex.ucar.http.progress;

interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
