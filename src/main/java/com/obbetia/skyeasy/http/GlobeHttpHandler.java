package com.obbetia.skyeasy.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 处理请求结果{@link Response}和请求前{@link Request}的用户处理类
 */
public interface GlobeHttpHandler {

    /**
     * 这里可以先客户端一步拿到每一次http请求的结果,可以解析成json,做一些操作,如检测到token过期后,重新请求token,并重新执行该请求的
     *
     * @param url      the url
     * @param chain    the chain
     * @param response 重新定义需要返回的{@link Response}
     * @return the response
     */
    Response onHttpResultResponse(String url, Interceptor.Chain chain, Response response);

    /**
     * 这里可以在请求服务器之前拿到{@link Request},做一些操作比如给{@link Request}统一添加token或者header
     *
     * @param chain   the chain
     * @param request 重新定义需要的{@link Request}
     * @return 如果你不做任何操作,返回参数值
     */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);
}
