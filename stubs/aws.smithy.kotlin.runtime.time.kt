// Stand-in for the runtime package aws.smithy.kotlin.runtime.time: the instant type and timestamp formats.
package aws.smithy.kotlin.runtime.time

typealias Instant = java.time.Instant

enum class TimestampFormat { EPOCH_SECONDS }
