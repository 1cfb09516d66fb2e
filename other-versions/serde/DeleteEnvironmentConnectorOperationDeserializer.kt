/*
 * Turns a DeleteEnvironmentConnector HTTP reply into either a thrown exception or filled fields on
 * a response builder. The error path rebuilds the response around the bytes already read and
 * parses an error code and message. It then sends three known codes to their own exception
 * deserializers and any other code to a plain EvsException, attaching error metadata before
 * throwing. The success path reads a JSON object key by key, filling connector and
 * environmentSummary through nested document readers.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.DeleteEnvironmentConnectorResponse
import aws.sdk.kotlin.services.evs.model.EvsException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun throwDeleteEnvironmentConnectorError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Wraps the response around the payload already read, and copies the call with it, so every
    // later step works on a response that carries these same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the headers and body cannot be parsed as an error, this throws a generic EvsException
    // that wraps the cause and carries metadata with null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val exception = EvsException("Failed to parse response as 'awsJson1_0' error", ex)
        setAseErrorMetadata(exception, wrappedCall.response, null)
        throw exception
    }

    // Codes are matched as exact strings: "ThrottlingException" goes to
    // ThrottlingExceptionDeserializer, while an unlisted code becomes an EvsException holding only
    // the parsed message.
    val exception = when (errorDetails.code) {
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> EvsException(errorDetails.message)
    }

    // Runs for every branch above, so each thrown exception carries the wrapped response and the
    // parsed details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeDeleteEnvironmentConnectorOperationBody(builder: DeleteEnvironmentConnectorResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CONNECTOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("connector"))
    val ENVIRONMENTSUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("environmentSummary"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONNECTOR_DESCRIPTOR)
        field(ENVIRONMENTSUMMARY_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns null once the object ends, which breaks the loop; keys
            // not declared in OBJ_DESCRIPTOR are skipped instead of causing a failure.
            when (findNextFieldIndex()) {
                CONNECTOR_DESCRIPTOR.index -> builder.connector = deserializeConnectorDocument(deserializer)
                ENVIRONMENTSUMMARY_DESCRIPTOR.index -> builder.environmentSummary = deserializeEnvironmentSummaryDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }

        }
    }
}
