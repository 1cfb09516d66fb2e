/*
 * Wraps one optional networkInterfaceId and defines value equality over it. Instances come only
 * from the internal Builder, and correctErrors is a no-op, so an absent id stays null.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A host's network interface. */
public class NetworkInterface private constructor(builder: Builder) {
    public val networkInterfaceId: String? = builder.networkInterfaceId
    // Host.equals, hashCode and toString take these through its networkInterfaces list.
    override fun toString(): String = "NetworkInterface(networkInterfaceId=$networkInterfaceId)"
    /**
     * A null id hashes to 0 through Kotlin's nullable hashCode extension. This matches equals,
     * which treats two null ids as equal.
     */
    override fun hashCode(): Int = networkInterfaceId.hashCode()
    override fun equals(other: Any?): Boolean =
        this === other || (other != null && this::class == other::class && networkInterfaceId == (other as NetworkInterface).networkInterfaceId)
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var networkInterfaceId: String? = null
        @PublishedApi internal fun build(): NetworkInterface = NetworkInterface(this)
        internal fun correctErrors(): Builder = this
    }
}
