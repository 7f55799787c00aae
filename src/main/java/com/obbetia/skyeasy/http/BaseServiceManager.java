package com.obbetia.skyeasy.http;

/**
 * 基于Retrofit扩展的网络层检查者建议继承此类
 */

public abstract class BaseServiceManager {


}
