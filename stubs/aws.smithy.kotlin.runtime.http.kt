// Stand-in for the runtime package aws.smithy.kotlin.runtime.http: HTTP types and an engine over java.net.http.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.future.await
import java.net.URI
import java.util.concurrent.Executors
import java.net.http.HttpClient
import java.net.http.HttpRequest as JdkRequest
import java.net.http.HttpResponse as JdkResponse

/**
 * The SDK's HttpMethod also has HEAD, PATCH and OPTIONS, which this stub lacks.
 */
enum class HttpMethod { GET, POST, PUT, DELETE }

data class HttpStatusCode(val value: Int)
fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

// Names match case-insensitively.
class Headers {
    private val map = LinkedHashMap<String, Pair<String, MutableList<String>>>()
    operator fun get(name: String): String? = map[name.lowercase()]?.second?.joinToString(",")
    operator fun set(name: String, value: String) { map[name.lowercase()] = name to mutableListOf(value) }
    fun setMissing(name: String, value: String) { if (name.lowercase() !in map) set(name, value) }
    fun append(name: String, value: String) { map.getOrPut(name.lowercase()) { name to mutableListOf() }.second += value }
    fun entries(): List<Pair<String, String>> = map.values.flatMap { (n, vs) -> vs.map { n to it } }
    fun copy(): Headers = Headers().also { c -> entries().forEach { (n, v) -> c.append(n, v) } }
}

sealed class HttpBody {
    object Empty : HttpBody()
    class Bytes(val bytes: ByteArray) : HttpBody()
    companion object { fun fromBytes(bytes: ByteArray?): HttpBody = if (bytes == null || bytes.isEmpty()) Empty else Bytes(bytes) }
}

fun HttpBody.readAll(): ByteArray? = (this as? HttpBody.Bytes)?.bytes

class HttpResponse(val status: HttpStatusCode, val headers: Headers = Headers(), val body: HttpBody = HttpBody.Empty)
class HttpRequest(val method: HttpMethod, val url: String, val headers: Headers, val body: HttpBody)
data class HttpCall(val request: HttpRequest, val response: HttpResponse)

interface HttpClientEngine : AutoCloseable { suspend fun roundTrip(context: ExecutionContext, request: HttpRequest): HttpCall }

private val RESTRICTED = setOf("host", "content-length", "connection", "expect", "upgrade")

/**
 * Unlike the SDK's default JVM engine, this one sends through java.net.http over HTTP/1.1 and
 * holds each whole request and response body in memory.
 */
class DefaultHttpEngine : HttpClientEngine {
    private val executor = Executors.newCachedThreadPool { r -> Thread(r, "http-engine").apply { isDaemon = true } }
    private val client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).executor(executor).build()

    @Volatile var isClosed = false
        private set

    override suspend fun roundTrip(context: ExecutionContext, request: HttpRequest): HttpCall {
        check(!isClosed) { "HTTP engine closed" }
        val body = request.body.readAll()?.let { JdkRequest.BodyPublishers.ofByteArray(it) } ?: JdkRequest.BodyPublishers.noBody()
        val builder = JdkRequest.newBuilder(URI(request.url)).method(request.method.name, body)
        request.headers.entries().forEach { (n, v) -> if (n.lowercase() !in RESTRICTED) builder.header(n, v) }
        val response = client.sendAsync(builder.build(), JdkResponse.BodyHandlers.ofByteArray()).await()
        val headers = Headers()
        response.headers().map().forEach { (n, vs) -> if (!n.startsWith(":")) vs.forEach { headers.append(n, it) } }
        return HttpCall(request, HttpResponse(HttpStatusCode(response.statusCode()), headers, HttpBody.fromBytes(response.body())))
    }

    // JDK 17's client has no close(): its threads are released by stopping the executor it runs on.
    override fun close() {
        isClosed = true
        executor.shutdownNow()
    }
}

class SdkHttpClient(val engine: HttpClientEngine) {
    suspend fun call(context: ExecutionContext, request: HttpRequest): HttpCall = engine.roundTrip(context, request)
}
