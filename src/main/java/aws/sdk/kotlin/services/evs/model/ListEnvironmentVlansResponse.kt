/*
 * Holds one page of Vlan entries plus a nextToken, and either may be null. Its Builder constructor
 * is internal and there is no companion invoke, so only this module builds it; correctErrors is a
 * no-op.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListEnvironmentVlansResponse private constructor(builder: Builder) {
    public val environmentVlans: List<Vlan>? = builder.environmentVlans
    public val nextToken: String? = builder.nextToken
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var environmentVlans: List<Vlan>? = null
        public var nextToken: String? = null
        @PublishedApi internal fun build(): ListEnvironmentVlansResponse = ListEnvironmentVlansResponse(this)
        internal fun correctErrors(): Builder = this
    }
}
