/*
 * Turns a DeleteEnvironmentHostRequest into a POST to path / whose body is the JSON object built
 * by serializeDeleteEnvironmentHostOperationBody. The content type application/x-amz-json-1.0 is
 * set only when no Content-Type header is already present and the body is not HttpBody.Empty.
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

class DeleteEnvironmentHostOperationSerializer : HttpSerializer.NonStreaming<DeleteEnvironmentHostRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteEnvironmentHostRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url.path.encoded = "/"
        val payload = serializeDeleteEnvironmentHostOperationBody(context, input)
        body = HttpBody.fromBytes(payload)
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
    }
}

internal fun serializeDeleteEnvironmentHostOperationBody(context: ExecutionContext, input: DeleteEnvironmentHostRequest): ByteArray {
    val serializer = JsonSerializer()
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientToken"))
    val ENVIRONMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("environmentId"))
    val HOSTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("hostName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTTOKEN_DESCRIPTOR)
        field(ENVIRONMENTID_DESCRIPTOR)
        field(HOSTNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // clientToken is always written. It is the caller's token when set; otherwise
        // generateToken is called on the context's idempotency provider, once on each
        // serialization.
        field(CLIENTTOKEN_DESCRIPTOR, input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        // A null environmentId or hostName is left out of the object rather than written as JSON
        // null, so with both null the body holds only clientToken.
        input.environmentId?.let { field(ENVIRONMENTID_DESCRIPTOR, it) }
        input.hostName?.let { field(HOSTNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
