/*
 * Maps an auth scheme id to the identity provider that supplies its credentials: SigV4 gets the
 * client's configured credentials provider, and any other id throws IllegalStateException naming
 * that id.
 */
package aws.sdk.kotlin.services.evs.auth

import aws.sdk.kotlin.services.evs.EvsClient
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.auth.IdentityProvider
import aws.smithy.kotlin.runtime.auth.IdentityProviderConfig

/**
 * The SigV4 identity is the configured credentials provider.
 */
internal class EvsIdentityProviderConfigAdapter(private val config: EvsClient.Config) : IdentityProviderConfig {
    override fun identityProviderForScheme(schemeId: AuthSchemeId): IdentityProvider = when (schemeId) {
        AuthSchemeId.AwsSigV4 -> config.credentialsProvider
        else -> throw IllegalStateException("No identity provider for auth scheme ${schemeId.id}")
    }
}
