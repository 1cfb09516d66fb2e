/*
 * Reads a JSON object into a Host. A field-index loop dispatches each known key to the builder.
 * The networkInterfaces array is read element by element with deserializeNetworkInterfaceDocument
 * on the same deserializer, so the nested objects are consumed in place before the loop moves on
 * to the next key. ListEnvironmentHostsOperationDeserializer uses this function for each host in
 * its list.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*
import aws.smithy.kotlin.runtime.time.*

internal fun deserializeHostDocument(deserializer: Deserializer): Host {
    val builder = Host.Builder()
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val DEDICATEDHOSTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("dedicatedHostId"))
    val EC2INSTANCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ec2InstanceId"))
    val HOSTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("hostName"))
    val HOSTSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("hostState"))
    val INSTANCETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("instanceType"))
    val IPADDRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ipAddress"))
    val KEYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("keyName"))
    val MODIFIEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("modifiedAt"))
    val NETWORKINTERFACES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("networkInterfaces"))
    val PLACEMENTGROUPID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("placementGroupId"))
    val STATEDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stateDetails"))
    // The order in this builder fixes the descriptor indices, and each when branch must use the
    // descriptor of the key it handles.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATEDAT_DESCRIPTOR)
        field(DEDICATEDHOSTID_DESCRIPTOR)
        field(EC2INSTANCEID_DESCRIPTOR)
        field(HOSTNAME_DESCRIPTOR)
        field(HOSTSTATE_DESCRIPTOR)
        field(INSTANCETYPE_DESCRIPTOR)
        field(IPADDRESS_DESCRIPTOR)
        field(KEYNAME_DESCRIPTOR)
        field(MODIFIEDAT_DESCRIPTOR)
        field(NETWORKINTERFACES_DESCRIPTOR)
        field(PLACEMENTGROUPID_DESCRIPTOR)
        field(STATEDETAILS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // createdAt and modifiedAt are epoch-second numbers; for example, 60 reads as one
                // minute after the epoch.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DEDICATEDHOSTID_DESCRIPTOR.index -> builder.dedicatedHostId = deserializeString()
                EC2INSTANCEID_DESCRIPTOR.index -> builder.ec2InstanceId = deserializeString()
                HOSTNAME_DESCRIPTOR.index -> builder.hostName = deserializeString()
                HOSTSTATE_DESCRIPTOR.index -> builder.hostState = HostState.fromValue(deserializeString())
                INSTANCETYPE_DESCRIPTOR.index -> builder.instanceType = InstanceType.fromValue(deserializeString())
                IPADDRESS_DESCRIPTOR.index -> builder.ipAddress = deserializeString()
                KEYNAME_DESCRIPTOR.index -> builder.keyName = deserializeString()
                MODIFIEDAT_DESCRIPTOR.index -> builder.modifiedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // The list is read through the outer deserializer, so the nested object reader
                // continues from the current position. If the key repeats, the later list replaces
                // the earlier one.
                NETWORKINTERFACES_DESCRIPTOR.index -> builder.networkInterfaces = deserializer.deserializeList(NETWORKINTERFACES_DESCRIPTOR) {
                    val col = mutableListOf<NetworkInterface>()
                    while (hasNextElement()) {
                        // A JSON null element is consumed with deserializeNull and not added, so
                        // [a, null, b] yields a two-element list; an empty array yields an empty
                        // list rather than null.
                        if (nextHasValue()) col.add(deserializeNetworkInterfaceDocument(deserializer)) else deserializeNull()
                    }
                    col
                }
                PLACEMENTGROUPID_DESCRIPTOR.index -> builder.placementGroupId = deserializeString()
                STATEDETAILS_DESCRIPTOR.index -> builder.stateDetails = deserializeString()
                // The end of the object ends the loop; unknown keys are skipped whole, including
                // any nested objects or arrays they hold.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
