/*
 * Writes a HostInfoForCreate as a JSON object into a caller-supplied serializer, so it can sit
 * inside a larger request body.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

internal fun serializeHostInfoForCreateDocument(serializer: Serializer, input: HostInfoForCreate) {
    val DEDICATEDHOSTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("dedicatedHostId"))
    val HOSTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("hostName"))
    val INSTANCETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("instanceType"))
    val KEYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("keyName"))
    val PLACEMENTGROUPID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("placementGroupId"))
    // The descriptor lists all five keys even though two may be skipped; listing a key here does
    // not force it into the output.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEDICATEDHOSTID_DESCRIPTOR)
        field(HOSTNAME_DESCRIPTOR)
        field(INSTANCETYPE_DESCRIPTOR)
        field(KEYNAME_DESCRIPTOR)
        field(PLACEMENTGROUPID_DESCRIPTOR)
    }
    // hostName, instanceType and keyName are always written, while dedicatedHostId and
    // placementGroupId appear only when non-null. instanceType goes out as its value string, the
    // enum's wire form.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.dedicatedHostId?.let { field(DEDICATEDHOSTID_DESCRIPTOR, it) }
        field(HOSTNAME_DESCRIPTOR, input.hostName)
        field(INSTANCETYPE_DESCRIPTOR, input.instanceType.value)
        field(KEYNAME_DESCRIPTOR, input.keyName)
        input.placementGroupId?.let { field(PLACEMENTGROUPID_DESCRIPTOR, it) }
    }
}
