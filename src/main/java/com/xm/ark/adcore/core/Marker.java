/*
 * Declares no methods, so implementing it adds only a type.
 */
package com.xm.ark.adcore.core;

public interface Marker {
}
