/*
 * Declares no methods; implementing it only tags a type.
 */
package com.dalrovel.common.util;

public interface Reportable
{
}
