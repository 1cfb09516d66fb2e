// Stand-in for the runtime package aws.smithy.kotlin.runtime.http.operation: building and running an operation.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.auth.*
import aws.smithy.kotlin.runtime.collections.*
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.net.URI
import kotlin.reflect.KClass
import kotlinx.coroutines.*

interface HttpSerializer<T> {
    interface NonStreaming<T> : HttpSerializer<T> { fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder }
}

interface HttpDeserializer<T> {
    interface NonStreaming<T> : HttpDeserializer<T> { fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): T }
}

interface Middleware { suspend fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder) }

/**
 * The SDK's interceptors have hooks for every stage from before serialization to after execution;
 * only these two exist here, and attempt calls nothing else.
 */
interface HttpInterceptor {
    fun modifyBeforeSigning(context: ExecutionContext, request: HttpRequestBuilder) {}
    fun readBeforeTransmit(context: ExecutionContext, request: HttpRequest) {}
}

class Endpoint(val url: String)
fun interface EndpointResolver { suspend fun resolve(context: ExecutionContext): Endpoint }

class OperationAuthConfig(
    val authSchemeResolver: AuthSchemeResolver,
    val configuredAuthSchemes: Map<AuthSchemeId, AuthScheme>,
    val identityProviderConfig: IdentityProviderConfig,
)

interface RetryStrategy { val maxAttempts: Int; fun delayMillis(attempt: Int): Long }

// Exponential backoff, capped at 20 s.
class StandardRetryStrategy(override val maxAttempts: Int = 3, val baseDelayMillis: Long = 20) : RetryStrategy {
    /**
     * The SDK's standard strategy adds jitter and a retry token bucket; this backoff has neither,
     * so every client waits the same fixed delays.
     */
    override fun delayMillis(attempt: Int) = minOf(20_000L, baseDelayMillis shl minOf(attempt - 1, 20))
}

fun interface RetryPolicy { fun isRetryable(error: Throwable): Boolean }

interface TelemetryProvider { companion object { val None: TelemetryProvider = object : TelemetryProvider {} } }
class OperationMetrics(val scope: String, val provider: TelemetryProvider)
object OperationAttributes {
    val Attempt = AttributeKey<Int>("Attempt")
    val MaxAttempts = AttributeKey<Int>("MaxAttempts")
    val OperationName = AttributeKey<String>("OperationName")
    val ServiceName = AttributeKey<String>("ServiceName")
}

class SdkHttpOperationBuilder<I : Any, O : Any>(inputType: KClass<I>, outputType: KClass<O>) {
    lateinit var serializeWith: HttpSerializer.NonStreaming<I>
    lateinit var deserializeWith: HttpDeserializer.NonStreaming<O>
    lateinit var operationName: String
    lateinit var serviceName: String
    val telemetry = Telemetry()
    val execution = Execution()
    class Telemetry {
        var provider = TelemetryProvider.None
        var scope = ""
        var metrics: OperationMetrics? = null
        var attributes = attributesOf {}
    }
    class Execution {
        lateinit var auth: OperationAuthConfig
        lateinit var endpointResolver: EndpointResolver
        var retryStrategy: RetryStrategy = StandardRetryStrategy()
        var retryPolicy: RetryPolicy = RetryPolicy { false }
    }

    fun build() = SdkHttpOperation(serializeWith, deserializeWith, execution, ExecutionContext().apply {
        set(OperationAttributes.OperationName, operationName)
        set(OperationAttributes.ServiceName, serviceName)
    })
}

class SdkHttpOperation<I, O> internal constructor(
    internal val serializer: HttpSerializer.NonStreaming<I>,
    internal val deserializer: HttpDeserializer.NonStreaming<O>,
    internal val execution: SdkHttpOperationBuilder.Execution,
    val context: ExecutionContext,
) {
    val interceptors = mutableListOf<HttpInterceptor>()
    internal val middleware = mutableListOf<Middleware>()
    fun install(middleware: Middleware) { this.middleware += middleware }
}

suspend fun <I, O> SdkHttpOperation<I, O>.roundTrip(client: SdkHttpClient, input: I): O {
    val request = serializer.serialize(context, input)
    val strategy = execution.retryStrategy
    context[OperationAttributes.MaxAttempts] = strategy.maxAttempts
    var attempt = 1
    while (true) {
        context[OperationAttributes.Attempt] = attempt
        try {
            return attempt(client, request.copy())
        } catch (e: Throwable) {
            if (e is CancellationException || attempt >= strategy.maxAttempts || !execution.retryPolicy.isRetryable(e)) throw e
            delay(strategy.delayMillis(attempt++))
        }
    }
}

private suspend fun <I, O> SdkHttpOperation<I, O>.attempt(client: SdkHttpClient, request: HttpRequestBuilder): O {
    middleware.forEach { it.modifyRequest(context, request) }
    val endpoint = URI(execution.endpointResolver.resolve(context).url)
    request.url.scheme = endpoint.scheme ?: error("Bad endpoint $endpoint")
    request.url.host = endpoint.host ?: error("Bad endpoint $endpoint")
    request.url.port = endpoint.port.takeIf { it != -1 }
    request.url.path.encoded = endpoint.rawPath.orEmpty().trimEnd('/') + request.url.path.encoded
    interceptors.forEach { it.modifyBeforeSigning(context, request) }

    val auth = execution.auth
    val option = auth.authSchemeResolver.resolve(context).firstOrNull { it.schemeId in auth.configuredAuthSchemes }
        ?: error("No configured auth scheme")
    val identity = auth.identityProviderConfig.identityProviderForScheme(option.schemeId).resolve(context)
    auth.configuredAuthSchemes.getValue(option.schemeId).sign(context, request, identity)

    val built = request.build()
    interceptors.forEach { it.readBeforeTransmit(context, built) }
    val call = client.call(context, built)
    return deserializer.deserialize(context, call, call.response.body.readAll())
}
