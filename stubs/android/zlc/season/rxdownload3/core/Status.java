// Stand-in for RxDownload3's zlc.season.rxdownload3.core.Status: the base of a download's states, with its progress.
package zlc.season.rxdownload3.core;

public class Status {

    private final long downloadSize;
    private final long totalSize;

    public Status(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public Status(Status status) {
        this(status.downloadSize, status.totalSize);
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    /** -1 while the size is unknown. */
    public long getTotalSize() {
        return totalSize;
    }
}
