package com.dalrovel.common.util;

public abstract interface Reportable
{
}
