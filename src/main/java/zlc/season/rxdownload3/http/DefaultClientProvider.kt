package zlc.season.rxdownload3.http

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class DefaultClientProvider : ClientProvider {

    /**
     * The getter builds a new client on every read.
     */
    override val client: OkHttpClient
        get() = OkHttpClient().newBuilder()
                .a(10, TimeUnit.SECONDS)
                .b(15, TimeUnit.SECONDS)
                .c(15, TimeUnit.SECONDS)
                .build()

}
