/*
 * Holds the returned tag map from key to value, which stays null when unset. correctErrors leaves
 * it unchanged, so null is not turned into an empty map.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListTagsForResourceResponse private constructor(builder: Builder) {
    public val tags: Map<String, String>? = builder.tags
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var tags: Map<String, String>? = null
        @PublishedApi internal fun build(): ListTagsForResourceResponse = ListTagsForResourceResponse(this)
        internal fun correctErrors(): Builder = this
    }
}
