package com.obbetia.skyeasy.http;

/**
 * 基于Cache扩展的缓存者应继承此类
 */

public abstract class BaseCacheManager {


}
