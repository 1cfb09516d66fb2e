// Stand-in for the runtime package aws.sdk.kotlin.runtime.http.middleware: headers added to every attempt.
package aws.sdk.kotlin.runtime.http.middleware

import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.smithy.kotlin.runtime.http.operation.*
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.util.UUID

class UserAgent(private val metadata: AwsUserAgentMetadata) : Middleware {
    override suspend fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder) {
        request.headers["User-Agent"] = metadata.userAgent
        request.headers["x-amz-user-agent"] = metadata.xAmzUserAgent
    }
}

// Inside a Lambda function, passes its trace id on.
class RecursionDetection(private val getenv: (String) -> String? = System::getenv) : Middleware {
    override suspend fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder) {
        val trace = getenv("_X_AMZN_TRACE_ID")
        if (!getenv("AWS_LAMBDA_FUNCTION_NAME").isNullOrEmpty() && !trace.isNullOrEmpty()) request.headers.setMissing("X-Amzn-Trace-Id", trace)
    }
}

// One invocation id per operation call.
class AwsRetryHeaderMiddleware : Middleware {
    private val invocationId = UUID.randomUUID().toString()

    override suspend fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder) {
        request.headers["amz-sdk-invocation-id"] = invocationId
        request.headers["amz-sdk-request"] =
            "attempt=${context[OperationAttributes.Attempt]}; max=${context[OperationAttributes.MaxAttempts]}"
    }
}
