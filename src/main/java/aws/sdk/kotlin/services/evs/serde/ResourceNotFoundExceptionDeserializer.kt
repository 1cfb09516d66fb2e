/*
 * Builds a ResourceNotFoundException from an error response body by reading message, resourceId
 * and resourceType from its JSON object. It does not inspect the HTTP status, so the decision to
 * use this deserializer is left to its caller.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.operation.*
import aws.smithy.kotlin.runtime.operation.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

class ResourceNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<ResourceNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourceNotFoundException {
        val builder = ResourceNotFoundException.Builder()
        // With a null payload, no parsing happens and the exception is built with all three fields
        // unset; the descriptors exist only inside this branch.
        if (payload != null) {
            val deserializer = JsonDeserializer(payload)
            val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
            val RESOURCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceId"))
            val RESOURCETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceType"))
            val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
                field(MESSAGE_DESCRIPTOR)
                field(RESOURCEID_DESCRIPTOR)
                field(RESOURCETYPE_DESCRIPTOR)
            }
            // Known keys set the builder's strings. The end of the object breaks the loop, and
            // other keys are skipped.
            deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
                loop@ while (true) {
                    when (findNextFieldIndex()) {
                        MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                        RESOURCEID_DESCRIPTOR.index -> builder.resourceId = deserializeString()
                        RESOURCETYPE_DESCRIPTOR.index -> builder.resourceType = deserializeString()
                        null -> break@loop
                        else -> skipValue()
                    }
                }
            }
        }
        return builder.build()
    }
}
