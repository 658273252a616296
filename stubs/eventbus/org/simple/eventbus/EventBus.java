// Stand-in for AndroidEventBus (not served by Maven): delivers a posted event, on the poster's
// thread, to every registered object's @Subscriber methods whose tag and parameter type match.
package org.simple.eventbus;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * Subscribers run synchronously inside this call, and a subscriber's exception reaches the
     * poster; AndroidEventBus instead defaults to ThreadMode.MAIN, posting such deliveries to the
     * main thread.
     */
    public void post(Object event, String tag) {
        for (Object subscriber : subscribers) {
            for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    Subscriber mark = method.getAnnotation(Subscriber.class);
                    if (mark == null || !mark.tag().equals(tag) || method.getParameterCount() != 1) {
                        continue;
                    }
                    Class<?> parameter = MethodType.methodType(method.getParameterTypes()[0]).wrap().returnType();
                    if (parameter.isInstance(event)) {
                        try {
                            method.setAccessible(true);
                            method.invoke(subscriber, event);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        } catch (InvocationTargetException e) {
                            throw new RuntimeException(e.getCause());
                        }
                    }
                }
            }
        }
    }
}
