// Example: creates, lists, gets and deletes an environment through EvsClient, against the in-memory
// stand-in service of stubs/ (not the real service). Run with: mvn -B -q compile exec:java
import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.services.evs.EvsClient
import aws.sdk.kotlin.services.evs.model.ConnectivityInfo
import aws.sdk.kotlin.services.evs.model.CreateEnvironmentRequest
import aws.sdk.kotlin.services.evs.model.DeleteEnvironmentRequest
import aws.sdk.kotlin.services.evs.model.GetEnvironmentRequest
import aws.sdk.kotlin.services.evs.model.HostInfoForCreate
import aws.sdk.kotlin.services.evs.model.InitialVlanInfo
import aws.sdk.kotlin.services.evs.model.InitialVlans
import aws.sdk.kotlin.services.evs.model.InstanceType
import aws.sdk.kotlin.services.evs.model.LicenseInfo
import aws.sdk.kotlin.services.evs.model.ListEnvironmentsRequest
import aws.sdk.kotlin.services.evs.model.VcfHostnames
import aws.sdk.kotlin.services.evs.model.VcfVersion
import aws.smithy.kotlin.runtime.auth.awssigning.Credentials
import evs.standin.EvsServiceStandIn
import kotlinx.coroutines.runBlocking

/** A complete CreateEnvironment request: four hosts, ten VLANs, the VCF hostnames and licenses; [more] may change it. */
fun exampleCreateRequest(name: String, more: CreateEnvironmentRequest.Builder.() -> Unit = {}): CreateEnvironmentRequest = CreateEnvironmentRequest {
    environmentName = name
    vpcId = "vpc-0123456789abcdef0"
    serviceAccessSubnetId = "subnet-0123456789abcdef0"
    siteId = "site-1"
    vcfVersion = VcfVersion.Vcf521
    termsAccepted = true
    licenseInfo = listOf(LicenseInfo { solutionKey = "SOLUTION-KEY"; vsanKey = "VSAN-KEY" })
    fun vlan(n: Int) = InitialVlanInfo { cidr = "10.0.$n.0/24" }
    initialVlans = InitialVlans {
        vmkManagement = vlan(0); vmManagement = vlan(1); vMotion = vlan(2); vSan = vlan(3); vTep = vlan(4)
        edgeVTep = vlan(5); nsxUplink = vlan(6); hcx = vlan(7); expansionVlan1 = vlan(8); expansionVlan2 = vlan(9)
    }
    // Four hosts, esx1 to esx4, all sharing keyName "key" and the I4IMetal instance type.
    hosts = (1..4).map { i -> HostInfoForCreate { hostName = "esx$i"; keyName = "key"; instanceType = InstanceType.I4IMetal } }
    connectivityInfo = ConnectivityInfo { privateRouteServerPeerings = listOf("rsp-1", "rsp-2") }
    vcfHostnames = VcfHostnames {
        vCenter = "vc"; nsx = "nsx"; nsxManager1 = "nsxm1"; nsxManager2 = "nsxm2"; nsxManager3 = "nsxm3"
        nsxEdge1 = "edge1"; nsxEdge2 = "edge2"; sddcManager = "sddc"; cloudBuilder = "cb"
    }
    // Runs last, so anything the caller's block sets replaces the values above; for example, more
    // = { hosts = emptyList() } sends no hosts.
    more()
}

/**
 * runBlocking gives the suspend client calls below a coroutine to run in, and returns only when
 * they finish.
 */
fun main(): Unit = runBlocking {
    // The two use blocks nest, so the client is closed first and the service after it.
    EvsServiceStandIn().use { service ->
        val port = service.start()
        EvsClient {
            region = "us-east-1"
            // With endpointUrl set, EndpointResolverAdapter returns this URL and never builds the
            // regional one from region.
            endpointUrl = "http://127.0.0.1:$port"
            // A supplied credentials provider is not marked managed, so closing the client does
            // not release it; the HTTP engine, left unset, is created and managed by Config.
            credentialsProvider = StaticCredentialsProvider(Credentials("AKIDEXAMPLE", "example-secret"))
        }.use { evs ->
            val created = evs.createEnvironment(exampleCreateRequest("example-env")).environment!!
            println("created ${created.environmentId}: ${created.environmentState}")
            // The ?. skips the loop entirely when the summaries list is null.
            evs.listEnvironments(ListEnvironmentsRequest {}).environmentSummaries?.forEach {
                println("listed ${it.environmentId} ${it.environmentName}: ${it.environmentState}")
            }
            val got = evs.getEnvironment(GetEnvironmentRequest { environmentId = created.environmentId }).environment!!
            // Checks print through toString, so each entry shows Kotlin names, e.g.
            // HostCount=Passed rather than HOST_COUNT=PASSED.
            println("got ${got.environmentId}: ${got.environmentStatus}, checks ${got.checks?.map { "${it.type}=${it.result}" }}")
            val deleted = evs.deleteEnvironment(DeleteEnvironmentRequest { environmentId = created.environmentId }).environment!!
            println("deleted ${deleted.environmentId}: ${deleted.environmentState}")
        }
    }
}
