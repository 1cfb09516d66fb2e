/*
 * Holds an optional list of security group strings and is built through the companion invoke DSL
 * or by internal code using correctErrors. The list is not checked for emptiness or duplicates,
 * and correctErrors leaves a null list null.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Service access security groups. */
public class ServiceAccessSecurityGroups private constructor(builder: Builder) {
    public val securityGroups: List<String>? = builder.securityGroups
    public companion object { public operator fun invoke(block: Builder.() -> Unit): ServiceAccessSecurityGroups = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var securityGroups: List<String>? = null
        @PublishedApi internal fun build(): ServiceAccessSecurityGroups = ServiceAccessSecurityGroups(this)
        internal fun correctErrors(): Builder = this
    }
}
