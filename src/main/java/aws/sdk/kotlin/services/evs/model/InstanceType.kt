/*
 * Maps an instance-type wire string to I4IMetal only when it equals i4i.metal exactly; any other
 * string becomes SdkUnknown holding it. toString shows the class name rather than the value.
 */
package aws.sdk.kotlin.services.evs.model

/** EC2 instance type. */
public sealed class InstanceType {
    public abstract val value: String
    override fun toString() = this::class.simpleName!!

    public object I4IMetal : InstanceType() { override val value = "i4i.metal" }
    public data class SdkUnknown(override val value: String) : InstanceType() { override fun toString() = "SdkUnknown($value)" }

    public companion object {
        public fun fromValue(value: String): InstanceType =
            listOf(I4IMetal).find { it.value == value } ?: SdkUnknown(value)
    }
}
