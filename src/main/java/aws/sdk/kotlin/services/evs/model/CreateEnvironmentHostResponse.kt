package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateEnvironmentHostResponse private constructor(builder: Builder) {
    public val environmentSummary = builder.environmentSummary
    public val host = builder.host
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var environmentSummary: EnvironmentSummary? = null
        public var host: Host? = null
        @PublishedApi internal fun build() = CreateEnvironmentHostResponse(this)
        internal fun correctErrors(): Builder = this
    }
}
