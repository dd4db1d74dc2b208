// Stand-in for Firebase Realtime Database's @Exclude (com.google.firebase.database), which no
// registry here serves: keeps a getter, setter or field out of the stored bean.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Exclude {
}
