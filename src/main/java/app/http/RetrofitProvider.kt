/*
 * Creates Retrofit service implementations that share the base URL, the singleton OkHttpClient,
 * Gson conversion and RxJava 3 call adapters.
 */
package app.http

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider {
    companion object {
        private val builder: Retrofit.Builder =
            Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .client(HttpClientHolder.getInstance().getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())

        /**
         * Each call builds a fresh Retrofit from the shared builder; create is an alias for this
         * method.
         */
        fun <T> createService(clazz: Class<T>): T {
            return builder.build().create(clazz)
        }

        fun <T> create(clazz: Class<T>): T = createService(clazz)
    }
}
