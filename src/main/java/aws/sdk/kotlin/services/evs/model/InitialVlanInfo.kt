/*
 * Wraps one required cidr string; build() through the companion invoke throws
 * IllegalArgumentException from required when cidr was never set.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

/** One initial VLAN. */
public class InitialVlanInfo private constructor(builder: Builder) {
    public val cidr: String = required(builder.cidr, "cidr")
    public companion object { public operator fun invoke(block: Builder.() -> Unit): InitialVlanInfo = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var cidr: String? = null
        @PublishedApi internal fun build(): InitialVlanInfo = InitialVlanInfo(this)
    }
}
