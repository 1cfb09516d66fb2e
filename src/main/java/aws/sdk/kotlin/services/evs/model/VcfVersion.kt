/*
 * Maps a VCF version wire string to Vcf521 only on an exact match with VCF-5.2.1. Any other string
 * is kept verbatim in SdkUnknown, so parsing never fails.
 */
package aws.sdk.kotlin.services.evs.model

/** VCF version. */
public sealed class VcfVersion {
    public abstract val value: String
    override fun toString() = this::class.simpleName!!

    public object Vcf521 : VcfVersion() { override val value = "VCF-5.2.1" }
    public data class SdkUnknown(override val value: String) : VcfVersion() { override fun toString() = "SdkUnknown($value)" }

    public companion object {
        public fun fromValue(value: String): VcfVersion =
            listOf(Vcf521).find { it.value == value } ?: SdkUnknown(value)
    }
}
