/* Stand-in for the EventBus library (org.simple.eventbus): marks a one-argument method that receives posted events of its parameter's type. */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This stub declares no tag or mode elements, unlike the library's annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
}
