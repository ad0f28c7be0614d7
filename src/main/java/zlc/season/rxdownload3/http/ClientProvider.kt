/*
 * Declares where the download HTTP layer gets the OkHttpClient that its Retrofit instances run on.
 */
package zlc.season.rxdownload3.http

import okhttp3.OkHttpClient

interface ClientProvider {
    val client: OkHttpClient
}
