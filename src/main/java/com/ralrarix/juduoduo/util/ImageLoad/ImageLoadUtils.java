/*
 * Implements the empty ImageLoadable type; preload takes one and does nothing.
 */
package com.ralrarix.juduoduo.util.ImageLoad;

public class ImageLoadUtils implements ImageLoadable {

    public static void preload(ImageLoadable url) {

    }
}
