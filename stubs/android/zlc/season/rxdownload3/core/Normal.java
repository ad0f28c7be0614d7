// Stand-in for RxDownload3's zlc.season.rxdownload3.core.Normal: the download is not started.
package zlc.season.rxdownload3.core;

public class Normal extends Status {
}
