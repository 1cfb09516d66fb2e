/*
 * Parses a ListEnvironments HTTP response into a ListEnvironmentsResponse. deserialize throws for
 * non-success statuses via throwListEnvironmentsError. deserializeListEnvironmentsOperationBody
 * then fills environmentSummaries with one deserializeEnvironmentSummaryDocument call per array
 * element, and fills nextToken. After that, correctErrors and build run on the builder.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.operation.*
import aws.smithy.kotlin.runtime.operation.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

internal fun deserializeListEnvironmentsOperationBody(builder: ListEnvironmentsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ENVIRONMENTSUMMARIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("environmentSummaries"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENVIRONMENTSUMMARIES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Elements are read from the outer deserializer, so the nested reader picks up at
                // the current element. A JSON null element is consumed with deserializeNull and
                // left out of the list.
                ENVIRONMENTSUMMARIES_DESCRIPTOR.index -> builder.environmentSummaries = deserializer.deserializeList(ENVIRONMENTSUMMARIES_DESCRIPTOR) {
                    val col = mutableListOf<EnvironmentSummary>()
                    while (hasNextElement()) {
                        if (nextHasValue()) col.add(deserializeEnvironmentSummaryDocument(deserializer)) else deserializeNull()
                    }
                    col
                }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // A null from findNextFieldIndex ends the object; other keys fall to skipValue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

/**
 * Uses the GetEnvironment error mapping by delegation and never returns normally.
 */
internal fun throwListEnvironmentsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwGetEnvironmentError(context, call, payload) // the same modeled errors as GetEnvironment

class ListEnvironmentsOperationDeserializer : HttpDeserializer.NonStreaming<ListEnvironmentsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListEnvironmentsResponse {
        if (!call.response.status.isSuccess()) throwListEnvironmentsError(context, call, payload)
        val builder = ListEnvironmentsResponse.Builder()
        // When the payload is null, no parsing happens and both fields stay unset.
        if (payload != null) deserializeListEnvironmentsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
