/*
 * Defines the public EVS client contract and its configuration. The companion invoke applies the
 * caller's block to a fresh Config.Builder, builds an immutable Config and passes it to
 * DefaultEvsClient; the auth, identity and endpoint adapters each take that Config. Defaults are
 * settled once in Config's constructor: an unset credentials provider and HTTP engine are created
 * there and marked managed, and unset retry, telemetry and log settings get library defaults.
 * Operations are suspend calls, each taking one request type and returning its response type, and
 * the client must be closed after use.
 */
package aws.sdk.kotlin.services.evs

import aws.sdk.kotlin.runtime.auth.credentials.EnvironmentCredentialsProvider
import aws.sdk.kotlin.services.evs.model.CreateEnvironmentHostRequest
import aws.sdk.kotlin.services.evs.model.CreateEnvironmentHostResponse
import aws.sdk.kotlin.services.evs.model.CreateEnvironmentRequest
import aws.sdk.kotlin.services.evs.model.CreateEnvironmentResponse
import aws.sdk.kotlin.services.evs.model.DeleteEnvironmentHostRequest
import aws.sdk.kotlin.services.evs.model.DeleteEnvironmentHostResponse
import aws.sdk.kotlin.services.evs.model.DeleteEnvironmentRequest
import aws.sdk.kotlin.services.evs.model.DeleteEnvironmentResponse
import aws.sdk.kotlin.services.evs.model.GetEnvironmentRequest
import aws.sdk.kotlin.services.evs.model.GetEnvironmentResponse
import aws.sdk.kotlin.services.evs.model.ListEnvironmentHostsRequest
import aws.sdk.kotlin.services.evs.model.ListEnvironmentHostsResponse
import aws.sdk.kotlin.services.evs.model.ListEnvironmentVlansRequest
import aws.sdk.kotlin.services.evs.model.ListEnvironmentVlansResponse
import aws.sdk.kotlin.services.evs.model.ListEnvironmentsRequest
import aws.sdk.kotlin.services.evs.model.ListEnvironmentsResponse
import aws.sdk.kotlin.services.evs.model.ListTagsForResourceRequest
import aws.sdk.kotlin.services.evs.model.ListTagsForResourceResponse
import aws.sdk.kotlin.services.evs.model.TagResourceRequest
import aws.sdk.kotlin.services.evs.model.TagResourceResponse
import aws.sdk.kotlin.services.evs.model.UntagResourceRequest
import aws.sdk.kotlin.services.evs.model.UntagResourceResponse
import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.auth.awssigning.CredentialsProvider
import aws.smithy.kotlin.runtime.awsprotocol.AwsRetryPolicy
import aws.smithy.kotlin.runtime.client.IdempotencyTokenProvider
import aws.smithy.kotlin.runtime.client.LogMode
import aws.smithy.kotlin.runtime.http.DefaultHttpEngine
import aws.smithy.kotlin.runtime.http.HttpClientEngine
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.operation.HttpInterceptor
import aws.smithy.kotlin.runtime.http.operation.RetryPolicy
import aws.smithy.kotlin.runtime.http.operation.RetryStrategy
import aws.smithy.kotlin.runtime.http.operation.StandardRetryStrategy
import aws.smithy.kotlin.runtime.http.operation.TelemetryProvider
import aws.smithy.kotlin.runtime.io.manage

/**
 * A client for the Elastic VMware Service. Made with `EvsClient { region = ...; ... }`; close it when done.
 */
public interface EvsClient : AutoCloseable {
    /**
     * Fixed at construction: Config has only vals, so settings cannot change for a live client.
     */
    public val config: Config

    public companion object {
        /**
         * Each call gets its own Builder, so clients never share builder state; Builder.build is
         * internal and Config's constructor is private, so this is the only public path to a
         * Config.
         */
        public operator fun invoke(block: Config.Builder.() -> Unit): EvsClient =
            DefaultEvsClient(Config.Builder().apply(block).build())
    }

