/*
 * Wraps the environment returned by createEnvironment; it may be null, which is why Example
 * dereferences it with !!. Only library code builds it.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateEnvironmentResponse private constructor(builder: Builder) {
    public val environment: Environment? = builder.environment
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var environment: Environment? = null
        @PublishedApi internal fun build(): CreateEnvironmentResponse = CreateEnvironmentResponse(this)
        internal fun correctErrors(): Builder = this
    }
}
