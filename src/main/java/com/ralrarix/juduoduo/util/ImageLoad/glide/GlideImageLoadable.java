/*
 * Implements ImageLoadable under the glide package, adding no members.
 */
package com.ralrarix.juduoduo.util.ImageLoad.glide;

import com.ralrarix.juduoduo.util.ImageLoad.ImageLoadable;

public class GlideImageLoadable implements ImageLoadable {
}
