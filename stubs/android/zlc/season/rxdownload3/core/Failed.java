// Stand-in for RxDownload3's zlc.season.rxdownload3.core.Failed: the download stopped with an error.
package zlc.season.rxdownload3.core;

public class Failed extends Status {
}
