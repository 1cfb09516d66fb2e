/*
 * Resolves the auth options for any operation: resolve ignores both the context and the config and
 * always returns a single SigV4 option, so no operation can pick another scheme.
 */
package aws.sdk.kotlin.services.evs.auth

import aws.sdk.kotlin.services.evs.EvsClient
import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.auth.AuthSchemeResolver
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Every operation of the service is signed with SigV4.
 */
internal class EvsAuthSchemeProviderAdapter(private val config: EvsClient.Config) : AuthSchemeResolver {
    override suspend fun resolve(context: ExecutionContext): List<AuthOption> = listOf(AuthOption(AuthSchemeId.AwsSigV4))
}
