/*
 * Maps a ListEnvironmentVlans HTTP response to a ListEnvironmentVlansResponse. A non-success
 * status throws through throwListEnvironmentVlansError before any builder exists. Otherwise
 * deserializeListEnvironmentVlansOperationBody reads environmentVlans into the builder, parsing
 * each element with deserializeVlanDocument, and reads nextToken. correctErrors and build then run
 * on the builder.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.operation.*
import aws.smithy.kotlin.runtime.operation.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

internal fun deserializeListEnvironmentVlansOperationBody(builder: ListEnvironmentVlansResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ENVIRONMENTVLANS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("environmentVlans"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENVIRONMENTVLANS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The list lambda passes the outer deserializer to deserializeVlanDocument, so
                // each VLAN object is read from the current position; null elements are consumed
                // but not kept.
                ENVIRONMENTVLANS_DESCRIPTOR.index -> builder.environmentVlans = deserializer.deserializeList(ENVIRONMENTVLANS_DESCRIPTOR) {
                    val col = mutableListOf<Vlan>()
                    while (hasNextElement()) {
                        if (nextHasValue()) col.add(deserializeVlanDocument(deserializer)) else deserializeNull()
                    }
                    col
                }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // The end of the object breaks the loop, and unrecognised keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

/**
 * Shares GetEnvironment's error handling by delegation; because it is declared Nothing, it never
 * returns normally.
 */
internal fun throwListEnvironmentVlansError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwGetEnvironmentError(context, call, payload) // the same modeled errors as GetEnvironment

class ListEnvironmentVlansOperationDeserializer : HttpDeserializer.NonStreaming<ListEnvironmentVlansResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListEnvironmentVlansResponse {
        if (!call.response.status.isSuccess()) throwListEnvironmentVlansError(context, call, payload)
        val builder = ListEnvironmentVlansResponse.Builder()
        // Without a payload, the response is built from an empty builder.
        if (payload != null) deserializeListEnvironmentVlansOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
