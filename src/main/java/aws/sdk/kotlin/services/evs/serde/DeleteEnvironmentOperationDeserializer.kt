/*
 * Turns a DeleteEnvironment HTTP response into a DeleteEnvironmentResponse. A non-success status
 * goes to throwDeleteEnvironmentError, which returns Nothing. Otherwise the JSON body, if present,
 * fills the builder before correctErrors and build().
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.operation.*
import aws.smithy.kotlin.runtime.operation.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

internal fun deserializeDeleteEnvironmentOperationBody(builder: DeleteEnvironmentResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ENVIRONMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("environment"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENVIRONMENT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Only the environment key is recognized, and deserializeEnvironmentDocument reads it
            // on the shared deserializer. Other keys are skipped together with their values, and
            // the loop ends when findNextFieldIndex returns null.
            when (findNextFieldIndex()) {
                ENVIRONMENT_DESCRIPTOR.index -> builder.environment = deserializeEnvironmentDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal fun throwDeleteEnvironmentError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwGetEnvironmentError(context, call, payload) // the same modeled errors as GetEnvironment

class DeleteEnvironmentOperationDeserializer : HttpDeserializer.NonStreaming<DeleteEnvironmentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteEnvironmentResponse {
        if (!call.response.status.isSuccess()) throwDeleteEnvironmentError(context, call, payload)
        val builder = DeleteEnvironmentResponse.Builder()
        // With a null payload, environment stays null on the builder.
        if (payload != null) deserializeDeleteEnvironmentOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
