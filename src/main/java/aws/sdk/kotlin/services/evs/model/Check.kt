/*
 * Holds one environment check: its type, its result and an impairedSince instant, all nullable.
 * Only library code builds it, because the builder's constructor and build are internal, and
 * correctErrors changes nothing.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** One environment check. */
public class Check private constructor(builder: Builder) {
    public val type: CheckType? = builder.type
    public val result: CheckResult? = builder.result
    public val impairedSince: Instant? = builder.impairedSince
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var type: CheckType? = null
        public var result: CheckResult? = null
        public var impairedSince: Instant? = null
        @PublishedApi internal fun build(): Check = Check(this)
        internal fun correctErrors(): Builder = this
    }
}
