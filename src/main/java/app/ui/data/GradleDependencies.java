/*
 * Holds build-script dependency declarations as plain text lines in a fixed array of strings.
 */
package app.ui.data;

public final class GradleDependencies {
    /**
     * Entries are verbatim script text rather than parsed coordinates. Each dependency line keeps
     * its four-space indent and two keep trailing inline comments. The final entry is an indented
     * condition line that tests for the word implementation, not a dependency.
     */
    public static final String[] dependencyLines = new String[]{
            "    implementation fileTree(dir: 'libs', include: ['*.jar','*.aar'])",
            "    implementation 'androidx.appcompat:appcompat:1.2.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
            "    implementation 'androidx.legacy:legacy-support-v4:1.0.0'",
            "    implementation 'com.gitee.dvoyages:Android_RaldatorSdk_cn:2.7.7'",
            "    implementation 'com.gitee.dvoyages:Android_RaldatorAd_cn:2.7.2'",
            "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
            "    implementation 'org.greenrobot:eventbus:3.2.0'",
            "    implementation 'com.google.code.gson:gson:2.8.6'",
            "    implementation project(path: ':jptabbar')",
            "    implementation 'com.github.goweii.AnyLayer:anylayer:2.5.0'",
            "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
            "    implementation 'com.tencent.bugly:crashreport:3.2.422'",
            "    implementation 'com.umeng.umsdk:common:9.3.8' //（必选）",
            "    implementation 'com.umeng.umsdk:asms:1.2.2' // asms包依赖(必选)",
            "    implementation 'com.ms:Banner-androidx:2.3.17'",
            "        if (line.contains('implementation')) {"
    };
}
