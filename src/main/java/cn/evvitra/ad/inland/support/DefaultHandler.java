/*
 * A stateless ResponseHandler that passes each response to ResponseProcessor.process; one shared
 * instance is created in the static initializer.
 */
package cn.evvitra.ad.inland.support;

public final class DefaultHandler implements ResponseHandler {
    public static final DefaultHandler INSTANCE;
    static {
        DefaultHandler instance = new DefaultHandler();
        INSTANCE = instance;
    }

    public static ResponseHandler getInstance() {
        return DefaultHandler.INSTANCE;
    }

    @Override
    public void handle(Response response) {
        ResponseProcessor.process(response);
    }

}
