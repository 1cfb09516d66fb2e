package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListEnvironmentVlansResponse private constructor(builder: Builder) {
    public val environmentVlans = builder.environmentVlans
    public val nextToken = builder.nextToken
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var environmentVlans: List<Vlan>? = null
        public var nextToken: String? = null
        @PublishedApi internal fun build() = ListEnvironmentVlansResponse(this)
        internal fun correctErrors(): Builder = this
    }
}
