package com.bralavo.pro;

/**
 * Marker interface for shared resources kept by the {@link ResourceRegistry}
 */
public interface Resource {
}
