/*
 * Writes an InitialVlans value as a struct through the runtime Serializer. It builds a field
 * descriptor for each of the ten members and registers them in one object descriptor. It then
 * opens the struct with that descriptor and writes each member that is present by passing it to
 * serializeInitialVlanInfoDocument, then closes the struct. A null member is skipped, so no key
 * appears for it.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.InitialVlans
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * The descriptors are built again on every call. Each member's JSON key comes from its
 * JsonSerialName, so vMotion is written under "vMotion" and vmkManagement under "vmkManagement".
 */
internal fun serializeInitialVlansDocument(serializer: Serializer, input: InitialVlans) {
    val EDGEVTEP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("edgeVTep"))
    val EXPANSIONVLAN1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("expansionVlan1"))
    val EXPANSIONVLAN2_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("expansionVlan2"))
    val HCX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("hcx"))
    val NSXUPLINK_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("nsxUplink"))
    val VMOTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("vMotion"))
    val VSAN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("vSan"))
    val VTEP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("vTep"))
    val VMMANAGEMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("vmManagement"))
    val VMKMANAGEMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("vmkManagement"))
    // All ten descriptors used by the field() writes below are registered here, and beginStruct
    // opens the struct with this object descriptor.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EDGEVTEP_DESCRIPTOR)
        field(EXPANSIONVLAN1_DESCRIPTOR)
        field(EXPANSIONVLAN2_DESCRIPTOR)
        field(HCX_DESCRIPTOR)
        field(NSXUPLINK_DESCRIPTOR)
        field(VMOTION_DESCRIPTOR)
        field(VSAN_DESCRIPTOR)
        field(VTEP_DESCRIPTOR)
        field(VMMANAGEMENT_DESCRIPTOR)
        field(VMKMANAGEMENT_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR)
        .apply {
            // The order of these calls sets the write order, not the registration order above. So
            // vmkManagement is written first, even though edgeVTep is registered first. Each value
            // is written as its own nested struct by serializeInitialVlanInfoDocument.
            input.vmkManagement?.let { field(VMKMANAGEMENT_DESCRIPTOR, it, ::serializeInitialVlanInfoDocument) }
            input.vmManagement?.let { field(VMMANAGEMENT_DESCRIPTOR, it, ::serializeInitialVlanInfoDocument) }
            input.vMotion?.let { field(VMOTION_DESCRIPTOR, it, ::serializeInitialVlanInfoDocument) }
            input.vSan?.let { field(VSAN_DESCRIPTOR, it, ::serializeInitialVlanInfoDocument) }
            input.vTep?.let { field(VTEP_DESCRIPTOR, it, ::serializeInitialVlanInfoDocument) }
            input.edgeVTep?.let { field(EDGEVTEP_DESCRIPTOR, it, ::serializeInitialVlanInfoDocument) }
            input.nsxUplink?.let { field(NSXUPLINK_DESCRIPTOR, it, ::serializeInitialVlanInfoDocument) }
            input.hcx?.let { field(HCX_DESCRIPTOR, it, ::serializeInitialVlanInfoDocument) }
            input.expansionVlan1?.let { field(EXPANSIONVLAN1_DESCRIPTOR, it, ::serializeInitialVlanInfoDocument) }
            input.expansionVlan2?.let { field(EXPANSIONVLAN2_DESCRIPTOR, it, ::serializeInitialVlanInfoDocument) }
        }
        .endStruct()
}
