/*
 * Reads the DeleteEnvironmentHost reply. DeleteEnvironmentHostOperationDeserializer checks the
 * HTTP status first. On a non-success status it hands off to throwDeleteEnvironmentHostError,
 * which never returns. Otherwise it fills the response builder from the JSON body with
 * deserializeDeleteEnvironmentHostOperationBody, then calls correctErrors and builds. The error
 * function follows the same wrap, parse, map and attach-metadata sequence as the other operations,
 * but it recognizes only ResourceNotFoundException and ValidationException.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.DeleteEnvironmentHostResponse
import aws.sdk.kotlin.services.evs.model.EvsException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun throwDeleteEnvironmentHostError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Wraps the response around the payload already read, so both the code-specific deserializers
    // and the metadata step see these same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error cannot be parsed from the headers and body, this throws an EvsException that
    // wraps the cause, and its metadata carries no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val exception = EvsException("Failed to parse response as 'awsJson1_0' error", ex)
        setAseErrorMetadata(exception, wrappedCall.response, null)
        throw exception
    }

    // For example, "ValidationException" goes to ValidationExceptionDeserializer, while
    // "ThrottlingException" is not listed here and falls through to a generic EvsException holding
    // the parsed message.
    val exception = when (errorDetails.code) {
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> EvsException(errorDetails.message)
    }

    // Error metadata is attached to whichever exception was chosen, including the generic one.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeDeleteEnvironmentHostOperationBody(builder: DeleteEnvironmentHostResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ENVIRONMENTSUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("environmentSummary"))
    val HOST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("host"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENVIRONMENTSUMMARY_DESCRIPTOR)
        field(HOST_DESCRIPTOR)
    }
    // The loop ends when findNextFieldIndex returns null at the end of the object; any key other
    // than environmentSummary or host is skipped with skipValue.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ENVIRONMENTSUMMARY_DESCRIPTOR.index -> builder.environmentSummary = deserializeEnvironmentSummaryDocument(deserializer)
                HOST_DESCRIPTOR.index -> builder.host = deserializeHostDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }

        }
    }
}

class DeleteEnvironmentHostOperationDeserializer : HttpDeserializer.NonStreaming<DeleteEnvironmentHostResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteEnvironmentHostResponse {
        val builder = DeleteEnvironmentHostResponse.Builder()
        // The error function is typed Nothing, so a non-success status never reaches body parsing.
        if (!call.response.status.isSuccess()) {
            throwDeleteEnvironmentHostError(context, call, payload)
        }
        // A null payload skips body parsing, and the builder is built with no fields set from the
        // body.
        payload?.let { deserializeDeleteEnvironmentHostOperationBody(builder, it) }
        // This runs after any body fields have been set and before build, so it sees the builder's
        // final state.
        builder.correctErrors()
        return builder.build()
    }
}
