/*
 * Builds the POST request for the environment lookup. The input is serialized into a JSON body
 * holding only environmentId, and the request's method, path, body and content type are then set
 * on a fresh builder.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.GetEnvironmentRequest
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
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeGetEnvironmentOperationBody(context: ExecutionContext, input: GetEnvironmentRequest): ByteArray {
    val serializer = JsonSerializer()

    val environmentIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("environmentId"))

    val objectDescriptor = SdkObjectDescriptor.build {
        field(environmentIdDescriptor)
    }

    serializer.serializeStruct(objectDescriptor) {
        // A null environmentId is omitted, so the body is then an object with no keys.
        input.environmentId?.let { field(environmentIdDescriptor, it) }
    }
    return serializer.toByteArray()
}

class GetEnvironmentOperationSerializer : HttpSerializer.NonStreaming<GetEnvironmentRequest> {
    override fun serialize(context: ExecutionContext, input: GetEnvironmentRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        // The path is fixed and takes nothing from the input; environmentId travels only in the
        // body.
        url.path.encoded = "/"
        val payload = serializeGetEnvironmentOperationBody(context, input)
        body = HttpBody.fromBytes(payload)
        // setMissing leaves any Content-Type already on the builder in place and adds the JSON
        // type only when none is set.
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
    }
}
