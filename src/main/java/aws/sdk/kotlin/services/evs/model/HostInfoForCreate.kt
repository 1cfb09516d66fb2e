/*
 * Holds the input for one host to create. The companion invoke applies the DSL block to a fresh
 * Builder and calls build(). The constructor runs required on hostName, keyName and instanceType
 * and throws IllegalArgumentException if any is null; placementGroupId and dedicatedHostId may
 * stay null.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

/** An ESXi host to create. */
public class HostInfoForCreate private constructor(builder: Builder) {
    /**
     * Properties initialize in declaration order, so with all three unset the error names
     * hostName.
     */
    public val hostName: String = required(builder.hostName, "hostName")
    public val keyName: String = required(builder.keyName, "keyName")
    public val instanceType: InstanceType = required(builder.instanceType, "instanceType")
    public val placementGroupId: String? = builder.placementGroupId
    public val dedicatedHostId: String? = builder.dedicatedHostId
    public companion object { public operator fun invoke(block: Builder.() -> Unit): HostInfoForCreate = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var hostName: String? = null
        public var keyName: String? = null
        public var instanceType: InstanceType? = null
        public var placementGroupId: String? = null
        public var dedicatedHostId: String? = null
        @PublishedApi internal fun build(): HostInfoForCreate = HostInfoForCreate(this)
    }
}
