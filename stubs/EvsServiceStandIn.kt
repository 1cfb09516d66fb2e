// In-memory stand-in for the EVS service, not the real one: it answers the 11 JSON operations this client
// speaks on 127.0.0.1 from state the calls build, for the tests and the example.
package evs.standin

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.util.UUID

/**
 * Every ARN built here carries this fixed account number, while the real service puts the calling
 * account's own number in its ARNs.
 */
private const val ACCOUNT = "123456789012"
private const val PREFIX = "AmazonElasticVMwareService."
private val VLANS = listOf("vmkManagement", "vmManagement", "vMotion", "vSan", "vTep", "edgeVTep", "nsxUplink", "hcx", "expansionVlan1", "expansionVlan2")
private val HOSTNAMES = listOf("vCenter", "nsx", "nsxManager1", "nsxManager2", "nsxManager3", "nsxEdge1", "nsxEdge2", "sddcManager", "cloudBuilder")
private val CHECKS = listOf("KEY_REUSE", "KEY_COVERAGE", "REACHABILITY", "HOST_COUNT")
private val ENV_ECHO = listOf("environmentName", "kmsKeyId", "vpcId", "serviceAccessSubnetId", "vcfVersion", "termsAccepted",
    "licenseInfo", "vcfHostnames", "connectivityInfo", "serviceAccessSecurityGroups", "siteId")
private val SUMMARY = listOf("createdAt", "environmentArn", "environmentId", "environmentName", "environmentState",
    "environmentStatus", "modifiedAt", "vcfVersion")
private val HOST_ECHO = listOf("hostName", "keyName", "instanceType", "placementGroupId", "dedicatedHostId")

/** An error answer: HTTP status, `__type`, message and extra members. */
private class Fail(val status: Int, val type: String, msg: String, val extra: Map<String, Any> = emptyMap()) : Exception(msg)

class EvsServiceStandIn(private val port: Int = 0) : AutoCloseable {
    private val json = ObjectMapper()
    private var server: HttpServer? = null
    private var region = "us-east-1"
    // All state lives in these maps of one instance and is gone with it, whereas the real service
    // keeps environments until they are deleted.
    private val envs = LinkedHashMap<String, ObjectNode>()
    private val hosts = HashMap<String, LinkedHashMap<String, ObjectNode>>()
    private val vlans = HashMap<String, List<ObjectNode>>()
    private val tags = HashMap<String, MutableMap<String, String>>()

