package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

/** VLANs made with an environment. */
public class InitialVlans private constructor(builder: Builder) {
    public val vmkManagement = builder.vmkManagement
    public val vmManagement = builder.vmManagement
    public val vMotion = builder.vMotion
    public val vSan = builder.vSan
    public val vTep = builder.vTep
    public val edgeVTep = builder.edgeVTep
    public val nsxUplink = builder.nsxUplink
    public val hcx = builder.hcx
    public val expansionVlan1 = builder.expansionVlan1
    public val expansionVlan2 = builder.expansionVlan2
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
        @PublishedApi internal fun build() = InitialVlans(this)
    }
}
