/*
 * Short form of an environment, used in list results and host responses, holding a subset of
 * Environment's fields: identity, state, status, version and timestamps, all nullable. Only
 * library code builds it, since the builder's constructor and build are internal.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** An environment, as listed. */
public class EnvironmentSummary private constructor(builder: Builder) {
    public val createdAt: Instant? = builder.createdAt
    public val environmentArn: String? = builder.environmentArn
    public val environmentId: String? = builder.environmentId
    public val environmentName: String? = builder.environmentName
    public val environmentState: EnvironmentState? = builder.environmentState
    /**
     * The same CheckResult type as Environment.environmentStatus, so a listed status compares with
     * the full view's without conversion.
     */
    public val environmentStatus: CheckResult? = builder.environmentStatus
    public val modifiedAt: Instant? = builder.modifiedAt
    public val vcfVersion: VcfVersion? = builder.vcfVersion
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var createdAt: Instant? = null
        public var environmentArn: String? = null
        public var environmentId: String? = null
        public var environmentName: String? = null
        public var environmentState: EnvironmentState? = null
        public var environmentStatus: CheckResult? = null
        public var modifiedAt: Instant? = null
        public var vcfVersion: VcfVersion? = null
        @PublishedApi internal fun build(): EnvironmentSummary = EnvironmentSummary(this)
        /**
         * A no-op: missing fields stay null.
         */
        internal fun correctErrors(): Builder = this
    }
}
