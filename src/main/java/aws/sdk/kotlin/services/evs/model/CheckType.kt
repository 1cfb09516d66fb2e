/*
 * Maps check kinds: fromValue compares the string with KEY_REUSE, KEY_COVERAGE, REACHABILITY and
 * HOST_COUNT and returns the match, else SdkUnknown holding the raw string. For example,
 * fromValue("HOST_COUNT") is HostCount, while fromValue("x") is SdkUnknown("x"), printed as
 * SdkUnknown(x).
 */
package aws.sdk.kotlin.services.evs.model

/** Kind of environment check. */
public sealed class CheckType {
    public abstract val value: String
    override fun toString() = this::class.simpleName!!

    public object KeyReuse : CheckType() { override val value = "KEY_REUSE" }
    public object KeyCoverage : CheckType() { override val value = "KEY_COVERAGE" }
    public object Reachability : CheckType() { override val value = "REACHABILITY" }
    public object HostCount : CheckType() { override val value = "HOST_COUNT" }
    public data class SdkUnknown(override val value: String) : CheckType() { override fun toString() = "SdkUnknown($value)" }

    public companion object {
        public fun fromValue(value: String): CheckType =
            listOf(KeyReuse, KeyCoverage, Reachability, HostCount).find { it.value == value } ?: SdkUnknown(value)
    }
}
