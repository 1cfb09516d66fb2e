/*
 * Works out where every EVS request is sent using only the client config. An endpointUrl that is
 * set wins, even when a region is also set.
 */
package aws.sdk.kotlin.services.evs.endpoints.internal

import aws.sdk.kotlin.services.evs.EvsClient
import aws.smithy.kotlin.runtime.http.operation.Endpoint
import aws.smithy.kotlin.runtime.http.operation.EndpointResolver
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * The configured endpointUrl when set, else the service's regional endpoint.
 */
internal class EndpointResolverAdapter(private val config: EvsClient.Config) : EndpointResolver {
    override suspend fun resolve(context: ExecutionContext): Endpoint {
        config.endpointUrl?.let { return Endpoint(it) }
        val region = config.region ?: throw IllegalStateException("No endpoint for Evs: set endpointUrl or region in the client config")
        return Endpoint("https://evs.$region.amazonaws.com")
    }
}
