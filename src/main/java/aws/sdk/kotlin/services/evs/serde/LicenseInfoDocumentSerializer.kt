/*
 * Writes a LicenseInfo as a JSON object with solutionKey and vsanKey into the caller's serializer,
 * using the same keys that deserializeLicenseInfoDocument reads.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

internal fun serializeLicenseInfoDocument(serializer: Serializer, input: LicenseInfo) {
    val SOLUTIONKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("solutionKey"))
    val VSANKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("vsanKey"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SOLUTIONKEY_DESCRIPTOR)
        field(VSANKEY_DESCRIPTOR)
    }
    // Both keys are written with no null check, unlike the optional fields in the request
    // serializers.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(SOLUTIONKEY_DESCRIPTOR, input.solutionKey)
        field(VSANKEY_DESCRIPTOR, input.vsanKey)
    }
}
