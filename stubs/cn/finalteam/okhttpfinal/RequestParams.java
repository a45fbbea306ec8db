// Stand-in for okhttpfinal's RequestParams, written from the app's callers: the form parts of one request.
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    public final Map<String, String> fields = new LinkedHashMap<>();
    public final Map<String, File> files = new LinkedHashMap<>();

    public void addFormDataPart(String key, String value) {
        fields.put(key, value);
    }

    public void addFormDataPart(String key, File file) {
        files.put(key, file);
    }
}
