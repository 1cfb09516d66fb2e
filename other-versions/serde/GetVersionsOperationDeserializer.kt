/*
 * Turns the HTTP response of the versions call into either a GetVersionsResponse or a thrown
 * exception. GetVersionsOperationDeserializer checks the status first. On failure it hands off to
 * throwGetVersionsError, which reads an error code from the headers and payload and picks a
 * matching exception type. On success it fills a builder from the JSON body, walking the top-level
 * object key by key and reading both lists element by element through per-element document
 * readers. The builder's correctErrors step then runs before build.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.EvsException
import aws.sdk.kotlin.services.evs.model.GetVersionsResponse
import aws.sdk.kotlin.services.evs.model.InstanceTypeEsxVersionsInfo
import aws.sdk.kotlin.services.evs.model.VcfVersionInfo
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Keys absent from the payload leave the matching builder property untouched, and a key seen twice
 * replaces the earlier list, since each match assigns a newly built list.
 */
internal fun deserializeGetVersionsOperationBody(builder: GetVersionsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val instanceTypeEsxVersionsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("instanceTypeEsxVersions"))
    val vcfVersionsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("vcfVersions"))

    val objectDescriptor = SdkObjectDescriptor.build {
        field(instanceTypeEsxVersionsDescriptor)
        field(vcfVersionsDescriptor)
    }

    deserializer.deserializeStruct(objectDescriptor) {
        loop@while(true) {
            // findNextFieldIndex yields a known field's index, null once the object ends, or some
            // other value for an unrecognized key, which skipValue consumes so later keys are
            // still read.
            when(findNextFieldIndex()) {
                instanceTypeEsxVersionsDescriptor.index -> builder.instanceTypeEsxVersions =
                    deserializer.deserializeList(instanceTypeEsxVersionsDescriptor) {
                        val col0 = mutableListOf<InstanceTypeEsxVersionsInfo>()
                        while (hasNextElement()) {
                            // null elements are not allowed in this list
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'instanceTypeEsxVersions'.")
                            }
                            val el0 = deserializeInstanceTypeEsxVersionsInfoDocument(deserializer)
                            col0.add(el0)
                        }
                        col0
                    }
                vcfVersionsDescriptor.index -> builder.vcfVersions =
                    deserializer.deserializeList(vcfVersionsDescriptor) {
                        val col0 = mutableListOf<VcfVersionInfo>()
                        while (hasNextElement()) {
                            // null elements are not allowed in this list
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'vcfVersions'.")
                            }
                            val el0 = deserializeVcfVersionInfoDocument(deserializer)
                            col0.add(el0)
                        }
                        col0
                    }
                // Leaving the loop here is the only normal way out; every other branch consumes
                // one value and continues.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

/**
 * Declared Nothing because every path ends in a throw. The response is rewrapped with the payload
 * bytes, and the copied call is what the specific exception deserializers receive.
 */
internal fun throwGetVersionsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = EvsException("Failed to parse response as 'awsJson1_0' error", ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }
    // Codes are matched exactly. "ThrottlingException" goes to its own deserializer, while any
    // other code, including a null one, falls to a generic EvsException carrying the parsed
    // message.
    val ex = when (errorDetails.code) {
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> EvsException(errorDetails.message)
    }
    // Metadata is attached to whichever exception was chosen, specific or generic, before it is
    // thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

class GetVersionsOperationDeserializer : HttpDeserializer.NonStreaming<GetVersionsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetVersionsResponse {
        // The status is checked before any body parsing, so an error body is never read as the
        // success shape.
        if (!call.response.status.isSuccess()) {
            throwGetVersionsError(context, call, payload)
        }

        val builder = GetVersionsResponse.Builder()
        // A null payload gives a response with no fields set rather than an error.
        if (payload != null) {
            deserializeGetVersionsOperationBody(builder, payload)
        }

        // This runs even when there was no payload, so a body-less response still passes through
        // it before build.
        builder.correctErrors()
        return builder.build()
    }
}
