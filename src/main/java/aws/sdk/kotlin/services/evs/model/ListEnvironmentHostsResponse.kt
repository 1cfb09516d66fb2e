/*
 * Holds one page of hosts and its nextToken. There is no companion invoke and the Builder
 * constructor is internal, so it can only be built inside this module; correctErrors changes
 * nothing and returns the builder.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListEnvironmentHostsResponse private constructor(builder: Builder) {
    public val environmentHosts: List<Host>? = builder.environmentHosts
    public val nextToken: String? = builder.nextToken
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var environmentHosts: List<Host>? = null
        public var nextToken: String? = null
        @PublishedApi internal fun build(): ListEnvironmentHostsResponse = ListEnvironmentHostsResponse(this)
        internal fun correctErrors(): Builder = this
    }
}
