// Stand-in for RxDownload3's zlc.season.rxdownload3.core.DownloadConfig (1.2.x) and its Builder: where downloads go
// and whether their records are kept across starts (the "database", here SharedPreferences).
package zlc.season.rxdownload3.core;

import android.content.Context;

import zlc.season.rxdownload3.http.ClientProvider;
import zlc.season.rxdownload3.http.DefaultClientProvider;

public final class DownloadConfig {

    /** The OkHttp client source read by the app's own http/RetrofitFactory, through which downloads run. */
    public static ClientProvider clientProvider = new DefaultClientProvider();

    public static Context context;
    public static boolean enableDb;
    public static String defaultSavePath;

    private DownloadConfig() {
    }

    public static void init(Builder builder) {
        context = builder.context;
        enableDb = builder.enableDb;
        defaultSavePath = builder.defaultPath != null ? builder.defaultPath : context.getFilesDir().getPath();
    }

    public static final class Builder {

        private final Context context;
        private boolean enableDb;
        private String defaultPath;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public static Builder create(Context context) {
            return new Builder(context);
        }

        public Builder enableDb(boolean enable) {
            enableDb = enable;
            return this;
        }

        /** Downloads run on RxJava's io threads here, with or without a service. */
        public Builder enableService(boolean enable) {
            return this;
        }

        /** No notification is shown here. */
        public Builder enableNotification(boolean enable) {
            return this;
        }

        public Builder setDefaultPath(String path) {
            defaultPath = path;
            return this;
        }
    }
}
