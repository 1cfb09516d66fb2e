/*
 * Builds the JSON request body for a depot URL request from the input's environmentId and rotate
 * properties.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.GetDepotUrlRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeGetDepotUrlOperationBody(context: ExecutionContext, input: GetDepotUrlRequest): ByteArray {
    val serializer = JsonSerializer()

    // Each descriptor pairs a JSON key with its value kind, and the object descriptor must
    // register both before the struct is written.
    val environmentIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("environmentId"))
    val rotateDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("rotate"))

    val objectDescriptor = SdkObjectDescriptor.build {
        field(environmentIdDescriptor)
        field(rotateDescriptor)
    }

    serializer.serializeStruct(objectDescriptor) {
        // A null property is left out of the object rather than written as JSON null, so an input
        // with both unset gives an object with no keys.
        input.environmentId?.let { field(environmentIdDescriptor, it) }
        input.rotate?.let { field(rotateDescriptor, it) }
    }
    return serializer.toByteArray()
}
