// Stand-in for the runtime package aws.smithy.kotlin.runtime.awsprotocol.json: the JSON protocol and its errors.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.operation.*
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import com.fasterxml.jackson.databind.*

class AwsJsonProtocol(private val serviceShapeName: String, private val version: String) : Middleware {
    override suspend fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder) {
        request.headers["X-Amz-Target"] = "$serviceShapeName.${context[OperationAttributes.OperationName]}"
        request.headers["Content-Type"] = "application/x-amz-json-$version"
        if (request.body is HttpBody.Empty) request.body = HttpBody.fromBytes("{}".toByteArray())
    }
}

object RestJsonErrorDeserializer {
    private val mapper = ObjectMapper().enable(DeserializationFeature.FAIL_ON_TRAILING_TOKENS)

    // Throws on a payload that is not JSON. Of a code "ns#Name:extra" only Name is kept.
    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        val body = payload?.takeIf { it.isNotEmpty() }?.let { mapper.readTree(it) }
        fun text(vararg names: String) = names.firstNotNullOfOrNull { n -> body?.get(n)?.takeIf { it.isTextual }?.asText() }
        val code = (headers["X-Amzn-ErrorType"] ?: text("__type", "code"))?.substringBefore(':')?.substringAfter('#')
        return ErrorDetails(code, text("message", "Message"), headers["x-amzn-requestid"])
    }
}
