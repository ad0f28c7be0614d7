// Stand-in for RxDownload3's zlc.season.rxdownload3.RxDownload (1.2.x): downloads a URL over HTTP into
// DownloadConfig's folder (file name = the URL's last path segment), reporting its Status, and keeps a record of
// each finished download.
package zlc.season.rxdownload3;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Response;
import zlc.season.rxdownload3.core.DownloadConfig;
import zlc.season.rxdownload3.core.Downloading;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Normal;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;
import zlc.season.rxdownload3.core.Waiting;
import zlc.season.rxdownload3.http.DownloadService;
import zlc.season.rxdownload3.http.RetrofitFactory;

public final class RxDownload {

    /** Records when the database is off. */
    private static final Set<String> memoryRecords = new HashSet<>();

    private RxDownload() {
    }

    /** Emits the download's states; with autoStart it downloads now (or reports Succeed when the file is there). */
    public static Flowable<Status> create(final String url, final boolean autoStart) {
        return Flowable.create((FlowableEmitter<Status> emitter) -> {
            File file = new File(DownloadConfig.defaultSavePath, fileName(url));
            if (hasRecord(url) && file.exists()) {
                emitter.onNext(new Succeed());
            } else {
                emitter.onNext(new Normal());
                if (autoStart) {
                    emitter.onNext(new Waiting());
                    download(url, file, emitter);
                }
            }
            // Completes after this single attempt, unlike the library, whose status stream stays
            // open to report later state changes of the same download.
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    public static Maybe<Boolean> isExists(String url) {
        return Maybe.fromCallable(() -> hasRecord(url)).subscribeOn(Schedulers.io());
    }

    /** Removes the record of url; the file stays. */
    public static Maybe<Object> delete(String url) {
        return Maybe.fromCallable(() -> {
            synchronized (memoryRecords) {
                memoryRecords.remove(url);
            }
            if (prefs() != null) {
                prefs().edit().remove(url).apply();
            }
            return (Object) url;
        }).subscribeOn(Schedulers.io());
    }

    private static void download(String url, File file, FlowableEmitter<Status> emitter) {
        File tmp = new File(file.getPath() + ".download");
        try {
            String base = HttpUrl.get(url).resolve("/").toString();
            DownloadService service = RetrofitFactory.INSTANCE.create(base).create(DownloadService.class);
            // Always one request from byte 0: the library can fetch a file in ranged pieces and
            // resume a partial download, while here a failed transfer starts over.
            Response<ResponseBody> response = service.download("bytes=0-", url).blockingGet();
            if (response == null || !response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + (response == null ? "no response" : response.code()) + " for " + url);
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            long done = 0;
            file.getParentFile().mkdirs();
            long lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long percent = total > 0 ? done * 100 / total : done >> 16;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // Downloading carries no byte counts here, while the library's statuses
                        // report the downloaded and total size, so a progress bar has nothing to
                        // read.
                        emitter.onNext(new Downloading());
                    }
                }
            }
            if (file.exists() && !file.delete() || !tmp.renameTo(file)) {
                throw new IOException("cannot move the download to " + file);
            }
            addRecord(url);
            emitter.onNext(new Succeed());
        } catch (Exception e) {
            tmp.delete();
            emitter.onNext(new Failed());
        }
    }

    /** The URL's last path segment, without query or fragment. */
    private static String fileName(String url) {
        String path = url;
        int cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static boolean hasRecord(String url) {
        synchronized (memoryRecords) {
            if (memoryRecords.contains(url)) {
                return true;
            }
        }
        return prefs() != null && prefs().contains(url);
    }

    private static void addRecord(String url) {
        if (prefs() != null) {
            prefs().edit().putString(url, fileName(url)).apply();
        } else {
            synchronized (memoryRecords) {
                memoryRecords.add(url);
            }
        }
    }

    private static SharedPreferences prefs() {
        return DownloadConfig.enableDb ? DownloadConfig.context.getSharedPreferences("rxdownload3", Context.MODE_PRIVATE) : null;
    }
}
