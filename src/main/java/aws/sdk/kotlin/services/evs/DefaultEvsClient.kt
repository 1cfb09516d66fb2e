/*
 * Turns each EVS API call into an HTTP operation: the request goes through the operation's
 * serializer, then the signing, retry, protocol and user-agent pipeline, then over the shared HTTP
 * client, and the reply comes back through the matching deserializer. All eleven operation methods
 * follow the same steps in the same order. They build the operation, fill its execution context
 * with client defaults, install middleware and interceptors, then call roundTrip. The auth scheme
 * map, adapters, metrics, user-agent metadata and HTTP client wrapper are built once per client
 * and shared by every call, and close releases the resources that init registered.
 */
package aws.sdk.kotlin.services.evs

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.runtime.http.ApiMetadata
import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.sdk.kotlin.runtime.http.interceptors.AwsSpanInterceptor
import aws.sdk.kotlin.runtime.http.interceptors.businessmetrics.AwsBusinessMetric
import aws.sdk.kotlin.runtime.http.interceptors.businessmetrics.BusinessMetricsInterceptor
import aws.sdk.kotlin.runtime.http.middleware.AwsRetryHeaderMiddleware
import aws.sdk.kotlin.runtime.http.middleware.RecursionDetection
import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.services.evs.auth.EvsAuthSchemeProviderAdapter
import aws.sdk.kotlin.services.evs.auth.EvsIdentityProviderConfigAdapter
import aws.sdk.kotlin.services.evs.endpoints.internal.EndpointResolverAdapter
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
import aws.sdk.kotlin.services.evs.serde.CreateEnvironmentHostOperationDeserializer
import aws.sdk.kotlin.services.evs.serde.CreateEnvironmentHostOperationSerializer
import aws.sdk.kotlin.services.evs.serde.CreateEnvironmentOperationDeserializer
import aws.sdk.kotlin.services.evs.serde.CreateEnvironmentOperationSerializer
import aws.sdk.kotlin.services.evs.serde.DeleteEnvironmentHostOperationDeserializer
import aws.sdk.kotlin.services.evs.serde.DeleteEnvironmentHostOperationSerializer
import aws.sdk.kotlin.services.evs.serde.DeleteEnvironmentOperationDeserializer
import aws.sdk.kotlin.services.evs.serde.DeleteEnvironmentOperationSerializer
import aws.sdk.kotlin.services.evs.serde.GetEnvironmentOperationDeserializer
import aws.sdk.kotlin.services.evs.serde.GetEnvironmentOperationSerializer
import aws.sdk.kotlin.services.evs.serde.ListEnvironmentHostsOperationDeserializer
import aws.sdk.kotlin.services.evs.serde.ListEnvironmentHostsOperationSerializer
import aws.sdk.kotlin.services.evs.serde.ListEnvironmentVlansOperationDeserializer
import aws.sdk.kotlin.services.evs.serde.ListEnvironmentVlansOperationSerializer
import aws.sdk.kotlin.services.evs.serde.ListEnvironmentsOperationDeserializer
import aws.sdk.kotlin.services.evs.serde.ListEnvironmentsOperationSerializer
import aws.sdk.kotlin.services.evs.serde.ListTagsForResourceOperationDeserializer
import aws.sdk.kotlin.services.evs.serde.ListTagsForResourceOperationSerializer
import aws.sdk.kotlin.services.evs.serde.TagResourceOperationDeserializer
import aws.sdk.kotlin.services.evs.serde.TagResourceOperationSerializer
import aws.sdk.kotlin.services.evs.serde.UntagResourceOperationDeserializer
import aws.sdk.kotlin.services.evs.serde.UntagResourceOperationSerializer
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes
import aws.smithy.kotlin.runtime.auth.awssigning.DefaultAwsSigner
import aws.smithy.kotlin.runtime.awsprotocol.AwsAttributes
import aws.smithy.kotlin.runtime.awsprotocol.json.AwsJsonProtocol
import aws.smithy.kotlin.runtime.businessmetrics.emitBusinessMetric
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.collections.attributesOf
import aws.smithy.kotlin.runtime.collections.putIfAbsent
import aws.smithy.kotlin.runtime.collections.putIfAbsentNotNull
import aws.smithy.kotlin.runtime.http.SdkHttpClient
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.auth.SigV4AuthScheme
import aws.smithy.kotlin.runtime.http.operation.OperationAuthConfig
import aws.smithy.kotlin.runtime.http.operation.OperationMetrics
import aws.smithy.kotlin.runtime.http.operation.SdkHttpOperationBuilder
import aws.smithy.kotlin.runtime.http.operation.roundTrip
import aws.smithy.kotlin.runtime.io.SdkManagedGroup
import aws.smithy.kotlin.runtime.io.addIfManaged
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Every field below is computed once from config when the client is constructed, then read by all
 * eleven operation methods and by close.
 */
