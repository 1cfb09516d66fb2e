/*
 * Turns the HTTP response of the create-environment call into a CreateEnvironmentResponse, or into
 * a thrown exception when the status is not a success.
 * CreateEnvironmentOperationDeserializer.deserialize checks the status first. Failures go to
 * throwCreateEnvironmentError, which reads the JSON error code and message and maps them to an
 * exception type. Successes fill a fresh builder from the JSON body through
 * deserializeCreateEnvironmentOperationBody, then call correctErrors and build.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.CreateEnvironmentResponse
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

internal fun throwCreateEnvironmentError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?
): Nothing {
    // The payload has already been read, so it is attached to a copied response; the error
    // metadata and the ValidationException deserializer then read these bytes instead of the
    // consumed stream.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error body cannot be parsed, an EvsException wrapping the parse failure is thrown,
    // with response metadata but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val cause = EvsException("Failed to parse response as 'awsJson1_0' error", ex)
        setAseErrorMetadata(cause, wrappedCall.response, null)
        throw cause
    }

    // Only the code "ValidationException" maps to a modeled exception; any other code, including
    // an unknown one, becomes a generic EvsException carrying the server's message.
    val ex = when (errorDetails.code) {
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        
        else -> EvsException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeCreateEnvironmentOperationBody(
    builder: CreateEnvironmentResponse.Builder,
    payload: ByteArray
) {
    val deserializer = JsonDeserializer(payload)
    val ENVIRONMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("environment"))
    val OBJ_DESCRIPTOR =
        SdkObjectDescriptor.build {
            field(ENVIRONMENT_DESCRIPTOR)
        }
    // The loop reads fields until findNextFieldIndex returns null at the end of the object. Any
    // key other than "environment" is skipped, so extra JSON keys do not fail the call.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ENVIRONMENT_DESCRIPTOR.index -> builder.environment =
                    deserializeEnvironmentDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

class CreateEnvironmentOperationDeserializer : HttpDeserializer.NonStreaming<CreateEnvironmentResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?
    ): CreateEnvironmentResponse =
        if (!call.response.status.isSuccess()) {
            throwCreateEnvironmentError(context, call, payload)
        } else {
            val builder = CreateEnvironmentResponse.Builder()
            // A null payload leaves every builder field unset rather than failing.
            if (payload != null) {
                deserializeCreateEnvironmentOperationBody(builder, payload)
            }
            // correctErrors runs before build on every success path, including an empty body.
            builder.correctErrors()
            builder.build()
        }
}
