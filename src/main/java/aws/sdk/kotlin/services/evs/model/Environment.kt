/*
 * Full view of one environment, as returned in the create, get and delete responses. Every field
 * is nullable and copied from the builder once, so the object is read-only after build, and only
 * library code builds it because build is internal and there is no public invoke. Enum-valued
 * fields hold sealed types that include an SdkUnknown case for unlisted strings.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** An EVS environment. */
public class Environment private constructor(builder: Builder) {
    /**
     * Individual checks; Example formats each one as type=result through toString, e.g.
     * HostCount=Passed.
     */
    public val checks: List<Check>? = builder.checks
    public val connectivityInfo: ConnectivityInfo? = builder.connectivityInfo
    public val createdAt: Instant? = builder.createdAt
    public val credentials: List<Secret>? = builder.credentials
    public val environmentArn: String? = builder.environmentArn
    public val environmentId: String? = builder.environmentId
    public val environmentName: String? = builder.environmentName
    /**
     * Lifecycle state such as Creating or Deleted, separate from environmentStatus.
     */
    public val environmentState: EnvironmentState? = builder.environmentState
    /**
     * Typed as CheckResult, the same type as each check's result, so it holds Passed, Failed,
     * Unknown or SdkUnknown.
     */
    public val environmentStatus: CheckResult? = builder.environmentStatus
    public val kmsKeyId: String? = builder.kmsKeyId
    public val licenseInfo: List<LicenseInfo>? = builder.licenseInfo
    public val modifiedAt: Instant? = builder.modifiedAt
    public val serviceAccessSecurityGroups: ServiceAccessSecurityGroups? = builder.serviceAccessSecurityGroups
    public val serviceAccessSubnetId: String? = builder.serviceAccessSubnetId
    public val siteId: String? = builder.siteId
    public val stateDetails: String? = builder.stateDetails
    /**
     * Nullable, so an absent value reads as null rather than false.
     */
    public val termsAccepted: Boolean? = builder.termsAccepted
    public val vcfHostnames: VcfHostnames? = builder.vcfHostnames
    public val vcfVersion: VcfVersion? = builder.vcfVersion
    public val vpcId: String? = builder.vpcId
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var checks: List<Check>? = null
        public var connectivityInfo: ConnectivityInfo? = null
        public var createdAt: Instant? = null
        public var credentials: List<Secret>? = null
        public var environmentArn: String? = null
        public var environmentId: String? = null
        public var environmentName: String? = null
        public var environmentState: EnvironmentState? = null
        public var environmentStatus: CheckResult? = null
        public var kmsKeyId: String? = null
        public var licenseInfo: List<LicenseInfo>? = null
        public var modifiedAt: Instant? = null
        public var serviceAccessSecurityGroups: ServiceAccessSecurityGroups? = null
        public var serviceAccessSubnetId: String? = null
        public var siteId: String? = null
        public var stateDetails: String? = null
        public var termsAccepted: Boolean? = null
        public var vcfHostnames: VcfHostnames? = null
        public var vcfVersion: VcfVersion? = null
        public var vpcId: String? = null
        @PublishedApi internal fun build(): Environment = Environment(this)
        /**
         * Returns the builder unchanged: no defaults are filled for missing fields, unlike
         * ConnectivityInfo's builder.
         */
        internal fun correctErrors(): Builder = this
    }
}
