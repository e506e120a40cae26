package com.dalrerio.sanelane;

/**
 * The Samsung store's in-app purchases, which this build does not sell through: Home's field of
 * this type stays null.
 */
public class samsungInApp
{
}
