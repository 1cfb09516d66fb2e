/*
 * Groups up to ten optional InitialVlanInfo entries, one per named VLAN role, and is created
 * through the companion invoke DSL. Nothing is validated here: every property is nullable and is
 * taken from the Builder as is, so an unset role simply stays null.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

/** VLANs made with an environment. */
public class InitialVlans private constructor(builder: Builder) {
    /**
     * Each InitialVlanInfo that is set has already passed its own required cidr check, because its
     * private constructor is reached only through its build().
     */
    public val vmkManagement: InitialVlanInfo? = builder.vmkManagement
    public val vmManagement: InitialVlanInfo? = builder.vmManagement
    public val vMotion: InitialVlanInfo? = builder.vMotion
    public val vSan: InitialVlanInfo? = builder.vSan
    public val vTep: InitialVlanInfo? = builder.vTep
    public val edgeVTep: InitialVlanInfo? = builder.edgeVTep
    public val nsxUplink: InitialVlanInfo? = builder.nsxUplink
    public val hcx: InitialVlanInfo? = builder.hcx
    public val expansionVlan1: InitialVlanInfo? = builder.expansionVlan1
    public val expansionVlan2: InitialVlanInfo? = builder.expansionVlan2
    public companion object { public operator fun invoke(block: Builder.() -> Unit): InitialVlans = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var vmkManagement: InitialVlanInfo? = null
        public var vmManagement: InitialVlanInfo? = null
        public var vMotion: InitialVlanInfo? = null
        public var vSan: InitialVlanInfo? = null
        public var vTep: InitialVlanInfo? = null
        public var edgeVTep: InitialVlanInfo? = null
        public var nsxUplink: InitialVlanInfo? = null
        public var hcx: InitialVlanInfo? = null
        public var expansionVlan1: InitialVlanInfo? = null
        public var expansionVlan2: InitialVlanInfo? = null
        @PublishedApi internal fun build(): InitialVlans = InitialVlans(this)
    }
}
