// Stand-in for RxDownload3's zlc.season.rxdownload3.core.Failed: the download stopped with an error.
package zlc.season.rxdownload3.core;

public class Failed extends Status {

    private final Throwable throwable;

    public Failed(Status status, Throwable throwable) {
        super(status);
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
