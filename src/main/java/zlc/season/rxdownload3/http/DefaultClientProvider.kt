/*
 * Supplies an OkHttpClient with a 10-second connect timeout and 15-second read and write timeouts.
 */
package zlc.season.rxdownload3.http

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class DefaultClientProvider : ClientProvider {

    /**
     * The getter builds a fresh client on every access, so each read returns a separate instance.
     */
    override val client: OkHttpClient
        get() = OkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build()

}
