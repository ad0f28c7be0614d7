// Stand-in for RxDownload3's zlc.season.rxdownload3.core.Succeed: the file is complete in its folder.
package zlc.season.rxdownload3.core;

public class Succeed extends Status {
}
