package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** An EVS environment. */
public class Environment private constructor(builder: Builder) {
    public val checks = builder.checks
    public val connectivityInfo = builder.connectivityInfo
    public val createdAt = builder.createdAt
    public val credentials = builder.credentials
    public val environmentArn = builder.environmentArn
    public val environmentId = builder.environmentId
    public val environmentName = builder.environmentName
    public val environmentState = builder.environmentState
    public val environmentStatus = builder.environmentStatus
    public val kmsKeyId = builder.kmsKeyId
    public val licenseInfo = builder.licenseInfo
    public val modifiedAt = builder.modifiedAt
    public val serviceAccessSecurityGroups = builder.serviceAccessSecurityGroups
    public val serviceAccessSubnetId = builder.serviceAccessSubnetId
    public val siteId = builder.siteId
    public val stateDetails = builder.stateDetails
    public val termsAccepted = builder.termsAccepted
    public val vcfHostnames = builder.vcfHostnames
    public val vcfVersion = builder.vcfVersion
    public val vpcId = builder.vpcId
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
        @PublishedApi internal fun build() = Environment(this)
        internal fun correctErrors(): Builder = this
    }
}
