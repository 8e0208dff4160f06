/*
 * Declares no methods; BaseApiClient keeps a private field of this type.
 */
package com.dalrovel.common.net;

public interface ApiObserver
{
}
