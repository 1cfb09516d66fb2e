/*
 * Turns a CreateEnvironmentHostRequest into a POST to the service root whose body is one JSON
 * object with clientToken, environmentId and host. The body function writes the JSON bytes. The
 * serializer class puts them in a fresh request builder and adds the JSON 1.0 content type.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.CreateEnvironmentHostRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

/**
 * Null members are left out of the object, except clientToken, which is written in every case:
 * either the caller's value or a newly generated one.
 */
internal fun serializeCreateEnvironmentHostOperationBody(
    context: ExecutionContext,
    input: CreateEnvironmentHostRequest
): ByteArray {
    val serializer = JsonSerializer()
    run {
        val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientToken"))
        val ENVIRONMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("environmentId"))
        val HOST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("host"))
        val OBJ_DESCRIPTOR =
            SdkObjectDescriptor.build {
                field(CLIENTTOKEN_DESCRIPTOR)
                field(ENVIRONMENTID_DESCRIPTOR)
                field(HOST_DESCRIPTOR)
            }

        // Every field write has to come between beginStruct and endStruct. The bytes are taken
        // only after endStruct has closed the object.
        val objWriter = serializer.beginStruct(OBJ_DESCRIPTOR)
        // With clientToken set, that value is sent as it is. With clientToken null, generateToken
        // on the context's idempotency token provider supplies a fresh value, so the service still
        // receives a token.
        input.clientToken?.let { objWriter.field(CLIENTTOKEN_DESCRIPTOR, it) } ?: objWriter.field(
            CLIENTTOKEN_DESCRIPTOR,
            context.idempotencyTokenProvider.generateToken()
        )
        input.environmentId?.let { objWriter.field(ENVIRONMENTID_DESCRIPTOR, it) }
        // host is written as a nested JSON object, and serializeHostInfoForCreateDocument writes
        // its members.
        input.host?.let { objWriter.field(HOST_DESCRIPTOR, it, ::serializeHostInfoForCreateDocument) }
        objWriter.endStruct()
    }
    return serializer.toByteArray()
}

/**
 * Holds no state, so each serialize call builds an independent request.
 */
class CreateEnvironmentHostOperationSerializer : HttpSerializer.NonStreaming<CreateEnvironmentHostRequest> {
    override fun serialize(context: ExecutionContext, input: CreateEnvironmentHostRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url.path.encoded = "/"
        val payload = serializeCreateEnvironmentHostOperationBody(context, input)
        body = HttpBody.fromBytes(payload)
        // Content-Type is added only for a non-empty body, and only if an earlier step has not
        // already set it.
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
    }
}
