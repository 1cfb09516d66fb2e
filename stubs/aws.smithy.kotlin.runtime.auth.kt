// Stand-in for the runtime package aws.smithy.kotlin.runtime.auth: scheme ids and identities.
package aws.smithy.kotlin.runtime.auth

import aws.smithy.kotlin.runtime.collections.Attributes
import aws.smithy.kotlin.runtime.operation.ExecutionContext

data class AuthSchemeId(val id: String) { companion object { val AwsSigV4 = AuthSchemeId("aws.auth#sigv4") } }

/**
 * An option carries only a scheme id in this stub, while the runtime's AuthOption also carries
 * attributes.
 */
class AuthOption(val schemeId: AuthSchemeId)
interface AuthSchemeResolver { suspend fun resolve(context: ExecutionContext): List<AuthOption> }

interface Identity
interface IdentityProvider { suspend fun resolve(attributes: Attributes): Identity }

interface IdentityProviderConfig { fun identityProviderForScheme(schemeId: AuthSchemeId): IdentityProvider }
