/*
 * Builds the HTTP request for ListEnvironmentHosts: a POST to the root path whose JSON body comes
 * from serializeListEnvironmentHostsOperationBody, with the JSON 1.0 content type set when the
 * body is not Empty.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.operation.*
import aws.smithy.kotlin.runtime.http.request.*
import aws.smithy.kotlin.runtime.operation.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

class ListEnvironmentHostsOperationSerializer : HttpSerializer.NonStreaming<ListEnvironmentHostsRequest> {
    override fun serialize(context: ExecutionContext, input: ListEnvironmentHostsRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url.path.encoded = "/"
        val payload = serializeListEnvironmentHostsOperationBody(context, input)
        body = HttpBody.fromBytes(payload)
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
    }
}

/**
 * Returns the finished JSON bytes for the request object. The serializer is local, so each call
 * starts a fresh document.
 */
internal fun serializeListEnvironmentHostsOperationBody(context: ExecutionContext, input: ListEnvironmentHostsRequest): ByteArray {
    val serializer = JsonSerializer()
    val ENVIRONMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("environmentId"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENVIRONMENTID_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    // Each of environmentId, maxResults and nextToken is written only when non-null, so a request
    // with all three unset serializes as an empty object; maxResults goes out as a JSON integer.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.environmentId?.let { field(ENVIRONMENTID_DESCRIPTOR, it) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
