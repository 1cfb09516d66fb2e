/*
 * Reads one JSON object into an Environment by declaring a descriptor for each expected key,
 * registering them on an object descriptor, and then looping over the keys the deserializer
 * reports so each value lands on a builder property. Nested objects and list elements go to
 * sibling deserialize…Document functions that read from the same Deserializer, so each must
 * consume exactly its own value for the outer loop to stay in step. Timestamps are read as epoch
 * seconds, and enum-valued strings are converted through fromValue. After the loop, correctErrors
 * runs on the builder and then build produces the result.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.sdk.kotlin.services.evs.model.Check
import aws.sdk.kotlin.services.evs.model.CheckResult
import aws.sdk.kotlin.services.evs.model.Environment
import aws.sdk.kotlin.services.evs.model.EnvironmentState
import aws.sdk.kotlin.services.evs.model.LicenseInfo
import aws.sdk.kotlin.services.evs.model.Secret
import aws.sdk.kotlin.services.evs.model.VcfVersion
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeEnvironmentDocument(deserializer: Deserializer): Environment {
    val builder = Environment.Builder()
    // Each descriptor pairs a serial kind with the exact JSON key. The index compared in the when
    // branches below comes from registering the descriptor in objDescriptor, so a descriptor left
    // out of that block could never be matched.
    val checksDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("checks"))
    val connectivityInfoDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("connectivityInfo"))
    val createdAtDescriptor = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val credentialsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("credentials"))
    val environmentArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("environmentArn"))
    val environmentIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("environmentId"))
    val environmentNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("environmentName"))
    val environmentStateDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("environmentState"))
    val environmentStatusDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("environmentStatus"))
    val kmsKeyIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("kmsKeyId"))
    val licenseInfoDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("licenseInfo"))
    val modifiedAtDescriptor = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("modifiedAt"))
    val serviceAccessSecurityGroupsDescriptor =
        SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("serviceAccessSecurityGroups"))
    val serviceAccessSubnetIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("serviceAccessSubnetId"))
    val siteIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("siteId"))
    val stateDetailsDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stateDetails"))
    val termsAcceptedDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("termsAccepted"))
    val vcfHostnamesDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("vcfHostnames"))
    val vcfVersionDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("vcfVersion"))
    val vpcIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("vpcId"))
    val objDescriptor = SdkObjectDescriptor {
        field(checksDescriptor)
        field(connectivityInfoDescriptor)
        field(createdAtDescriptor)
        field(credentialsDescriptor)
        field(environmentArnDescriptor)
        field(environmentIdDescriptor)
        field(environmentNameDescriptor)
        field(environmentStateDescriptor)
        field(environmentStatusDescriptor)
        field(kmsKeyIdDescriptor)
        field(licenseInfoDescriptor)
        field(modifiedAtDescriptor)
        field(serviceAccessSecurityGroupsDescriptor)
        field(serviceAccessSubnetIdDescriptor)
        field(siteIdDescriptor)
        field(stateDetailsDescriptor)
        field(termsAcceptedDescriptor)
        field(vcfHostnamesDescriptor)
        field(vcfVersionDescriptor)
        field(vpcIdDescriptor)
    }

    // Field order in the input does not matter. Each key is dispatched by index as it arrives, and
    // a key that appears twice overwrites the earlier builder value.
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            // findNextFieldIndex yields the index of the next registered key, or null once the
            // object has ended.
            when (findNextFieldIndex()) {
                checksDescriptor.index -> {
                    // Null array entries are consumed by deserializeNull and dropped. For example,
                    // [a, null, b] yields a two-element list.
                    val col0 = mutableListOf<Check>()
                    deserializer.deserializeList(checksDescriptor) {
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                val el0 = deserializeCheckDocument(deserializer)
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                    }
                    // The list is assigned even when the array is empty, so an empty JSON array
                    // gives an empty list rather than leaving checks null.
                    builder.checks = col0
                }
                // The nested object is read in place from the shared deserializer, which leaves
                // the stream positioned after it for the next findNextFieldIndex call.
                connectivityInfoDescriptor.index -> builder.connectivityInfo =
                    deserializeConnectivityInfoDocument(deserializer)
                // The value is taken as seconds since the Unix epoch. For example, 12.5 means
                // twelve and a half seconds after it.
                createdAtDescriptor.index -> builder.createdAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // Credentials use the same list pattern as checks: null entries are dropped, and
                // an empty array gives an empty list.
                credentialsDescriptor.index -> {
                    val col0 = mutableListOf<Secret>()
                    deserializer.deserializeList(credentialsDescriptor) {
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                val el0 = deserializeSecretDocument(deserializer)
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                    }
                    builder.credentials = col0
                }
                environmentArnDescriptor.index -> builder.environmentArn = deserializeString()
                environmentIdDescriptor.index -> builder.environmentId = deserializeString()
                environmentNameDescriptor.index -> builder.environmentName = deserializeString()
                // fromValue turns the wire string into an EnvironmentState value.
                environmentStateDescriptor.index -> builder.environmentState = EnvironmentState.fromValue(deserializeString())
                // environmentStatus is decoded as a CheckResult, not as an EnvironmentState.
                environmentStatusDescriptor.index -> builder.environmentStatus = CheckResult.fromValue(deserializeString())
                kmsKeyIdDescriptor.index -> builder.kmsKeyId = deserializeString()
                // License entries follow the same list pattern: null entries are skipped, and the
                // list is set even when empty.
                licenseInfoDescriptor.index -> {
                    val col0 = mutableListOf<LicenseInfo>()
                    deserializer.deserializeList(licenseInfoDescriptor) {
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                val el0 = deserializeLicenseInfoDocument(deserializer)
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                    }
                    builder.licenseInfo = col0
                }
                // modifiedAt uses the same epoch-seconds reading as createdAt.
                modifiedAtDescriptor.index -> builder.modifiedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                serviceAccessSecurityGroupsDescriptor.index -> builder.serviceAccessSecurityGroups =
                    deserializeServiceAccessSecurityGroupsDocument(deserializer)
                serviceAccessSubnetIdDescriptor.index -> builder.serviceAccessSubnetId = deserializeString()
                siteIdDescriptor.index -> builder.siteId = deserializeString()
                stateDetailsDescriptor.index -> builder.stateDetails = deserializeString()
                // A JSON boolean is expected here, not a string.
                termsAcceptedDescriptor.index -> builder.termsAccepted = deserializeBoolean()
                vcfHostnamesDescriptor.index -> builder.vcfHostnames = deserializeVcfHostnamesDocument(deserializer)
                // The version string is converted through VcfVersion.fromValue.
                vcfVersionDescriptor.index -> builder.vcfVersion = VcfVersion.fromValue(deserializeString())
                vpcIdDescriptor.index -> builder.vpcId = deserializeString()

                // The labelled break leaves the while loop, not just the when, and ends reading of
                // this object. Any key that matches no descriptor falls to the else branch, where
                // skipValue discards its whole value so the next key is read correctly.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs after every present key has been read and before build, so it acts on the final set of
    // builder values.
    builder.correctErrors()
    return builder.build()
}
