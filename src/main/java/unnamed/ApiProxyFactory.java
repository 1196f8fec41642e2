/*
 * Creates dynamic proxies for an API interface, loaded by that interface's class loader; every
 * proxy call goes to an ApiInvocationHandler built from this factory's context and the given
 * request configuration.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Proxy;

public final class ApiProxyFactory extends ServiceFactory {
    Context mContext;

    public ApiProxyFactory(Context context) {
        this.mContext = context;
    }

    @Override
    public final <T> T create(Class<T> clazz, RequestConfig config) {
        ProxySpec spec = new ProxySpec(new ContextRequestInfo(this, config));
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new ApiInvocationHandler(spec.requestInfo, clazz, spec.options));
    }
}
