/*
 * Rewrites a request's scheme, host and port from a routing header while keeping its path and
 * query, so one Retrofit base URL can reach another server. The header is removed before the
 * request goes on.
 */
package app.http

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HostRouteInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val originalHttpUrl = originalRequest.url
        val builder = originalRequest.newBuilder()
        val urlNameList = originalRequest.headers("urlName")
        if (urlNameList.isNotEmpty()) {
            builder.removeHeader("urlName")
            var baseUrl: HttpUrl? = null
            // Only the first urlName value is checked. For example, a request tagged wxapi with
            // path /sns/a and query b=1 keeps that path and query, but its host becomes
            // api.weixin.qq.com over https.
            if ("wxapi" == urlNameList[0]) {
                // The system property "app.http.wxapiUrl" points it at another server.
                baseUrl = (System.getProperty("app.http.wxapiUrl") ?: "https://api.weixin.qq.com").toHttpUrlOrNull()
            }
            // Any other name leaves the URL as it is.
            if (baseUrl == null) {
                // This is reached for unknown names or an unparsable override, and the header has
                // still been removed.
                return chain.proceed(builder.build())
            }
            val newHttpUrl = originalHttpUrl.newBuilder()
                .scheme(baseUrl.scheme)
                .host(baseUrl.host)
                .port(baseUrl.port)
                .build()
            val requestBuilder = builder
                .url(newHttpUrl)
                .build()
            return chain.proceed(requestBuilder)
        }
        return chain.proceed(originalRequest)
    }
}
