// Stand-in for RxDownload3's zlc.season.rxdownload3.core.Status: the base of a download's states.
package zlc.season.rxdownload3.core;

public class Status {
}
