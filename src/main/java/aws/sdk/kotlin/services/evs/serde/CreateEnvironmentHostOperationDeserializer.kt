/*
 * Turns a CreateEnvironmentHost HTTP response into a CreateEnvironmentHostResponse. deserialize
 * first sends any non-success status to the error path, which never returns. Otherwise it parses
 * the optional JSON body into a fresh builder, calls correctErrors, then build().
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.operation.*
import aws.smithy.kotlin.runtime.operation.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

internal fun deserializeCreateEnvironmentHostOperationBody(builder: CreateEnvironmentHostResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ENVIRONMENTSUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("environmentSummary"))
    val HOST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("host"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENVIRONMENTSUMMARY_DESCRIPTOR)
        field(HOST_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Reads top-level keys until findNextFieldIndex returns null. environmentSummary and
            // host are handed to their document readers on the same deserializer, and any other
            // key is skipped together with its value.
            when (findNextFieldIndex()) {
                ENVIRONMENTSUMMARY_DESCRIPTOR.index -> builder.environmentSummary = deserializeEnvironmentSummaryDocument(deserializer)
                HOST_DESCRIPTOR.index -> builder.host = deserializeHostDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

/**
 * Returns Nothing, so the caller's code after the status check runs only for success statuses.
 */
internal fun throwCreateEnvironmentHostError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwGetEnvironmentError(context, call, payload) // the same modeled errors as GetEnvironment

class CreateEnvironmentHostOperationDeserializer : HttpDeserializer.NonStreaming<CreateEnvironmentHostResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateEnvironmentHostResponse {
        if (!call.response.status.isSuccess()) throwCreateEnvironmentHostError(context, call, payload)
        val builder = CreateEnvironmentHostResponse.Builder()
        // A null payload leaves both fields null on the builder, and build() still runs after
        // correctErrors.
        if (payload != null) deserializeCreateEnvironmentHostOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
