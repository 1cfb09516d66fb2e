package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.operation.*
import aws.smithy.kotlin.runtime.http.request.*
import aws.smithy.kotlin.runtime.operation.*

class CreateEnvironmentHostOperationSerializer : HttpSerializer.NonStreaming<CreateEnvironmentHostRequest> {
    override fun serialize(context: ExecutionContext, input: CreateEnvironmentHostRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url.path.encoded = "/"
        val payload = serializeCreateEnvironmentHostOperationBody(context, input)
        body = HttpBody.fromBytes(payload)
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
    }
}
