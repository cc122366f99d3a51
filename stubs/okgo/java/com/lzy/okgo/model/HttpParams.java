// Stand-in for OkGo's HttpParams (com.lzy.okgo.model.HttpParams): form/query values and file parts of a request.
package com.lzy.okgo.model;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;

public class HttpParams {

    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    /** 普通的键值对参数 */
    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    /** 文件的键值对参数 */
    public LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        List<String> values = new ArrayList<>();
        values.add(value);
        urlParamsMap.put(key, values);
    }

    public void putFileParams(String key, List<File> files) {
        List<FileWrapper> fileWrappers = fileParamsMap.get(key);
        if (fileWrappers == null) {
            fileWrappers = new ArrayList<>();
            fileParamsMap.put(key, fileWrappers);
        }
        // A null files list throws a NullPointerException in this stub, while OkGo skips a null or
        // empty list.
        for (File file : files) {
            fileWrappers.add(new FileWrapper(file, file.getName(), guessMimeType(file.getName())));
        }
    }

    private static MediaType guessMimeType(String fileName) {
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        return contentType == null ? MEDIA_TYPE_STREAM : MediaType.parse(contentType);
    }

    /**
     * 文件类型的参数
     */
    public static class FileWrapper {
        public File file;
        public String fileName;
        public MediaType contentType;

        public FileWrapper(File file, String fileName, MediaType contentType) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }
}
