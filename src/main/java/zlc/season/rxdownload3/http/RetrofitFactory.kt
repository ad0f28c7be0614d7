/*
 * Builds Retrofit instances for the download service. Each instance uses the client provider taken
 * from DownloadConfig, RxJava2 call adapters and a Gson converter.
 */
package zlc.season.rxdownload3.http

import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import zlc.season.rxdownload3.core.DownloadConfig

object RetrofitFactory {

    private val clientProvider: ClientProvider
    private var defaultBaseUrl = "http://www.example.com"

    init {
        // The provider is captured once, when this object is first used. Later create() calls
        // still read a client from this same provider.
        clientProvider = DownloadConfig.clientProvider
    }

    fun create(baseUrl: String = defaultBaseUrl): Retrofit {
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientProvider.client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

}
