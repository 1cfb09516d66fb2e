/*
 * Holds nine required appliance hostnames. The companion invoke DSL applies the block and calls
 * build(). The constructor then runs required on each field in declaration order and throws
 * IllegalArgumentException at the first null one. The internal correctErrors path instead fills
 * every null with an empty string first, so a build() after it cannot fail on a missing name.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

/** VCF appliance hostnames. */
public class VcfHostnames private constructor(builder: Builder) {
    /**
     * Example: a builder with only vCenter set fails on nsx, the second property, with the message
     * A non-null value must be provided for nsx.
     */
    public val vCenter: String = required(builder.vCenter, "vCenter")
    public val nsx: String = required(builder.nsx, "nsx")
    public val nsxManager1: String = required(builder.nsxManager1, "nsxManager1")
    public val nsxManager2: String = required(builder.nsxManager2, "nsxManager2")
    public val nsxManager3: String = required(builder.nsxManager3, "nsxManager3")
    public val nsxEdge1: String = required(builder.nsxEdge1, "nsxEdge1")
    public val nsxEdge2: String = required(builder.nsxEdge2, "nsxEdge2")
    public val sddcManager: String = required(builder.sddcManager, "sddcManager")
    public val cloudBuilder: String = required(builder.cloudBuilder, "cloudBuilder")
    public companion object { public operator fun invoke(block: Builder.() -> Unit): VcfHostnames = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var vCenter: String? = null
        public var nsx: String? = null
        public var nsxManager1: String? = null
        public var nsxManager2: String? = null
        public var nsxManager3: String? = null
        public var nsxEdge1: String? = null
        public var nsxEdge2: String? = null
        public var sddcManager: String? = null
        public var cloudBuilder: String? = null
        @PublishedApi internal fun build(): VcfHostnames = VcfHostnames(this)
        internal fun correctErrors(): Builder {
            if (vCenter == null) vCenter = ""
            if (nsx == null) nsx = ""
            if (nsxManager1 == null) nsxManager1 = ""
            if (nsxManager2 == null) nsxManager2 = ""
            if (nsxManager3 == null) nsxManager3 = ""
            if (nsxEdge1 == null) nsxEdge1 = ""
            if (nsxEdge2 == null) nsxEdge2 = ""
            if (sddcManager == null) sddcManager = ""
            if (cloudBuilder == null) cloudBuilder = ""
            return this
        }
    }
}

/**
 * Non-null check used by the constructors of HostInfoForCreate, InitialVlanInfo, LicenseInfo and
 * VcfHostnames. requireNotNull throws IllegalArgumentException naming the field; otherwise the
 * value is returned with its type narrowed to T.
 */
internal fun <T : Any> required(value: T?, name: String): T = requireNotNull(value) { "A non-null value must be provided for $name" }
