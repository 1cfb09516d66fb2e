// Stand-in for the runtime package aws.smithy.kotlin.runtime.http.auth: schemes that sign an HTTP request.
package aws.smithy.kotlin.runtime.http.auth

import aws.smithy.kotlin.runtime.auth.*
import aws.smithy.kotlin.runtime.auth.awssigning.*
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.time.Instant

interface AuthScheme {
    val schemeId: AuthSchemeId
    suspend fun sign(context: ExecutionContext, request: HttpRequestBuilder, identity: Identity)
}

class SigV4AuthScheme(val signer: AwsSigner, val serviceName: String) : AuthScheme {
    override val schemeId = AuthSchemeId.AwsSigV4

    override suspend fun sign(context: ExecutionContext, request: HttpRequestBuilder, identity: Identity) {
        val credentials = identity as? Credentials ?: error("SigV4 needs Credentials")
        val region = context.getOrNull(AwsSigningAttributes.SigningRegion) ?: error("No signing region: set the region")
        signer.sign(request, credentials, region, serviceName, Instant.now())
    }
}
