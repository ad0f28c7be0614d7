// Stand-in for RxDownload3's zlc.season.rxdownload3.core.Downloading: the download is receiving bytes.
package zlc.season.rxdownload3.core;

public class Downloading extends Status {
}
