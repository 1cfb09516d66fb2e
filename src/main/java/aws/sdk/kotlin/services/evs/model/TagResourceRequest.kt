/*
 * Carries a resourceArn and a map of tags to apply, through the companion invoke DSL. Both are
 * nullable; map keys are unique by Map semantics, and nothing here limits their number or content.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class TagResourceRequest private constructor(builder: Builder) {
    public val resourceArn: String? = builder.resourceArn
    public val tags: Map<String, String>? = builder.tags
    public companion object { public operator fun invoke(block: Builder.() -> Unit): TagResourceRequest = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var resourceArn: String? = null
        public var tags: Map<String, String>? = null
        @PublishedApi internal fun build(): TagResourceRequest = TagResourceRequest(this)
    }
}
