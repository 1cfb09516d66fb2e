/*
 * Holds the two version lists returned for an environment as an immutable value built through a
 * nested Builder. Callers fill a Builder through the companion invoke or through copy, and build
 * hands it to the private constructor. The constructor throws IllegalArgumentException if either
 * list is still null. correctErrors can swap missing lists for empty ones before build so that
 * construction succeeds.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

public class GetVersionsResponse private constructor(builder: Builder) {
    /**
     * Information about instance type specific EC2 ESXi versions for your environment.
     */
    public val instanceTypeEsxVersions: List<InstanceTypeEsxVersionsInfo> = requireNotNull(builder.instanceTypeEsxVersions) { "A non-null value must be provided for instanceTypeEsxVersions" }

    /**
     * Information about the VCF Versions available for your environment.
     */
    public val vcfVersions: List<VcfVersionInfo> = requireNotNull(builder.vcfVersions) { "A non-null value must be provided for vcfVersions" }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetVersionsResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("GetVersionsResponse(")
        append("instanceTypeEsxVersions=$instanceTypeEsxVersions,")
        append("vcfVersions=$vcfVersions")
        append(")")
    }

    override fun hashCode(): Int {
        var result = instanceTypeEsxVersions.hashCode()
        // Combines both list hashes with the factor 31, in the same fields equals compares; for
        // example, list hashes 1 and 2 give 31 * 1 + 2 = 33.
        result = 31 * result + (vcfVersions.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing classes rather than using an is-check means only an exact GetVersionsResponse
        // can be equal.
        if (other == null || this::class != other::class) return false

        other as GetVersionsResponse

        if (instanceTypeEsxVersions != other.instanceTypeEsxVersions) return false
        if (vcfVersions != other.vcfVersions) return false

        return true
    }

    /**
     * Starts from a Builder seeded with this instance's lists, so the block only overrides what it
     * sets and this instance stays unchanged.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): GetVersionsResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var instanceTypeEsxVersions: List<InstanceTypeEsxVersionsInfo>? = null
        public var vcfVersions: List<VcfVersionInfo>? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: GetVersionsResponse) : this() {
            this.instanceTypeEsxVersions = x.instanceTypeEsxVersions
            this.vcfVersions = x.vcfVersions
        }

        @PublishedApi
        internal fun build(): GetVersionsResponse = GetVersionsResponse(this)

        internal fun correctErrors(): Builder {
            // Null lists become empty so that the constructor's requireNotNull checks pass.
            if (instanceTypeEsxVersions == null) instanceTypeEsxVersions = emptyList()
            if (vcfVersions == null) vcfVersions = emptyList()
            return this
        }
    }
}
