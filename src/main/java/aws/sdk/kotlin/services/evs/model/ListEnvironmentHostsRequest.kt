package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListEnvironmentHostsRequest private constructor(builder: Builder) {
    public val environmentId = builder.environmentId
    public val maxResults = builder.maxResults
    public val nextToken = builder.nextToken
    public companion object { public operator fun invoke(block: Builder.() -> Unit): ListEnvironmentHostsRequest = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var environmentId: String? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null
        @PublishedApi internal fun build() = ListEnvironmentHostsRequest(this)
    }
}
