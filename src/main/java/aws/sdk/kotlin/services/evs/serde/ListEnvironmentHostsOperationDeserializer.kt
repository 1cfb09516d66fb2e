/*
 * Turns a ListEnvironmentHosts HTTP response into a ListEnvironmentHostsResponse. deserialize
 * first throws for any non-success status through throwListEnvironmentHostsError. When a payload
 * exists, deserializeListEnvironmentHostsOperationBody then parses it into the builder, reading
 * each host with deserializeHostDocument and reading nextToken as a string.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.operation.*
import aws.smithy.kotlin.runtime.operation.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

internal fun deserializeListEnvironmentHostsOperationBody(builder: ListEnvironmentHostsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ENVIRONMENTHOSTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("environmentHosts"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENVIRONMENTHOSTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    // Each key fills one builder property, and unknown keys are skipped.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ENVIRONMENTHOSTS_DESCRIPTOR.index -> builder.environmentHosts = deserializer.deserializeList(ENVIRONMENTHOSTS_DESCRIPTOR) {
                    val col = mutableListOf<Host>()
                    while (hasNextElement()) {
                        // Null entries in environmentHosts are consumed and dropped, so the list
                        // holds only parsed hosts.
                        if (nextHasValue()) col.add(deserializeHostDocument(deserializer)) else deserializeNull()
                    }
                    col
                }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

/**
 * Delegates to throwGetEnvironmentError. The Nothing return type means control never continues
 * past this call in deserialize.
 */
internal fun throwListEnvironmentHostsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwGetEnvironmentError(context, call, payload) // the same modeled errors as GetEnvironment

class ListEnvironmentHostsOperationDeserializer : HttpDeserializer.NonStreaming<ListEnvironmentHostsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListEnvironmentHostsResponse {
        if (!call.response.status.isSuccess()) throwListEnvironmentHostsError(context, call, payload)
        val builder = ListEnvironmentHostsResponse.Builder()
        // A null payload skips parsing and leaves the builder empty, so the response is built with
        // no hosts and no nextToken.
        if (payload != null) deserializeListEnvironmentHostsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
