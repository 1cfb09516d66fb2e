/*
 * Maps host-state wire strings to a closed set of objects. fromValue searches the seven listed
 * objects by exact, case-sensitive value and wraps any other string in SdkUnknown, so an unlisted
 * state never fails to parse.
 */
package aws.sdk.kotlin.services.evs.model

/** State of an ESXi host. */
public sealed class HostState {
    public abstract val value: String
    /**
     * Returns the Kotlin class name, such as Creating, not the wire value CREATING; use value for
     * the string the service sends.
     */
    override fun toString() = this::class.simpleName!!

    public object Creating : HostState() { override val value = "CREATING" }
    public object Created : HostState() { override val value = "CREATED" }
    public object Updating : HostState() { override val value = "UPDATING" }
    public object Deleting : HostState() { override val value = "DELETING" }
    public object Deleted : HostState() { override val value = "DELETED" }
    public object CreateFailed : HostState() { override val value = "CREATE_FAILED" }
    public object UpdateFailed : HostState() { override val value = "UPDATE_FAILED" }
    public data class SdkUnknown(override val value: String) : HostState() { override fun toString() = "SdkUnknown($value)" }

    public companion object {
        public fun fromValue(value: String): HostState =
            listOf(Creating, Created, Updating, Deleting, Deleted, CreateFailed, UpdateFailed).find { it.value == value } ?: SdkUnknown(value)
    }
}
