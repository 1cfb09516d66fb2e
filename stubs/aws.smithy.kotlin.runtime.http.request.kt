// Stand-in for the runtime package aws.smithy.kotlin.runtime.http.request: the request builder.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.*

class PathBuilder { var encoded = "" }
/**
 * Unlike the SDK's UrlBuilder, this has no query parameters or fragment.
 */
class UrlBuilder {
    var scheme = "https"
    var host = ""
    var port: Int? = null
    val path = PathBuilder()
    override fun toString(): String = "$scheme://$host${port?.let { ":$it" } ?: ""}${path.encoded.ifEmpty { "/" }}"
}

class HttpRequestBuilder {
    var method: HttpMethod = HttpMethod.GET
    val url = UrlBuilder()
    val headers = Headers()
    var body: HttpBody = HttpBody.Empty

    fun build(): HttpRequest = HttpRequest(method, url.toString(), headers.copy(), body)

    fun copy(): HttpRequestBuilder = HttpRequestBuilder().also { c ->
        c.method = method
        c.body = body
        c.url.apply { scheme = url.scheme; host = url.host; port = url.port; path.encoded = url.path.encoded }
        headers.entries().forEach { (n, v) -> c.headers.append(n, v) }
    }
}