internal class DefaultEvsClient(override val config: EvsClient.Config) : EvsClient {

    /**
     * Tracks the HTTP client and credentials provider that init registers, so close can release
     * them together.
     */
    private val managedResources = SdkManagedGroup()
    /**
     * This single wrapper around the configured HTTP engine is passed to every roundTrip, so all
     * operations of this client share one engine.
     */
    private val client = SdkHttpClient(config.httpClient)
    /**
     * Adapter over config that hands identity providers to the auth step; it goes into each
     * OperationAuthConfig alongside the scheme map.
     */
    private val identityProviderConfig = EvsIdentityProviderConfigAdapter(config)
    /**
     * Keys each configured scheme by its ID. associateBy keeps the last scheme when two share an
     * ID. SigV4 is added only when config supplies none, so a caller's own SigV4 scheme is never
     * replaced. For example, an empty config.authSchemes yields a one-entry map holding just the
     * default SigV4 scheme. toMap returns a read-only copy, so the map cannot change after
     * construction.
     */
    private val configuredAuthSchemes: Map<AuthSchemeId, AuthScheme> =
        config.authSchemes.associateBy { it.schemeId }.toMutableMap().apply {
            if (get(AuthSchemeId.AwsSigV4) == null) {
                // The signing name "evs" given here matches the SigningService default that
                // mergeServiceDefaults puts into each call's context.
                put(AuthSchemeId.AwsSigV4, SigV4AuthScheme(DefaultAwsSigner, "evs"))
            }
        }.toMap()
    /**
     * Picks the auth options for each operation from config; every call pairs it with
     * configuredAuthSchemes and identityProviderConfig.
     */
    private val authSchemeAdapter: EvsAuthSchemeProviderAdapter = EvsAuthSchemeProviderAdapter(config)
    /**
     * One scope string, used both for the shared OperationMetrics and for each operation's
     * telemetry.scope, so spans and metrics from all calls are grouped under it.
     */
    private val telemetryScope = "aws.sdk.kotlin.services.evs"

    /**
     * Created once, so every operation records into the same metrics objects instead of creating
     * new ones on each call.
     */
    private val opMetrics: OperationMetrics = OperationMetrics(telemetryScope, config.telemetryProvider)

    /**
     * Built once from the environment, the API name and version, and the optional application ID.
     * It is reused by the UserAgent middleware installed on each call.
     */
    private val awsUserAgentMetadata = AwsUserAgentMetadata.fromEnvironment(ApiMetadata("evs", "1.4.123"), config.applicationId)

    /**
     * addIfManaged adds the HTTP client and credentials provider only when they are managed
     * resources. Anything else is left for its owner to close, and close will not touch it.
     */
    init {
        managedResources.addIfManaged(config.httpClient)
        managedResources.addIfManaged(config.credentialsProvider)
    }

    /**
     * Creates an Amazon EVS environment.
     */
    override suspend fun createEnvironment(input: CreateEnvironmentRequest): CreateEnvironmentResponse {
        // The builder is typed by the request and response classes. Each call gets new serializer
        // and deserializer instances: the serializer turns the input into an HTTP request, and the
        // deserializer turns the HTTP response into the response object or an error.
        val op = SdkHttpOperationBuilder(CreateEnvironmentRequest::class, CreateEnvironmentResponse::class).apply {
            serializeWith = CreateEnvironmentOperationSerializer()
            deserializeWith = CreateEnvironmentOperationDeserializer()
            // The operation and service names identify this call to telemetry and to the rest of
            // the pipeline.
            operationName = "CreateEnvironment"
            serviceName = "evs"
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            // A new attribute set on each call that tags this operation's telemetry with
            // rpc.system = aws-api.
            telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }

            // Auth combines the scheme chooser, the scheme map and the identity providers. Retry
            // strategy and policy come straight from config, so changing them there affects every
            // operation of this client.
            execution.apply {
                auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
                endpointResolver = EndpointResolverAdapter(config)
                retryStrategy = config.retryStrategy
                retryPolicy = config.retryPolicy
            }
        }.build()

