// Stand-in for Huawei AGConnect Cloud DB (not served): field annotation, read by SchemaAnnotations.
package com.huawei.agconnect.cloud.database.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DefaultValue {
    String stringValue() default "";

    String textValue() default "";

    long longValue() default 0;

    boolean booleanValue() default false;

    double doubleValue() default 0;

    float floatValue() default 0;

    byte byteValue() default 0;

    short shortValue() default 0;

    int intValue() default 0;
}
