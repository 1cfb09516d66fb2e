// Stand-in for the runtime package aws.sdk.kotlin.runtime.http: API metadata and user agent.
package aws.sdk.kotlin.runtime.http

class ApiMetadata(val serviceId: String, val version: String)

class AwsUserAgentMetadata private constructor(val userAgent: String, val xAmzUserAgent: String) {
    companion object {
        fun fromEnvironment(api: ApiMetadata, appId: String? = null): AwsUserAgentMetadata {
            val os = System.getProperty("os.name").orEmpty().lowercase().substringBefore(' ')
            // The version is fixed at 0.1.0 in this stub, while the SDK writes its own name and
            // release version here.
            val client = "${api.serviceId}-client/0.1.0"
            val lang = "lang/kotlin#${KotlinVersion.CURRENT}"
            val app = appId?.let { " app/" + it.replace(' ', '_') } ?: ""
            return AwsUserAgentMetadata("$client $lang$app", "$client api/${api.serviceId}#${api.version} os/$os $lang$app")
        }
    }
}
