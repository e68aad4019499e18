/*
 * Callback contract that receives a request and its response together in one call.
 */
package cn.evvitra.ad.inland.support;

public interface RequestHandler {
    void handle(Request request, Response response);
}
