package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateEnvironmentRequest private constructor(builder: Builder) {
    public val clientToken = builder.clientToken
    public val environmentName = builder.environmentName
    public val kmsKeyId = builder.kmsKeyId
    public val tags = builder.tags
    public val serviceAccessSecurityGroups = builder.serviceAccessSecurityGroups
    public val vpcId = builder.vpcId
    public val serviceAccessSubnetId = builder.serviceAccessSubnetId
    public val vcfVersion = builder.vcfVersion
    public val termsAccepted = builder.termsAccepted
    public val licenseInfo = builder.licenseInfo
    public val initialVlans = builder.initialVlans
    public val hosts = builder.hosts
    public val connectivityInfo = builder.connectivityInfo
    public val vcfHostnames = builder.vcfHostnames
    public val siteId = builder.siteId
    public companion object { public operator fun invoke(block: Builder.() -> Unit): CreateEnvironmentRequest = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var clientToken: String? = null
        public var environmentName: String? = null
        public var kmsKeyId: String? = null
        public var tags: Map<String, String>? = null
        public var serviceAccessSecurityGroups: ServiceAccessSecurityGroups? = null
        public var vpcId: String? = null
        public var serviceAccessSubnetId: String? = null
        public var vcfVersion: VcfVersion? = null
        public var termsAccepted: Boolean? = null
        public var licenseInfo: List<LicenseInfo>? = null
        public var initialVlans: InitialVlans? = null
        public var hosts: List<HostInfoForCreate>? = null
        public var connectivityInfo: ConnectivityInfo? = null
        public var vcfHostnames: VcfHostnames? = null
        public var siteId: String? = null
        @PublishedApi internal fun build() = CreateEnvironmentRequest(this)
    }
}
