package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** An environment VLAN. */
public class Vlan private constructor(builder: Builder) {
    public val availabilityZone = builder.availabilityZone
    public val cidr = builder.cidr
    public val createdAt = builder.createdAt
    public val functionName = builder.functionName
    public val modifiedAt = builder.modifiedAt
    public val stateDetails = builder.stateDetails
    public val subnetId = builder.subnetId
    public val vlanId = builder.vlanId
    public val vlanState = builder.vlanState
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var availabilityZone: String? = null
        public var cidr: String? = null
        public var createdAt: Instant? = null
        public var functionName: String? = null
        public var modifiedAt: Instant? = null
        public var stateDetails: String? = null
        public var subnetId: String? = null
        public var vlanId: Int? = null
        public var vlanState: VlanState? = null
        @PublishedApi internal fun build() = Vlan(this)
        internal fun correctErrors(): Builder = this
    }
}
