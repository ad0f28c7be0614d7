// Stand-in for RxDownload3's zlc.season.rxdownload3.core.Waiting: the download is queued, not yet receiving.
package zlc.season.rxdownload3.core;

public class Waiting extends Status {
}
