/*
 * Runtime-visible annotation giving descriptor tag values and an objectTypeIndication that
 * defaults to -1.
 */
package descriptors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DescriptorTags {

    public abstract int[] tags();

    public abstract int objectTypeIndication() default -1;

}
