/*
 * Maps the wire strings PASSED, FAILED and UNKNOWN to singleton objects; fromValue searches them
 * and wraps any other string in SdkUnknown, so an unlisted value never throws. toString gives the
 * Kotlin name, value the wire string.
 */
package aws.sdk.kotlin.services.evs.model

/** Result of a check. */
public sealed class CheckResult {
    public abstract val value: String
    override fun toString() = this::class.simpleName!!

    public object Passed : CheckResult() { override val value = "PASSED" }
    public object Failed : CheckResult() { override val value = "FAILED" }
    public object Unknown : CheckResult() { override val value = "UNKNOWN" }
    public data class SdkUnknown(override val value: String) : CheckResult() { override fun toString() = "SdkUnknown($value)" }

    public companion object {
        public fun fromValue(value: String): CheckResult =
            listOf(Passed, Failed, Unknown).find { it.value == value } ?: SdkUnknown(value)
    }
}
