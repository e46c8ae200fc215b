/*
 * OkHttp interceptor that rewrites each outgoing URL from the mutable baseUrl, keeping the
 * request's query, method, headers and body.
 */
package app.network.interceptor

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

// Sends each request to the scheme, host and port of baseUrl, with baseUrl's path put before the request's path
class BaseUrlInterceptor : Interceptor {

    /**
     * Volatile, so a value written on one thread is seen by requests running on other threads. A
     * value that does not parse leaves requests unchanged.
     */
    @Volatile var baseUrl: String = ""

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        val newUrl = HttpUrl.parse(baseUrl)
            ?: return chain.proceed(request)

        val oldHttpUrl = request.url()

        val mergedPath = newUrl.encodedPathSegments().filter { it.isNotEmpty() } + oldHttpUrl.encodedPathSegments()

        val url = oldHttpUrl
            .newBuilder()
            .scheme(newUrl.scheme())
            .host(newUrl.host())
            .port(newUrl.port())
            .apply {
                // Removes one leading segment for each original segment, which clears the old path
                // before the merged path is added.
                oldHttpUrl.pathSegments().forEach { _ -> removePathSegment(0) }
                addEncodedPathSegments(mergedPath.joinToString(separator = "/"))
            }
            .build()

        val builder = request.newBuilder()
            .url(url)

        return chain.proceed(builder.build())
    }
}
