package loading;

import androidx.lifecycle.MutableLiveData;

import app.datastate.DataResult;
import app.network.ApiClientHolder;

import io.reactivex.Observable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Builds a Retrofit service whose requests report their state on the given LiveData: subscribing
 * posts a loading DataResult, a failed request posts an error DataResult (code -1 and the
 * throwable's message). The success value is left to the caller's own observer.
 */
public final class LoadingServiceFactory {

    private LoadingServiceFactory() {
    }

    public static Object create(final MutableLiveData liveData, Class<?> service) {
        final Object target = ApiClientHolder.createService(service);
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(target, args);
                }
                Object result;
                try {
                    result = method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (!(result instanceof Observable)) {
                    return result;
                }
                return ((Observable<?>) result)
                        .doOnSubscribe(d -> liveData.postValue(new DataResult()))
                        .doOnError(e -> liveData.postValue(new DataResult(-1, e.getMessage())));
            }
        };
        return Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, handler);
    }
}