    fun start(): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return s.address.port
    }

    override fun close() {
        server?.stop(0)
        server = null
    }

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            200 to dispatch(exchange)
        } catch (f: Fail) {
            f.status to obj().put("__type", f.type).put("message", f.message).also { n -> f.extra.forEach { (k, v) -> n.replace(k, json.valueToTree(v)) } }
        } catch (e: Exception) {
            500 to obj().put("__type", "InternalServerException").put("message", e.toString())
        }
        val bytes = json.writeValueAsBytes(body)
        exchange.responseHeaders.add("Content-Type", "application/x-amz-json-1.0")
        exchange.responseHeaders.add("x-amzn-RequestId", UUID.randomUUID().toString())
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun dispatch(exchange: HttpExchange): JsonNode {
        val bytes = exchange.requestBody.readBytes()
        val auth = exchange.requestHeaders.getFirst("Authorization") ?: ""
        // Only the shape of the Authorization header is checked, so any key and any signature
        // pass, and the region is taken from whatever scope was signed. Real AWS endpoints verify
        // the SigV4 signature and reject requests whose signature or region does not match.
        val scope = Regex("Credential=[^/,\\s]+/\\d{8}/([^/,\\s]+)/evs/aws4_request").find(auth)
        if (!auth.startsWith("AWS4-HMAC-SHA256 ") || scope == null) {
            throw Fail(403, "AccessDeniedException", "Request is not signed with SigV4 for service evs")
        }
        region = scope.groupValues[1]
        val op = exchange.requestHeaders.getFirst("X-Amz-Target")?.takeIf { it.startsWith(PREFIX) }?.substring(PREFIX.length)
            ?.takeIf { exchange.requestMethod == "POST" && exchange.requestURI.path == "/" }
        val request = if (bytes.isEmpty()) obj() else runCatching { json.readTree(bytes) }.getOrNull() as? ObjectNode
            ?: invalid("Request body is not a JSON object", reason = "cannotParse")
        return when (op) {
            "CreateEnvironment" -> one("environment", createEnvironment(request))
            "CreateEnvironmentHost" -> envOf(request).let { env ->
                val host = newHost(req(request, "host"), "host.")
                val envHosts = hosts.getValue(env["environmentId"].asText())
                if (host["hostName"].asText() in envHosts) invalid("Host ${host["hostName"].asText()} already exists", "host.hostName")
                envHosts[host["hostName"].asText()] = host
                touch(env)
                result(env, host)
            }
            "DeleteEnvironment" -> envOf(request).let { env ->
                val id = env["environmentId"].asText()
                envs.remove(id); hosts.remove(id); vlans.remove(id); tags.remove(env["environmentArn"].asText())
                one("environment", touch(env).put("environmentState", "DELETED"))
            }
            "DeleteEnvironmentHost" -> envOf(request).let { env ->
                val name = str(request, "hostName")
                val host = hosts.getValue(env["environmentId"].asText()).remove(name) ?: notFound(name, "host")
                touch(env)
                result(env, touch(host).put("hostState", "DELETED"))
            }
            "GetEnvironment" -> one("environment", envOf(request))
            "ListEnvironments" -> {
                val states = request["state"]?.takeUnless { it.isNull }?.map { it.asText() }
                page(request, "environmentSummaries", envs.values.filter { states == null || it["environmentState"].asText() in states }.map(::summary))
            }
            "ListEnvironmentHosts" -> page(request, "environmentHosts", hosts.getValue(envOf(request)["environmentId"].asText()).values.toList())
            "ListEnvironmentVlans" -> page(request, "environmentVlans", vlans.getValue(envOf(request)["environmentId"].asText()))
            "ListTagsForResource" -> one("tags", json.valueToTree(tagsOf(request)))
            "TagResource" -> obj().also { val resourceTags = tagsOf(request); req(request, "tags").properties().forEach { (k, v) -> resourceTags[k] = v.asText() } }
            "UntagResource" -> obj().also { val resourceTags = tagsOf(request); req(request, "tagKeys").forEach { resourceTags.remove(it.asText()) } }
            else -> invalid("Unknown operation ${exchange.requestHeaders.getFirst("X-Amz-Target")}", reason = "unknownOperation")
        }
    }

    private fun createEnvironment(request: JsonNode): ObjectNode {
        listOf("vpcId", "serviceAccessSubnetId", "vcfVersion", "termsAccepted", "licenseInfo", "initialVlans", "hosts",
            "connectivityInfo", "vcfHostnames", "siteId").forEach { req(request, it) }
        if (!request["termsAccepted"].booleanValue()) invalid("termsAccepted must be true", "termsAccepted")
        request["licenseInfo"].forEach { req(it, "solutionKey", "licenseInfo."); req(it, "vsanKey", "licenseInfo.") }
        VLANS.forEach { req(req(request["initialVlans"], it, "initialVlans."), "cidr", "initialVlans.$it.") }
        HOSTNAMES.forEach { req(request["vcfHostnames"], it, "vcfHostnames.") }
        req(request["connectivityInfo"], "privateRouteServerPeerings", "connectivityInfo.")
        if (request["hosts"].size() < 4) invalid("At least 4 hosts are required", "hosts")
        val newHosts = request["hosts"].map { newHost(it, "hosts.") }

        val id = "env-" + rand("abcdefghijklmnopqrstuvwxyz0123456789", 10)
        val arn = "arn:aws:evs:$region:$ACCOUNT:environment/$id"
        val env = touch(obj().put("environmentId", id).put("environmentArn", arn).put("environmentState", "CREATED")
            .put("environmentStatus", "PASSED").put("createdAt", now()))
        copy(request, env, ENV_ECHO)
        env.putArray("checks").addAll(CHECKS.map { obj().put("type", it).put("result", "PASSED") })
        env.putArray("credentials").addAll(HOSTNAMES.map { obj().put("secretArn", "arn:aws:secretsmanager:$region:$ACCOUNT:secret:$id-$it") })
        envs[id] = env
        hosts[id] = LinkedHashMap(newHosts.associateBy { it["hostName"].asText() })
        vlans[id] = VLANS.mapIndexed { i, k ->
            touch(obj().put("vlanId", 10 * (i + 1)).put("functionName", k).put("cidr", request["initialVlans"][k]["cidr"].asText())
                .put("vlanState", "CREATED").put("availabilityZone", "${region}a").put("subnetId", "subnet-" + rand(HEX, 17))
                .put("createdAt", now()))
        }
        tags[arn] = request["tags"]?.takeUnless { it.isNull }?.properties()?.asSequence()?.associateTo(LinkedHashMap()) { (k, v) -> k to v.asText() }
            ?: LinkedHashMap()
        return env
    }

    private fun newHost(input: JsonNode, at: String): ObjectNode {
        listOf("hostName", "keyName", "instanceType").forEach { req(input, it, at) }
        val host = obj()
        copy(input, host, HOST_ECHO)
        host.put("hostState", "CREATED").put("ec2InstanceId", "i-" + rand(HEX, 17))
            .put("ipAddress", "10.0.${(0..255).random()}.${(1..254).random()}").put("createdAt", now())
        host.putArray("networkInterfaces").add(obj().put("networkInterfaceId", "eni-" + rand(HEX, 17)))
        return touch(host)
    }

    private fun result(env: ObjectNode, host: ObjectNode) = obj().also { it.replace("environmentSummary", summary(env)); it.replace("host", host) }

    private fun summary(env: JsonNode) = obj().also { copy(env, it, SUMMARY) }

    private fun envOf(request: JsonNode): ObjectNode = str(request, "environmentId").let { envs[it] ?: notFound(it, "environment") }

    private fun tagsOf(request: JsonNode): MutableMap<String, String> = str(request, "resourceArn").let { tags[it] ?: notFound(it, "resource") }

    /** One page of [items] under [key]; `nextToken` is the start offset of the next page. */
    private fun page(request: JsonNode, key: String, items: List<JsonNode>): ObjectNode {
        val max = request["maxResults"]?.takeUnless { it.isNull }?.let {
            it.asInt().takeIf { n -> it.isInt && n in 1..100 } ?: invalid("maxResults must be between 1 and 100", "maxResults")
        } ?: 100
        val start = request["nextToken"]?.takeUnless { it.isNull }?.let {
            it.asText().toIntOrNull()?.takeIf { n -> n in 0..items.size } ?: invalid("Invalid nextToken", "nextToken")
        } ?: 0
        val end = minOf(items.size, start + max)
        return obj().also {
            it.putArray(key).addAll(items.subList(start, end))
            if (end < items.size) it.put("nextToken", end.toString())
        }
    }

    private fun req(n: JsonNode, name: String, at: String = ""): JsonNode =
        n[name]?.takeUnless { it.isNull } ?: invalid("${at}$name is required", "$at$name")

    private fun str(n: JsonNode, name: String) = req(n, name).asText()

    private fun invalid(msg: String, field: String? = null, reason: String = "fieldValidationFailed"): Nothing =
        throw Fail(400, "ValidationException", msg, mapOf("reason" to reason, "fieldList" to listOfNotNull(field?.let { mapOf("name" to it, "message" to msg) })))

    private fun notFound(id: String, type: String): Nothing =
        throw Fail(400, "ResourceNotFoundException", "No $type $id", mapOf("resourceId" to id, "resourceType" to type))

    private fun copy(from: JsonNode, to: ObjectNode, keys: List<String>) = keys.forEach { k -> from[k]?.takeUnless { it.isNull }?.let { to.replace(k, it) } }

    private fun touch(n: ObjectNode) = n.put("modifiedAt", now())

    private fun one(key: String, value: JsonNode): ObjectNode = obj().set(key, value)

    private fun obj() = json.createObjectNode()
}

private const val HEX = "0123456789abcdef"

private fun rand(chars: String, n: Int) = (1..n).map { chars.random() }.joinToString("")

/** Epoch seconds with milliseconds, written as a plain JSON number. */
private fun now() = BigDecimal.valueOf(System.currentTimeMillis(), 3)

fun main(args: Array<String>) {
    val service = EvsServiceStandIn(args.firstOrNull()?.toInt() ?: 0)
    println(service.start())
    Thread.currentThread().join()
}
