/*
 * Empty interface with no methods; EventView holds one in its listener field.
 */
package com.dalrovel.common.view;

public interface EventCallback {
}
