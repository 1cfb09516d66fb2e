/*
 * Writes a VcfHostnames value as one structured object of nine string fields through the smithy
 * Serializer, keyed by the JSON names given in the descriptors. The field descriptors are rebuilt
 * on every call and gathered into an object descriptor. beginStruct opens the object with that
 * descriptor, one field call per hostname property then writes each value, and endStruct closes
 * it.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.VcfHostnames
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun serializeVcfHostnamesDocument(serializer: Serializer, input: VcfHostnames) {
    // The JsonSerialName of each descriptor is the key written to the output, so renaming a key
    // here changes the wire format.
    val CLOUDBUILDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("cloudBuilder"))
    val NSX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nsx"))
    val NSXEDGE1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nsxEdge1"))
    val NSXEDGE2_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nsxEdge2"))
    val NSXMANAGER1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nsxManager1"))
    val NSXMANAGER2_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nsxManager2"))
    val NSXMANAGER3_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nsxManager3"))
    val SDDCMANAGER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sddcManager"))
    val VCENTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("vCenter"))
    // Registration here is alphabetical by key, while the writes below follow a different order;
    // the order of the field calls below decides where each value is written.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLOUDBUILDER_DESCRIPTOR)
        field(NSX_DESCRIPTOR)
        field(NSXEDGE1_DESCRIPTOR)
        field(NSXEDGE2_DESCRIPTOR)
        field(NSXMANAGER1_DESCRIPTOR)
        field(NSXMANAGER2_DESCRIPTOR)
        field(NSXMANAGER3_DESCRIPTOR)
        field(SDDCMANAGER_DESCRIPTOR)
        field(VCENTER_DESCRIPTOR)
    }
    // apply runs the block on the struct serializer returned by beginStruct, and endStruct must be
    // the last call so the object is closed only after all nine fields are written.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        field(VCENTER_DESCRIPTOR, input.vCenter)
        field(NSX_DESCRIPTOR, input.nsx)
        field(NSXMANAGER1_DESCRIPTOR, input.nsxManager1)
        field(NSXMANAGER2_DESCRIPTOR, input.nsxManager2)
        field(NSXMANAGER3_DESCRIPTOR, input.nsxManager3)
        field(NSXEDGE1_DESCRIPTOR, input.nsxEdge1)
        field(NSXEDGE2_DESCRIPTOR, input.nsxEdge2)
        field(SDDCMANAGER_DESCRIPTOR, input.sddcManager)
        field(CLOUDBUILDER_DESCRIPTOR, input.cloudBuilder)
        endStruct()
    }
}
