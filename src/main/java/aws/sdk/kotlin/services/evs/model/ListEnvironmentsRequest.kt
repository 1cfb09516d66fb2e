/*
 * Carries list-environments input through the companion invoke DSL. state is an optional list of
 * EnvironmentState values, and null and an empty list stay distinct values; no field, maxResults
 * included, is validated on build.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListEnvironmentsRequest private constructor(builder: Builder) {
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken
    public val state: List<EnvironmentState>? = builder.state
    public companion object { public operator fun invoke(block: Builder.() -> Unit): ListEnvironmentsRequest = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var maxResults: Int? = null
        public var nextToken: String? = null
        public var state: List<EnvironmentState>? = null
        @PublishedApi internal fun build(): ListEnvironmentsRequest = ListEnvironmentsRequest(this)
    }
}
