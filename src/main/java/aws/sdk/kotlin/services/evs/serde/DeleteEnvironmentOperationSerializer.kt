/*
 * Turns a DeleteEnvironmentRequest into an HTTP request. serialize sets a POST to the root path
 * and takes its body from serializeDeleteEnvironmentOperationBody, which writes the request's
 * fields as one JSON object.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.client.*
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.operation.*
import aws.smithy.kotlin.runtime.http.request.*
import aws.smithy.kotlin.runtime.operation.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

class DeleteEnvironmentOperationSerializer : HttpSerializer.NonStreaming<DeleteEnvironmentRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteEnvironmentRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url.path.encoded = "/"
        val payload = serializeDeleteEnvironmentOperationBody(context, input)
        body = HttpBody.fromBytes(payload)
        // The JSON content type is added only for a non-Empty body, and setMissing keeps any
        // Content-Type already present on the builder.
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
    }
}

internal fun serializeDeleteEnvironmentOperationBody(context: ExecutionContext, input: DeleteEnvironmentRequest): ByteArray {
    val serializer = JsonSerializer()
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientToken"))
    val ENVIRONMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("environmentId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTTOKEN_DESCRIPTOR)
        field(ENVIRONMENTID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // clientToken is never left out: a null input value is replaced by a token from the
        // context's idempotencyTokenProvider, whereas a null environmentId is simply omitted from
        // the object.
        field(CLIENTTOKEN_DESCRIPTOR, input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        input.environmentId?.let { field(ENVIRONMENTID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
