package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.CreateEnvironmentRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateEnvironmentOperationSerializer : HttpSerializer.NonStreaming<CreateEnvironmentRequest> {
    override fun serialize(context: ExecutionContext, input: CreateEnvironmentRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        // Every request goes to the root path as a POST. No operation name appears in the path
        // built here.
        url.path.encoded = "/"
        val payload = serializeCreateEnvironmentOperationBody(context, input)
        body = HttpBody.fromBytes(payload)
        // Content-Type is set only when there is a body. setMissing leaves any value already on
        // the request in place.
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
    }
}
