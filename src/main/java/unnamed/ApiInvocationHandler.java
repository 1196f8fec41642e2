package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Object methods act on the handler; any interface method posts a request to the configured URL
 * and returns its Future.
 */
final class ApiInvocationHandler implements InvocationHandler {
    final RequestInfo requestInfo;
    final Class<?> service;
    final Object options;

    ApiInvocationHandler(RequestInfo requestInfo, Class<?> service, Object options) {
        this.requestInfo = requestInfo;
        this.service = service;
        this.options = options;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // equals, hashCode and toString act on the handler itself. Without this they would also
        // submit requests.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // The method and its args do not shape the request. Every call submits to the same URL.
        return requestInfo.getHttpManager().submit(new HttpRequest(requestInfo.getUrl()));
    }
}
