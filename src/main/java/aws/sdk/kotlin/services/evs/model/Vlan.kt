/*
 * Describes one environment VLAN as a set of nullable fields, including createdAt and modifiedAt
 * as smithy Instant values and vlanState as a VlanState. It is built only inside this module
 * through the internal Builder. correctErrors supplies no defaults, so any field absent from the
 * source stays null.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** An environment VLAN. */
public class Vlan private constructor(builder: Builder) {
    public val availabilityZone: String? = builder.availabilityZone
    public val cidr: String? = builder.cidr
    public val createdAt: Instant? = builder.createdAt
    public val functionName: String? = builder.functionName
    public val modifiedAt: Instant? = builder.modifiedAt
    public val stateDetails: String? = builder.stateDetails
    public val subnetId: String? = builder.subnetId
    /**
     * vlanId is a nullable Int with no range check here.
     */
    public val vlanId: Int? = builder.vlanId
    public val vlanState: VlanState? = builder.vlanState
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
        @PublishedApi internal fun build(): Vlan = Vlan(this)
        internal fun correctErrors(): Builder = this
    }
}
