/*
 * Builds the HTTP request for DeleteEnvironmentConnector. The serializer fixes the method and
 * path, then takes the JSON body from the body function and labels it with the JSON 1.0 content
 * type. The body always holds clientToken, using either the caller's value or one from the
 * context's idempotencyTokenProvider. connectorId and environmentId are written only when they are
 * non-null.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.DeleteEnvironmentConnectorRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDeleteEnvironmentConnectorOperationBody(context: ExecutionContext, input: DeleteEnvironmentConnectorRequest): ByteArray {
    val serializer = JsonSerializer()
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientToken"))
    val CONNECTORID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("connectorId"))
    val ENVIRONMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("environmentId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTTOKEN_DESCRIPTOR)
        field(CONNECTORID_DESCRIPTOR)
        field(ENVIRONMENTID_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        if(input.clientToken != null) {
            field(CLIENTTOKEN_DESCRIPTOR, input.clientToken)
        } else {
            // No token given: generate an idempotency token
            field(CLIENTTOKEN_DESCRIPTOR, context.idempotencyTokenProvider.generateToken())
        }
        // Null ids are left out rather than written as JSON null. For example, input with only
        // connectorId set gives an object holding clientToken and connectorId.
        input.connectorId?.let { field(CONNECTORID_DESCRIPTOR, it) }
        input.environmentId?.let { field(ENVIRONMENTID_DESCRIPTOR, it) }
    }.endStruct()
    // endStruct has already closed the object, so the bytes returned here form a complete JSON
    // document.
    return serializer.toByteArray()
}

class DeleteEnvironmentConnectorOperationSerializer : HttpSerializer.NonStreaming<DeleteEnvironmentConnectorRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteEnvironmentConnectorRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is always the root, and nothing from the input is placed in the URL.
        builder.url.path.encoded = "/"
        val payload = serializeDeleteEnvironmentConnectorOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps any Content-Type that is already set and adds the JSON 1.0 type only
        // when none is present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}
