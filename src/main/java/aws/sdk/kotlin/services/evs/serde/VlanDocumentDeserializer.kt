/*
 * Reads a Vlan from a structured document through the smithy Deserializer. Nine field descriptors
 * name the JSON keys and give each value's kind, and the object descriptor collects them.
 * deserializeStruct then walks the input one field at a time, matches each field to a descriptor
 * by index, reads the value with the matching reader and stores it on a Vlan.Builder. After the
 * last field, correctErrors runs on the builder and build returns the finished Vlan.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.Vlan
import aws.sdk.kotlin.services.evs.model.VlanState
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeVlanDocument(deserializer: Deserializer): Vlan {
    val builder = Vlan.Builder()
    // The SerialKind of each descriptor must agree with the reader used below: createdAt and
    // modifiedAt are timestamps, vlanId is an integer and vlanState is an enum read from a string.
    val AVAILABILITYZONE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("availabilityZone"))
    val CIDR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("cidr"))
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val FUNCTIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("functionName"))
    val MODIFIEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("modifiedAt"))
    val STATEDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stateDetails"))
    val SUBNETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("subnetId"))
    val VLANID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("vlanId"))
    val VLANSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("vlanState"))
    // Each descriptor's index comes from registering it here, and the when branches below compare
    // against those indexes, so a descriptor that is read must also be registered.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AVAILABILITYZONE_DESCRIPTOR)
        field(CIDR_DESCRIPTOR)
        field(CREATEDAT_DESCRIPTOR)
        field(FUNCTIONNAME_DESCRIPTOR)
        field(MODIFIEDAT_DESCRIPTOR)
        field(STATEDETAILS_DESCRIPTOR)
        field(SUBNETID_DESCRIPTOR)
        field(VLANID_DESCRIPTOR)
        field(VLANSTATE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR).apply {
    loop@ while (true) {
        // findNextFieldIndex gives the index of the next registered key, null once no fields
        // remain, and any other value for keys that were not registered; those values are passed
        // over by skipValue.
        when (findNextFieldIndex()) {
            AVAILABILITYZONE_DESCRIPTOR.index -> builder.availabilityZone = deserializeString()
            CIDR_DESCRIPTOR.index -> builder.cidr = deserializeString()
            // Both timestamps are read as epoch seconds, so a value of 60 becomes the instant one
            // minute after the Unix epoch.
            CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
            FUNCTIONNAME_DESCRIPTOR.index -> builder.functionName = deserializeString()
            MODIFIEDAT_DESCRIPTOR.index -> builder.modifiedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
            STATEDETAILS_DESCRIPTOR.index -> builder.stateDetails = deserializeString()
            SUBNETID_DESCRIPTOR.index -> builder.subnetId = deserializeString()
            VLANID_DESCRIPTOR.index -> builder.vlanId = deserializeInt()
            // The raw string is read first and then turned into a VlanState by fromValue.
            VLANSTATE_DESCRIPTOR.index -> builder.vlanState = VlanState.fromValue(deserializeString())
            null -> break@loop
            else -> skipValue()
        }
    }
    }
    // correctErrors runs only after every field has been read, so it sees the final builder values
    // before build creates the Vlan.
    builder.correctErrors()
    return builder.build()
}
