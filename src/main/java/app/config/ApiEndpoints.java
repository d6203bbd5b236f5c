/*
 * Mutable static strings read by AdManager and other callers. None is final, so any code can
 * replace them at runtime.
 */
package app.config;

// Server addresses. autocutUrl comes from remote config ("autocut_url"); null hides auto-cut.
public class ApiEndpoints {
    public static String requestUrl = "https://developer.example/application/apps.json";
    public static String adsUrl = "https://developer.example/application/ads";
    public static String autocutUrl;
}
