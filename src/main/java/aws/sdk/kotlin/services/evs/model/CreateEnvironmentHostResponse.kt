/*
 * Result of adding a host: the host and a summary of its environment, either of which may be null.
 * There is no public invoke and build is internal, so only library code creates it.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateEnvironmentHostResponse private constructor(builder: Builder) {
    public val environmentSummary: EnvironmentSummary? = builder.environmentSummary
    public val host: Host? = builder.host
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var environmentSummary: EnvironmentSummary? = null
        public var host: Host? = null
        @PublishedApi internal fun build(): CreateEnvironmentHostResponse = CreateEnvironmentHostResponse(this)
        internal fun correctErrors(): Builder = this
    }
}
