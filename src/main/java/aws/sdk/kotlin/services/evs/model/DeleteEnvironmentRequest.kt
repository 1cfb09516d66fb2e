/*
 * Names the environment to delete by environmentId plus an optional clientToken; Example sets the
 * id from the created environment. Both fields are nullable and not checked at build time, and the
 * companion invoke is the public entry point.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteEnvironmentRequest private constructor(builder: Builder) {
    public val clientToken: String? = builder.clientToken
    public val environmentId: String? = builder.environmentId
    public companion object { public operator fun invoke(block: Builder.() -> Unit): DeleteEnvironmentRequest = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var clientToken: String? = null
        public var environmentId: String? = null
        @PublishedApi internal fun build(): DeleteEnvironmentRequest = DeleteEnvironmentRequest(this)
    }
}
