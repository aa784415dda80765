/*
 * Stand-in for the EventBus library (org.simple.eventbus): one default bus. register() collects
 * the object's @Subscriber methods (its class and superclasses); post() calls, on the main
 * thread, every registered method whose parameter type accepts the event.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    /** Subscriber methods per registered object, in registration order. */
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
    private Handler mainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Registers every @Subscriber method of subscriber; registering again changes nothing. */
    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> cls = subscriber.getClass(); cls != null && !isFrameworkClass(cls); cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscriber.class) && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        synchronized (subscribers) {
            if (!subscribers.containsKey(subscriber)) {
                subscribers.put(subscriber, methods);
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    /** Delivers event now when called on the main thread, otherwise posts the delivery to it. */
    public void post(final Object event) {
        if (event == null) {
            return;
        }
        // Delivery always happens on the main thread in this stub. The library's @Subscriber can
        // ask for another thread mode, and nothing here reads one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            synchronized (this) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(() -> deliver(event));
        }
    }

    private void deliver(Object event) {
        List<Map.Entry<Object, List<Method>>> snapshot;
        synchronized (subscribers) {
            snapshot = new ArrayList<>(subscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> entry : snapshot) {
            Object subscriber = entry.getKey();
            for (Method method : entry.getValue()) {
                // Methods are matched by parameter type alone. The library also matches a tag
                // given to post and to @Subscriber, and this stub has no way to pass one.
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                synchronized (subscribers) {
                    // A subscriber unregistered by an earlier delivery of this event gets no more.
                    if (!subscribers.containsKey(subscriber)) {
                        break;
                    }
                }
                try {
                    method.invoke(subscriber, event);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static boolean isFrameworkClass(Class<?> cls) {
        String name = cls.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }
}
