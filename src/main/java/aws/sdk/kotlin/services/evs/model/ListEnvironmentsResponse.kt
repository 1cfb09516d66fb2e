/*
 * Holds a page of EnvironmentSummary entries and a nextToken, both nullable. There is no companion
 * invoke, so only code in this module can create its Builder; correctErrors returns the builder
 * unchanged.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListEnvironmentsResponse private constructor(builder: Builder) {
    public val environmentSummaries: List<EnvironmentSummary>? = builder.environmentSummaries
    public val nextToken: String? = builder.nextToken
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var environmentSummaries: List<EnvironmentSummary>? = null
        public var nextToken: String? = null
        @PublishedApi internal fun build(): ListEnvironmentsResponse = ListEnvironmentsResponse(this)
        internal fun correctErrors(): Builder = this
    }
}
