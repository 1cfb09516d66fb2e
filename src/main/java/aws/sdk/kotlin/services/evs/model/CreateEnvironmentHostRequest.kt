/*
 * Input for adding one host to an existing environment: the environment id, the host's creation
 * details and an optional client token. Every field is nullable and build does no checks, so a
 * request with no environmentId builds without error; the companion invoke is the public way to
 * create it.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateEnvironmentHostRequest private constructor(builder: Builder) {
    public val clientToken: String? = builder.clientToken
    public val environmentId: String? = builder.environmentId
    public val host: HostInfoForCreate? = builder.host
    public companion object { public operator fun invoke(block: Builder.() -> Unit): CreateEnvironmentHostRequest = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var clientToken: String? = null
        public var environmentId: String? = null
        public var host: HostInfoForCreate? = null
        @PublishedApi internal fun build(): CreateEnvironmentHostRequest = CreateEnvironmentHostRequest(this)
    }
}
