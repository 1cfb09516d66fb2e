package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListEnvironmentsRequest private constructor(builder: Builder) {
    public val maxResults = builder.maxResults
    public val nextToken = builder.nextToken
    public val state = builder.state
    public companion object { public operator fun invoke(block: Builder.() -> Unit): ListEnvironmentsRequest = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var maxResults: Int? = null
        public var nextToken: String? = null
        public var state: List<EnvironmentState>? = null
        @PublishedApi internal fun build() = ListEnvironmentsRequest(this)
    }
}