    /**
     * What the client reads. The HTTP engine and the credentials provider that the library creates
     * itself when none is given are marked managed, so close() releases them; caller-supplied ones are not.
     */
    public class Config private constructor(builder: Builder) {
        /**
         * Both region and endpointUrl are nullable; EndpointResolverAdapter uses endpointUrl
         * first, falls back to region only when endpointUrl is null, and throws when both are
         * null.
         */
        public val region: String? = builder.region
        public val endpointUrl: String? = builder.endpointUrl
        /**
         * Evaluated while Config is constructed, so an unset provider yields an
         * EnvironmentCredentialsProvider at client creation, not at the first call; manage()
         * registers it for release on close.
         */
        public val credentialsProvider: CredentialsProvider = builder.credentialsProvider ?: EnvironmentCredentialsProvider().manage()
        /**
         * A caller-supplied engine bypasses manage() and stays the caller's to close.
         */
        public val httpClient: HttpClientEngine = builder.httpClient ?: DefaultHttpEngine().manage()
        public val authSchemes: List<AuthScheme> = builder.authSchemes
        public val interceptors: List<HttpInterceptor> = builder.interceptors
        /**
         * A null builder value picks a new StandardRetryStrategy here, one per Config, and the
         * retry policy below falls back to AwsRetryPolicy the same way.
         */
        public val retryStrategy: RetryStrategy = builder.retryStrategy ?: StandardRetryStrategy()
        public val retryPolicy: RetryPolicy = builder.retryPolicy ?: AwsRetryPolicy()
        public val telemetryProvider: TelemetryProvider = builder.telemetryProvider ?: TelemetryProvider.None
        public val logMode: LogMode = builder.logMode ?: LogMode.Default
        /**
         * No default: this stays null when unset.
         */
        public val idempotencyTokenProvider: IdempotencyTokenProvider? = builder.idempotencyTokenProvider
        /**
         * Non-null; the Builder starts it at "Evs".
         */
        public val clientName: String = builder.clientName
        public val applicationId: String? = builder.applicationId

        @SdkDsl
        public class Builder {
            public var region: String? = null
            public var endpointUrl: String? = null
            public var credentialsProvider: CredentialsProvider? = null
            public var httpClient: HttpClientEngine? = null
            /**
             * The two lists default to empty rather than null, so Config copies them without a
             * fallback.
             */
            public var authSchemes: List<AuthScheme> = emptyList()
            public var interceptors: List<HttpInterceptor> = emptyList()
            public var retryStrategy: RetryStrategy? = null
            public var retryPolicy: RetryPolicy? = null
            public var telemetryProvider: TelemetryProvider? = null
            public var logMode: LogMode? = null
            public var idempotencyTokenProvider: IdempotencyTokenProvider? = null
            public var clientName: String = "Evs"
            public var applicationId: String? = null

            internal fun build(): Config = Config(this)
        }
    }

    /**
     * Every operation suspends, so callers need a coroutine; Example uses runBlocking.
     */
    public suspend fun createEnvironment(input: CreateEnvironmentRequest): CreateEnvironmentResponse
    public suspend fun createEnvironmentHost(input: CreateEnvironmentHostRequest): CreateEnvironmentHostResponse
    public suspend fun deleteEnvironment(input: DeleteEnvironmentRequest): DeleteEnvironmentResponse
    public suspend fun deleteEnvironmentHost(input: DeleteEnvironmentHostRequest): DeleteEnvironmentHostResponse
    public suspend fun getEnvironment(input: GetEnvironmentRequest): GetEnvironmentResponse
    public suspend fun listEnvironmentHosts(input: ListEnvironmentHostsRequest): ListEnvironmentHostsResponse
    public suspend fun listEnvironmentVlans(input: ListEnvironmentVlansRequest): ListEnvironmentVlansResponse
    public suspend fun listEnvironments(input: ListEnvironmentsRequest): ListEnvironmentsResponse
    public suspend fun listTagsForResource(input: ListTagsForResourceRequest): ListTagsForResourceResponse
    public suspend fun tagResource(input: TagResourceRequest): TagResourceResponse
    public suspend fun untagResource(input: UntagResourceRequest): UntagResourceResponse

    /**
     * Overrides AutoCloseable.close so the client works with use { }, as Example shows.
     */
    override fun close()
}
