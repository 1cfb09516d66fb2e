/*
 * Carries the input for listing an environment's hosts and is built through the companion invoke
 * DSL. All three fields are nullable and taken unchanged, so no value, including a zero or
 * negative maxResults, is checked when the request is built.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListEnvironmentHostsRequest private constructor(builder: Builder) {
    public val environmentId: String? = builder.environmentId
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken
    public companion object { public operator fun invoke(block: Builder.() -> Unit): ListEnvironmentHostsRequest = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var environmentId: String? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null
        @PublishedApi internal fun build(): ListEnvironmentHostsRequest = ListEnvironmentHostsRequest(this)
    }
}