        // Must run after build, because it writes into the built operation's context. Since it
        // uses putIfAbsent, values already in the context are kept and config only fills the gaps.
        op.context.mergeServiceDefaults()
        // The install calls below add hooks to the operation's pipeline, one after another in the
        // order written.
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        // When credentials come from a static provider, this records a business metric in the
        // context for the BusinessMetricsInterceptor added just above to report. Any other
        // provider type adds nothing here.
        if (config.credentialsProvider is StaticCredentialsProvider) op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        // The AWS JSON 1.0 protocol: the body is JSON, and the target header joins the service
        // prefix and the operation name, here AmazonElasticVMwareService.CreateEnvironment.
        op.install(AwsJsonProtocol("AmazonElasticVMwareService", "1.0"))
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        // Caller-supplied interceptors are appended after the built-in ones, so in list order they
        // come after AwsSpanInterceptor and BusinessMetricsInterceptor.
        op.interceptors.addAll(config.interceptors)
        // roundTrip serializes the input, runs the installed pipeline through the shared client
        // and deserializes the reply. Service and transport failures propagate as exceptions from
        // this suspending call.
        return op.roundTrip(client, input)
    }

    /**
     * Creates a host in an Amazon EVS environment.
     */
    override suspend fun createEnvironmentHost(input: CreateEnvironmentHostRequest): CreateEnvironmentHostResponse {
        // Same build-and-send sequence as createEnvironment. Only the request and response types,
        // the serializer pair and operationName differ, so any change to the shared pipeline has
        // to be repeated in all eleven methods.
        val op = SdkHttpOperationBuilder(CreateEnvironmentHostRequest::class, CreateEnvironmentHostResponse::class).apply {
            serializeWith = CreateEnvironmentHostOperationSerializer()
            deserializeWith = CreateEnvironmentHostOperationDeserializer()
            operationName = "CreateEnvironmentHost"
            serviceName = "evs"
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }

            execution.apply {
                // A new OperationAuthConfig is made on each call, but it wraps the same shared
                // adapters and scheme map.
                auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
                // A new EndpointResolverAdapter is built from the same config on every call, so
                // endpoint resolution always reflects the client's config.
                endpointResolver = EndpointResolverAdapter(config)
                retryStrategy = config.retryStrategy
                retryPolicy = config.retryPolicy
            }
        }.build()

        op.context.mergeServiceDefaults()
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        op.install(AwsJsonProtocol("AmazonElasticVMwareService", "1.0"))
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Deletes an Amazon EVS environment.
     */
    override suspend fun deleteEnvironment(input: DeleteEnvironmentRequest): DeleteEnvironmentResponse {
        val op = SdkHttpOperationBuilder(DeleteEnvironmentRequest::class, DeleteEnvironmentResponse::class).apply {
            serializeWith = DeleteEnvironmentOperationSerializer()
            deserializeWith = DeleteEnvironmentOperationDeserializer()
            // The protocol uses this name to build the target header,
            // AmazonElasticVMwareService.DeleteEnvironment, so it must match the service's
            // operation name exactly.
            operationName = "DeleteEnvironment"
            serviceName = "evs"
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }

            execution.apply {
                auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
                endpointResolver = EndpointResolverAdapter(config)
                retryStrategy = config.retryStrategy
                retryPolicy = config.retryPolicy
            }
        }.build()

        op.context.mergeServiceDefaults()
        op.install(AwsRetryHeaderMiddleware())
        // AwsSpanInterceptor is referenced as a single shared object, while
        // BusinessMetricsInterceptor is instantiated fresh for each operation.
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        op.install(AwsJsonProtocol("AmazonElasticVMwareService", "1.0"))
        // Reuses the user-agent metadata computed once at construction, so every request carries
        // the same client and environment details.
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Deletes a host from an Amazon EVS environment.
     */
    override suspend fun deleteEnvironmentHost(input: DeleteEnvironmentHostRequest): DeleteEnvironmentHostResponse {
        val op = SdkHttpOperationBuilder(DeleteEnvironmentHostRequest::class, DeleteEnvironmentHostResponse::class).apply {
            serializeWith = DeleteEnvironmentHostOperationSerializer()
            deserializeWith = DeleteEnvironmentHostOperationDeserializer()
            operationName = "DeleteEnvironmentHost"
            serviceName = "evs"
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }

            execution.apply {
                auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
                endpointResolver = EndpointResolverAdapter(config)
                retryStrategy = config.retryStrategy
                retryPolicy = config.retryPolicy
            }
        }.build()

        // Runs before any install call, so the region, signing and credentials defaults are in the
        // context before the middleware installed below is added.
        op.context.mergeServiceDefaults()
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        // For this operation the target header becomes
        // AmazonElasticVMwareService.DeleteEnvironmentHost.
        op.install(AwsJsonProtocol("AmazonElasticVMwareService", "1.0"))
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Returns a description of the specified environment.
     */
    override suspend fun getEnvironment(input: GetEnvironmentRequest): GetEnvironmentResponse {
        val op = SdkHttpOperationBuilder(GetEnvironmentRequest::class, GetEnvironmentResponse::class).apply {
            serializeWith = GetEnvironmentOperationSerializer()
            deserializeWith = GetEnvironmentOperationDeserializer()
            operationName = "GetEnvironment"
            serviceName = "evs"
            // The provider, scope and metrics are the same for every call, so GetEnvironment
            // telemetry is recorded alongside that of the other operations.
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }

            execution.apply {
                auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
                endpointResolver = EndpointResolverAdapter(config)
                retryStrategy = config.retryStrategy
                retryPolicy = config.retryPolicy
            }
        }.build()

        op.context.mergeServiceDefaults()
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        op.install(AwsJsonProtocol("AmazonElasticVMwareService", "1.0"))
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        // config.interceptors is read at call time and its current contents are copied into this
        // operation's list.
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Lists all hosts within an Amazon EVS environment.
     */
    override suspend fun listEnvironmentHosts(input: ListEnvironmentHostsRequest): ListEnvironmentHostsResponse {
        val op = SdkHttpOperationBuilder(ListEnvironmentHostsRequest::class, ListEnvironmentHostsResponse::class).apply {
            serializeWith = ListEnvironmentHostsOperationSerializer()
            deserializeWith = ListEnvironmentHostsOperationDeserializer()
            // Besides the type pair, the serializer pair and this name are the only places
            // ListEnvironmentHosts differs from the other operations.
            operationName = "ListEnvironmentHosts"
            serviceName = "evs"
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }

            execution.apply {
                auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
                endpointResolver = EndpointResolverAdapter(config)
                retryStrategy = config.retryStrategy
                retryPolicy = config.retryPolicy
            }
        }.build()

        op.context.mergeServiceDefaults()
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        // The instance check is evaluated on each call against config.credentialsProvider, the
        // same provider mergeServiceDefaults puts into the context unless one is already present.
        if (config.credentialsProvider is StaticCredentialsProvider) op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        op.install(AwsJsonProtocol("AmazonElasticVMwareService", "1.0"))
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Lists environment VLANs that are associated with the specified environment.
     */
    override suspend fun listEnvironmentVlans(input: ListEnvironmentVlansRequest): ListEnvironmentVlansResponse {
        val op = SdkHttpOperationBuilder(ListEnvironmentVlansRequest::class, ListEnvironmentVlansResponse::class).apply {
            serializeWith = ListEnvironmentVlansOperationSerializer()
            deserializeWith = ListEnvironmentVlansOperationDeserializer()
            // This name must stay in step with the serializer pair chosen just above; a mismatch
            // would send a ListEnvironmentVlans body under another operation's target.
            operationName = "ListEnvironmentVlans"
            serviceName = "evs"
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }

            execution.apply {
                auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
                endpointResolver = EndpointResolverAdapter(config)
                retryStrategy = config.retryStrategy
                retryPolicy = config.retryPolicy
            }
        }.build()

        op.context.mergeServiceDefaults()
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        op.install(AwsJsonProtocol("AmazonElasticVMwareService", "1.0"))
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Lists the Amazon EVS environments.
     */
    override suspend fun listEnvironments(input: ListEnvironmentsRequest): ListEnvironmentsResponse {
        val op = SdkHttpOperationBuilder(ListEnvironmentsRequest::class, ListEnvironmentsResponse::class).apply {
            serializeWith = ListEnvironmentsOperationSerializer()
            deserializeWith = ListEnvironmentsOperationDeserializer()
            // ListEnvironments needs no environment identifier in this code path; everything the
            // request carries comes from the input through ListEnvironmentsOperationSerializer.
            operationName = "ListEnvironments"
            serviceName = "evs"
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }

            execution.apply {
                auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
                endpointResolver = EndpointResolverAdapter(config)
                retryStrategy = config.retryStrategy
                retryPolicy = config.retryPolicy
            }
        }.build()

        op.context.mergeServiceDefaults()
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        op.install(AwsJsonProtocol("AmazonElasticVMwareService", "1.0"))
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Lists the tags for an Amazon EVS environment.
     */
    override suspend fun listTagsForResource(input: ListTagsForResourceRequest): ListTagsForResourceResponse {
        // The builder carries ListTagsForResource types, so roundTrip returns a
        // ListTagsForResourceResponse without any cast.
        val op = SdkHttpOperationBuilder(ListTagsForResourceRequest::class, ListTagsForResourceResponse::class).apply {
            serializeWith = ListTagsForResourceOperationSerializer()
            deserializeWith = ListTagsForResourceOperationDeserializer()
            operationName = "ListTagsForResource"
            serviceName = "evs"
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }

            execution.apply {
                auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
                endpointResolver = EndpointResolverAdapter(config)
                retryStrategy = config.retryStrategy
                retryPolicy = config.retryPolicy
            }
        }.build()

        op.context.mergeServiceDefaults()
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        op.install(AwsJsonProtocol("AmazonElasticVMwareService", "1.0"))
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Associate tags with an Amazon EVS environment.
     */
    override suspend fun tagResource(input: TagResourceRequest): TagResourceResponse {
        val op = SdkHttpOperationBuilder(TagResourceRequest::class, TagResourceResponse::class).apply {
            serializeWith = TagResourceOperationSerializer()
            deserializeWith = TagResourceOperationDeserializer()
            // For this operation the target header becomes AmazonElasticVMwareService.TagResource.
            operationName = "TagResource"
            serviceName = "evs"
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }

            execution.apply {
                auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
                endpointResolver = EndpointResolverAdapter(config)
                retryStrategy = config.retryStrategy
                retryPolicy = config.retryPolicy
            }
        }.build()

        op.context.mergeServiceDefaults()
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        op.install(AwsJsonProtocol("AmazonElasticVMwareService", "1.0"))
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        // Returns the deserialized TagResourceResponse. An error reply surfaces as an exception,
        // not as a response object.
        return op.roundTrip(client, input)
    }

    /**
     * Removes one or more tags from an Amazon EVS environment.
     */
    override suspend fun untagResource(input: UntagResourceRequest): UntagResourceResponse {
        val op = SdkHttpOperationBuilder(UntagResourceRequest::class, UntagResourceResponse::class).apply {
            serializeWith = UntagResourceOperationSerializer()
            deserializeWith = UntagResourceOperationDeserializer()
            // This is the last of the eleven operations, and it is built with the same shared
            // client state as the others.
            operationName = "UntagResource"
            serviceName = "evs"
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }

            execution.apply {
                auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
                endpointResolver = EndpointResolverAdapter(config)
                retryStrategy = config.retryStrategy
                retryPolicy = config.retryPolicy
            }
        }.build()

        op.context.mergeServiceDefaults()
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        op.install(AwsJsonProtocol("AmazonElasticVMwareService", "1.0"))
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        // Like every operation here, it suspends until the round trip and any retries allowed by
        // config.retryStrategy finish.
        return op.roundTrip(client, input)
    }

    /**
     * unshareAll releases only this client's share of what init registered. A managed HTTP engine
     * or credentials provider shared with other clients is closed only when its last holder
     * releases it. Resources that were never managed are not closed here.
     */
    override fun close() {
        managedResources.unshareAll()
    }

    /**
     * Fills the execution context with client-wide defaults without overwriting anything already
     * present. Values a caller or the builder set first always win over config.
     */
    private fun ExecutionContext.mergeServiceDefaults() {
        putIfAbsent(SdkClientOption.ClientName, config.clientName)
        putIfAbsent(SdkClientOption.LogMode, config.logMode)
        // putIfAbsentNotNull skips a null value, so when config has no idempotency token provider
        // the key stays absent instead of being set to null.
        putIfAbsentNotNull(SdkClientOption.IdempotencyTokenProvider, config.idempotencyTokenProvider)
        // When config.region is null, neither this key nor SigningRegion on the next line is set.
        putIfAbsentNotNull(AwsAttributes.Region, config.region)
        // By default the signing region equals the client's region; it can differ only if the
        // context already holds one.
        putIfAbsentNotNull(AwsSigningAttributes.SigningRegion, config.region)
        // The signing service name "evs" matches the name given to the default SigV4 scheme at
        // construction.
        putIfAbsent(AwsSigningAttributes.SigningService, "evs")
        // Puts the credentials provider into the context for the signer to use when signing,
        // unless the context already holds one.
        putIfAbsent(AwsSigningAttributes.CredentialsProvider, config.credentialsProvider)
    }
}
