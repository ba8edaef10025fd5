/*
 * Wraps one file as a single multipart part under the form field "file", sent as
 * application/octet-stream with the file's own name.
 */
package com.zalvotra.edu.teacher.http.params;

import java.io.File;
import java.io.Serializable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileParams implements Serializable {
    private final MultipartBody.Part body;

    public FileParams(File file) {
        // 创建RequestBody，用于封装上传文件的body
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        //创建MultipartBody.Part
        // name为文件在服务端的字段名，如果服务器没有提供，则默认为file即可.
        // 如果服务器给字段，则需要获取字段对应的name
        body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

    }

    /**
     * The part is built once in the constructor; OkHttp reads the file only when the request body
     * is written.
     */
    public MultipartBody.Part getBody() {
        return body;
    }
}
