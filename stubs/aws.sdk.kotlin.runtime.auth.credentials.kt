// Stand-in for the runtime package aws.sdk.kotlin.runtime.auth.credentials: fixed and environment credentials.
package aws.sdk.kotlin.runtime.auth.credentials

import aws.smithy.kotlin.runtime.auth.awssigning.*
import aws.smithy.kotlin.runtime.collections.Attributes

class StaticCredentialsProvider(val credentials: Credentials) : CredentialsProvider {
    override suspend fun resolve(attributes: Attributes): Credentials = credentials
}

class EnvironmentCredentialsProvider(private val getenv: (String) -> String? = System::getenv) : CredentialsProvider {
    override suspend fun resolve(attributes: Attributes): Credentials {
        fun env(name: String) = getenv(name)?.takeIf { it.isNotBlank() }
        val id = env("AWS_ACCESS_KEY_ID")
        val secret = env("AWS_SECRET_ACCESS_KEY")
        // A missing key throws IllegalStateException here; the SDK's provider throws
        // ProviderConfigurationException instead.
        check(id != null && secret != null) { "Set AWS_ACCESS_KEY_ID and AWS_SECRET_ACCESS_KEY, or a credentialsProvider" }
        return Credentials(id, secret, env("AWS_SESSION_TOKEN"))
    }
}
