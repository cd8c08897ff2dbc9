/*
 * ImageRequestBuilder with nothing added; its load behaves the same way.
 */
package com.bytedance.sdk.openadsdk.image.request;

public class ImageRequestDefault extends ImageRequestBuilder {
}
