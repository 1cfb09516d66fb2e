/*
 * Names the environment to fetch by environmentId, which is nullable and not checked at build
 * time; build it with the companion invoke, as Example does with the id returned by create.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetEnvironmentRequest private constructor(builder: Builder) {
    public val environmentId: String? = builder.environmentId
    public companion object { public operator fun invoke(block: Builder.() -> Unit): GetEnvironmentRequest = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var environmentId: String? = null
        @PublishedApi internal fun build(): GetEnvironmentRequest = GetEnvironmentRequest(this)
    }
}
