package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.PublishedApi

/**
 * Details of the ESXi node included in the environment.
 */
public class Host private constructor(builder: Builder) {
    /**
     * The date and time that the ESXi host was created.
     */
    public val createdAt: Instant? = builder.createdAt

    /**
     * The ID of the EC2 dedicated host on which the ESXi instance resides.
     */
    public val dedicatedHostId: String? = builder.dedicatedHostId

    /**
     * The EC2 instance ID for the ESXi instance.
     */
    public val ec2InstanceId: String? = builder.ec2InstanceId

    /**
     * The name of the ESXi host.
     */
    public val hostName: String? = builder.hostName

    /**
     * The state of the ESXi host.
     */
    public val hostState: HostState? = builder.hostState

    /**
     * The instance type used for the ESXi instance.
     */
    public val instanceType: InstanceType? = builder.instanceType

    /**
     * The IP address assigned to the ESXi host.
     */
    public val ipAddress: String? = builder.ipAddress

    /**
     * The EC2 key pair name associated with the ESXi instance of the ESXi host.
     */
    public val keyName: String? = builder.keyName

    /**
     * The date and time that the ESXi host was last modified.
     */
    public val modifiedAt: Instant? = builder.modifiedAt

    /**
     * The network interfaces associated with the ESXi host.
     */
    public val networkInterfaces: List<NetworkInterface>? = builder.networkInterfaces

    /**
     * The ID of the placement group on which the EC2 dedicated host resides.
     */
    public val placementGroupId: String? = builder.placementGroupId

    /**
     * Gives more details about the host.
     */
    public val stateDetails: String? = builder.stateDetails

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): Host = Builder().apply(block).build()
    }

    /**
     * Every field is printed, including ipAddress and keyName. Null fields appear as "null".
     */
    override fun toString(): String = buildString {
        append("Host(")
        append("createdAt=$createdAt,")
        append("dedicatedHostId=$dedicatedHostId,")
        append("ec2InstanceId=$ec2InstanceId,")
        append("hostName=$hostName,")
        append("hostState=$hostState,")
        append("instanceType=$instanceType,")
        append("ipAddress=$ipAddress,")
        append("keyName=$keyName,")
        append("modifiedAt=$modifiedAt,")
        append("networkInterfaces=$networkInterfaces,")
        append("placementGroupId=$placementGroupId,")
        append("stateDetails=$stateDetails")
        append(")")
    }

    /**
     * The String, Instant and List fields call Kotlin's nullable hashCode extension, which returns
     * 0 for null. The enum fields get the same 0 through the explicit elvis. For example, a Host
     * with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = createdAt.hashCode()
        result = 31 * result + (dedicatedHostId.hashCode())
        result = 31 * result + (ec2InstanceId.hashCode())
        result = 31 * result + (hostName.hashCode())
        result = 31 * result + (hostState?.hashCode() ?: 0)
        result = 31 * result + (instanceType?.hashCode() ?: 0)
        result = 31 * result + (ipAddress.hashCode())
        result = 31 * result + (keyName.hashCode())
        result = 31 * result + (modifiedAt.hashCode())
        result = 31 * result + (networkInterfaces.hashCode())
        result = 31 * result + (placementGroupId.hashCode())
        result = 31 * result + (stateDetails.hashCode())
        return result
    }

    /**
     * Every field takes part, including the timestamps. Two hosts that differ only in modifiedAt
     * are therefore unequal. networkInterfaces is compared element by element through List
     * equality, so two distinct lists with equal elements still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class comparison is used instead of an is-check, so only another Host can be
        // equal.
        if (other == null || this::class != other::class) return false

        other as Host

        if (createdAt != other.createdAt) return false
        if (dedicatedHostId != other.dedicatedHostId) return false
        if (ec2InstanceId != other.ec2InstanceId) return false
        if (hostName != other.hostName) return false
        if (hostState != other.hostState) return false
        if (instanceType != other.instanceType) return false
        if (ipAddress != other.ipAddress) return false
        if (keyName != other.keyName) return false
        if (modifiedAt != other.modifiedAt) return false
        if (networkInterfaces != other.networkInterfaces) return false
        if (placementGroupId != other.placementGroupId) return false
        if (stateDetails != other.stateDetails) return false

        return true
    }

    /**
     * Fields the block does not touch are carried over unchanged. The networkInterfaces list is
     * shared with the original, not duplicated.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): Host = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var createdAt: Instant? = null
        public var dedicatedHostId: String? = null
        public var ec2InstanceId: String? = null
        public var hostName: String? = null
        public var hostState: HostState? = null
        public var instanceType: InstanceType? = null
        public var ipAddress: String? = null
        public var keyName: String? = null
        public var modifiedAt: Instant? = null
        public var networkInterfaces: List<NetworkInterface>? = null
        public var placementGroupId: String? = null
        public var stateDetails: String? = null

        @PublishedApi
        internal constructor()
        // This copies every field in declaration order. A field added to Host must also be added
        // here, or copy will silently drop it.
        @PublishedApi
        internal constructor(x: Host) : this() {
            this.createdAt = x.createdAt
            this.dedicatedHostId = x.dedicatedHostId
            this.ec2InstanceId = x.ec2InstanceId
            this.hostName = x.hostName
            this.hostState = x.hostState
            this.instanceType = x.instanceType
            this.ipAddress = x.ipAddress
            this.keyName = x.keyName
            this.modifiedAt = x.modifiedAt
            this.networkInterfaces = x.networkInterfaces
            this.placementGroupId = x.placementGroupId
            this.stateDetails = x.stateDetails
        }

        @PublishedApi
        internal fun build(): Host = Host(this)

        // No field is required, so there is nothing to fill in. A Host built from an empty builder
        // has every field null.
        internal fun correctErrors(): Builder = apply{
        }
    }
}
