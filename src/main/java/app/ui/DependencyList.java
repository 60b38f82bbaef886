/*
 * Holds a fixed list of Gradle dependency declarations as plain Java strings, each indented four
 * spaces as inside a build file's dependencies block.
 */
package app.ui;

/**
 * Final with a static array field only; it exposes data and has no behaviour.
 */
public final class DependencyList {

    /**
     * Holds 30 strings in source order. Most are implementation lines with library coordinates;
     * others declare a fileTree of jar and aar files under libs and a project(':login') module.
     * The last string is a Groovy condition line, indented eight spaces, that tests whether a line
     * contains the word implementation. Blank lines between entries only group them in source and
     * add no elements. Nothing in this class parses, deduplicates or checks the strings, so
     * callers get each entry exactly as written, quotes and leading spaces included.
     */
    public static final String[] dependencies = {
            "    implementation fileTree(dir: 'libs', include: ['*.jar', '*.aar'])",
            "    implementation 'androidx.appcompat:appcompat:1.2.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:2.0.4'",
            "    implementation 'com.google.android.material:material:1.4.0'",

            "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:3.0.1'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiPay_cn:2.0.7'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:v3.2.9'",


            "    implementation 'com.jakewharton:butterknife:10.2.3'",
            "    implementation 'com.blankj:utilcode:1.30.5'",
            "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
            "    implementation 'com.github.goweii:AnyLayer:2.5.0'",
            "    implementation 'com.gyf.immersionbar:immersionbar:3.0.0'",
            "    implementation 'com.android.support:multidex:1.0.3'",
            "    implementation 'com.tencent.bugly:crashreport:4.0.4'",
            "    implementation 'org.greenrobot:eventbus:3.2.0'",
            "    implementation 'com.airbnb.android:lottie:3.4.0'",
            "    implementation 'com.ms:Banner-androidx:2.3.17'",
            "    implementation 'com.github.PhilJay:MPAndroidChart:v3.1.0'",
            "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
            "    implementation 'jp.wasabeef:glide-transformations:4.1.0'",
            "    implementation 'com.github.zyyoona7:wheelview:1.0.5'",
            "    implementation 'com.haibin:calendarview:3.6.8'",
            "    implementation 'com.yanzhenjie.recyclerview:x:1.3.2'",
            "    implementation 'com.github.smarxpan:NotchScreenTool:0.0.1'",
            "    implementation project(':login')",

            "    implementation 'com.huawei.agconnect:agconnect-core:1.7.3.300'",
            "    implementation 'com.huawei.agconnect:agconnect-auth:1.7.3.300'",
            "    implementation 'com.huawei.agconnect:agconnect-cloud-database:1.5.5.300'",

            "    implementation 'com.github.open-android:WheelPicker:v1.0.0'",

            "        if (line.contains('implementation')) {"
    };

}
