/*
 * Converts a ListTagsForResource HTTP response into a ListTagsForResourceResponse. Non-success
 * statuses throw via throwListTagsForResourceError. A present payload is parsed by
 * deserializeListTagsForResourceOperationBody, whose only known key is tags, a map from string to
 * string.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.operation.*
import aws.smithy.kotlin.runtime.operation.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

internal fun deserializeListTagsForResourceOperationBody(builder: ListTagsForResourceResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TAGS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // A new map is built and assigned each time the tags key is read.
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                    val m = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k = key()
                        // The key is read before its value is checked, so a null value consumes
                        // both and drops the entry; for {"a":"1","b":null} the map holds only a. A
                        // repeated key keeps the later value.
                        if (nextHasValue()) m[k] = deserializeString() else deserializeNull()
                    }
                    m
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

/**
 * Delegates to throwGetEnvironmentError and never returns normally.
 */
internal fun throwListTagsForResourceError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwGetEnvironmentError(context, call, payload) // the same modeled errors as GetEnvironment

class ListTagsForResourceOperationDeserializer : HttpDeserializer.NonStreaming<ListTagsForResourceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListTagsForResourceResponse {
        if (!call.response.status.isSuccess()) throwListTagsForResourceError(context, call, payload)
        val builder = ListTagsForResourceResponse.Builder()
        // A null payload leaves tags unset.
        if (payload != null) deserializeListTagsForResourceOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
