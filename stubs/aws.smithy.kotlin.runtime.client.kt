// Stand-in for the runtime package aws.smithy.kotlin.runtime.client: client options and idempotency tokens.
package aws.smithy.kotlin.runtime.client

import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.util.UUID

fun interface IdempotencyTokenProvider {
    fun generateToken(): String

    companion object {
        val Default: IdempotencyTokenProvider = IdempotencyTokenProvider { UUID.randomUUID().toString() }
    }
}

/**
 * Only three modes exist in this stub, while the runtime's LogMode also has modes that log bodies
 * and can combine modes.
 */
enum class LogMode { Default, LogRequest, LogResponse }

object SdkClientOption {
    val ClientName: AttributeKey<String> = AttributeKey("ClientName")
    val LogMode: AttributeKey<LogMode> = AttributeKey("LogMode")
    val IdempotencyTokenProvider: AttributeKey<IdempotencyTokenProvider> = AttributeKey("IdempotencyTokenProvider")
}

val ExecutionContext.idempotencyTokenProvider: IdempotencyTokenProvider
    get() = getOrNull(SdkClientOption.IdempotencyTokenProvider) ?: IdempotencyTokenProvider.Default
