// Stand-in for the runtime package aws.smithy.kotlin.runtime.awsprotocol: service errors and their retry policy.
package aws.smithy.kotlin.runtime.awsprotocol

import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.operation.RetryPolicy
import java.io.IOException

object AwsAttributes { val Region = AttributeKey<String>("AwsRegion") }

class AwsErrorMetadata {
    var errorCode: String? = null
    var errorMessage: String? = null
    var requestId: String? = null
    var statusCode: Int? = null
}

open class AwsServiceException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)

    val sdkErrorMetadata = AwsErrorMetadata()
}

class ErrorDetails(val code: String?, val message: String?, val requestId: String?)
fun HttpResponse.withPayload(payload: ByteArray?) = HttpResponse(status, headers, HttpBody.fromBytes(payload))

fun setAseErrorMetadata(exception: Any, response: HttpResponse, errorDetails: ErrorDetails?) {
    if (exception !is AwsServiceException) return
    exception.sdkErrorMetadata.apply {
        statusCode = response.status.value
        requestId = errorDetails?.requestId ?: response.headers["x-amzn-requestid"]
        errorCode = errorDetails?.code
        errorMessage = errorDetails?.message
    }
}

private val THROTTLING = setOf("ThrottlingException", "Throttling", "TooManyRequestsException", "RequestLimitExceeded")

// Retries throttling, server-side (5xx) errors and failed connections.
class AwsRetryPolicy : RetryPolicy {
    // Any status of 500 or more retries here and a plain flag is returned; the SDK's policy checks
    // certain transient statuses and codes and returns a retry directive.
    override fun isRetryable(error: Throwable): Boolean = when (error) {
        is IOException -> true
        is AwsServiceException -> error.sdkErrorMetadata.let { it.errorCode in THROTTLING || (it.statusCode ?: 0) >= 500 }
        else -> false
    }
}
