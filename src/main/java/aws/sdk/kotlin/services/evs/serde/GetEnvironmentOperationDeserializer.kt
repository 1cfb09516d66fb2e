/*
 * Turns the HTTP response of the environment lookup into a GetEnvironmentResponse or a thrown
 * exception. A non-success status goes to throwGetEnvironmentError, which parses the error
 * envelope and maps the code to a specific or generic exception with metadata attached. A success
 * body is read as one object whose "environment" key is handed to a nested document reader, and
 * other keys are skipped. The builder's correctErrors runs before build in every success case.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.EvsException
import aws.sdk.kotlin.services.evs.model.GetEnvironmentResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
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

internal fun deserializeGetEnvironmentOperationBody(builder: GetEnvironmentResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val environmentDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("environment"))

    val objectDescriptor = SdkObjectDescriptor.build {
        field(environmentDescriptor)
    }

    deserializer.deserializeStruct(objectDescriptor) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                // The nested reader consumes the whole environment object, so the loop resumes at
                // the next top-level key.
                environmentDescriptor.index -> builder.environment = deserializeEnvironmentDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

/**
 * Never returns. If the envelope fails to parse, a generic exception with the cause is thrown.
 * Otherwise the code selects the exception type.
 */
internal fun throwGetEnvironmentError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = EvsException("Failed to parse response as 'awsJson1_0' error", ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }
    // Only these two codes get dedicated types; any other or null code becomes EvsException with
    // the server's message.
    val ex = when (errorDetails.code) {
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> EvsException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

class GetEnvironmentOperationDeserializer : HttpDeserializer.NonStreaming<GetEnvironmentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetEnvironmentResponse {
        // A non-success status throws here, so the builder below is reached only on success.
        if (!call.response.status.isSuccess()) {
            throwGetEnvironmentError(context, call, payload)
        }

        val builder = GetEnvironmentResponse.Builder()
        // Without a payload, the response is built with environment left unset.
        if (payload != null) {
            deserializeGetEnvironmentOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
