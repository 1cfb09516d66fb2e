/*
 * Carries a resourceArn and the list of tag keys to remove, through the companion invoke DSL. Both
 * stay nullable, and the key list may be empty or hold duplicates because nothing here checks it.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UntagResourceRequest private constructor(builder: Builder) {
    public val resourceArn: String? = builder.resourceArn
    public val tagKeys: List<String>? = builder.tagKeys
    public companion object { public operator fun invoke(block: Builder.() -> Unit): UntagResourceRequest = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var resourceArn: String? = null
        public var tagKeys: List<String>? = null
        @PublishedApi internal fun build(): UntagResourceRequest = UntagResourceRequest(this)
    }
}
