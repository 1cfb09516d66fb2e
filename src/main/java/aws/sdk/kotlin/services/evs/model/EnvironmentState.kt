/*
 * Maps the five wire states CREATING, CREATED, DELETING, DELETED and CREATE_FAILED to singleton
 * objects, with SdkUnknown holding any other string. fromValue matches exactly and by case:
 * fromValue("CREATED") is Created, but fromValue("created") becomes SdkUnknown("created").
 * toString gives the Kotlin name, such as CreateFailed; value keeps the wire string.
 */
package aws.sdk.kotlin.services.evs.model

/** State of an environment. */
public sealed class EnvironmentState {
    public abstract val value: String
    override fun toString() = this::class.simpleName!!

    public object Creating : EnvironmentState() { override val value = "CREATING" }
    public object Created : EnvironmentState() { override val value = "CREATED" }
    public object Deleting : EnvironmentState() { override val value = "DELETING" }
    public object Deleted : EnvironmentState() { override val value = "DELETED" }
    public object CreateFailed : EnvironmentState() { override val value = "CREATE_FAILED" }
    public data class SdkUnknown(override val value: String) : EnvironmentState() { override fun toString() = "SdkUnknown($value)" }

    public companion object {
        public fun fromValue(value: String): EnvironmentState =
            listOf(Creating, Created, Deleting, Deleted, CreateFailed).find { it.value == value } ?: SdkUnknown(value)
    }
}
