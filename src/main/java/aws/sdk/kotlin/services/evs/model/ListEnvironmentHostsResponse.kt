package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListEnvironmentHostsResponse private constructor(builder: Builder) {
    public val environmentHosts = builder.environmentHosts
    public val nextToken = builder.nextToken
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var environmentHosts: List<Host>? = null
        public var nextToken: String? = null
        @PublishedApi internal fun build() = ListEnvironmentHostsResponse(this)
        internal fun correctErrors(): Builder = this
    }
}
