package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.DeleteEnvironmentConnectorRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteEnvironmentConnectorOperationSerializer : HttpSerializer.NonStreaming<DeleteEnvironmentConnectorRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteEnvironmentConnectorRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeDeleteEnvironmentConnectorOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The JSON content type is declared only when a body exists. setMissing leaves any
        // Content-Type already set untouched.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}
