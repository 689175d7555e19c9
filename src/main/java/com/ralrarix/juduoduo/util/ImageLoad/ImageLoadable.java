/*
 * Declares no methods, so implementers gain only this type.
 */
package com.ralrarix.juduoduo.util.ImageLoad;

public interface ImageLoadable {


}
