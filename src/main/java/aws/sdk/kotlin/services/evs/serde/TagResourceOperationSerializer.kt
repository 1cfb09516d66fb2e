/*
 * Turns a TagResourceRequest into a POST to / with a JSON body holding resourceArn and tags.
 * serializeTagResourceOperationBody builds that body, and serialize wraps it as the request body.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.operation.*
import aws.smithy.kotlin.runtime.http.request.*
import aws.smithy.kotlin.runtime.operation.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

class TagResourceOperationSerializer : HttpSerializer.NonStreaming<TagResourceRequest> {
    override fun serialize(context: ExecutionContext, input: TagResourceRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url.path.encoded = "/"
        val payload = serializeTagResourceOperationBody(context, input)
        body = HttpBody.fromBytes(payload)
        if (body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type that an earlier step already set.
            headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
    }
}

internal fun serializeTagResourceOperationBody(context: ExecutionContext, input: TagResourceRequest): ByteArray {
    val serializer = JsonSerializer()
    val RESOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceArn"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESOURCEARN_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are left out. A request with resourceArn "arn:x" and tags {"team":"blue"}
        // gives {"resourceArn":"arn:x","tags":{"team":"blue"}}, with each map entry written as a
        // string pair.
        input.resourceArn?.let { field(RESOURCEARN_DESCRIPTOR, it) }
        input.tags?.let { m -> mapField(TAGS_DESCRIPTOR) { m.forEach { (k, v) -> entry(k, v) } } }
    }
    // The finished JSON text is returned as bytes for HttpBody.fromBytes.
    return serializer.toByteArray()
}
