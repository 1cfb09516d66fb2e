/*
 * Maps VLAN-state wire strings such as CREATE_FAILED to one of five objects by exact match in
 * fromValue. Unmatched strings become SdkUnknown, whose data-class equality compares the raw
 * value, so two SdkUnknown instances with the same string are equal.
 */
package aws.sdk.kotlin.services.evs.model

/** State of a VLAN. */
public sealed class VlanState {
    public abstract val value: String
    /**
     * Yields the class name, such as CreateFailed, not the wire value CREATE_FAILED.
     */
    override fun toString() = this::class.simpleName!!

    public object Creating : VlanState() { override val value = "CREATING" }
    public object Created : VlanState() { override val value = "CREATED" }
    public object Deleting : VlanState() { override val value = "DELETING" }
    public object Deleted : VlanState() { override val value = "DELETED" }
    public object CreateFailed : VlanState() { override val value = "CREATE_FAILED" }
    public data class SdkUnknown(override val value: String) : VlanState() { override fun toString() = "SdkUnknown($value)" }

    public companion object {
        public fun fromValue(value: String): VlanState =
            listOf(Creating, Created, Deleting, Deleted, CreateFailed).find { it.value == value } ?: SdkUnknown(value)
    }
}
