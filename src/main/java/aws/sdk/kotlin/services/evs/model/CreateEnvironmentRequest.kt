/*
 * Input to createEnvironment, built through the companion invoke, which applies a block to a fresh
 * Builder and copies each field into a val. All fields are nullable and nothing is validated at
 * build time; exampleCreateRequest in Example.kt fills every field except clientToken, kmsKeyId,
 * tags and serviceAccessSecurityGroups.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateEnvironmentRequest private constructor(builder: Builder) {
    public val clientToken: String? = builder.clientToken
    public val environmentName: String? = builder.environmentName
    public val kmsKeyId: String? = builder.kmsKeyId
    public val tags: Map<String, String>? = builder.tags
    public val serviceAccessSecurityGroups: ServiceAccessSecurityGroups? = builder.serviceAccessSecurityGroups
    public val vpcId: String? = builder.vpcId
    public val serviceAccessSubnetId: String? = builder.serviceAccessSubnetId
    public val vcfVersion: VcfVersion? = builder.vcfVersion
    /**
     * A nullable Boolean, so leaving it unset (null) is distinct from setting it to false.
     */
    public val termsAccepted: Boolean? = builder.termsAccepted
    public val licenseInfo: List<LicenseInfo>? = builder.licenseInfo
    public val initialVlans: InitialVlans? = builder.initialVlans
    public val hosts: List<HostInfoForCreate>? = builder.hosts
    public val connectivityInfo: ConnectivityInfo? = builder.connectivityInfo
    public val vcfHostnames: VcfHostnames? = builder.vcfHostnames
    public val siteId: String? = builder.siteId
    /**
     * The only public way to build: the Builder constructor and build are internal, and the class
     * constructor is private.
     */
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
        /**
         * Unlike the response builders, this one has no correctErrors, so nothing fills defaults
         * for null fields.
         */
        @PublishedApi internal fun build(): CreateEnvironmentRequest = CreateEnvironmentRequest(this)
    }
}
