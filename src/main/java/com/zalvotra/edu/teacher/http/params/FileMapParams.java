/*
 * Wraps a list of files as multipart parts, one per file in list order, each under the form field
 * "file" with the file's own name and a generic binary content type.
 */
package com.zalvotra.edu.teacher.http.params;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileMapParams implements Serializable {
    private ArrayList<MultipartBody.Part> body;

    public FileMapParams(ArrayList<File> files) {
        body = new ArrayList<>();
        // An empty list yields an empty part list; a null list throws NullPointerException.
        for (File file : files) {
            // 创建RequestBody，用于封装上传文件的body
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            //创建MultipartBody.Part
            // name为文件在服务端的字段名，如果服务器没有提供，则默认为file即可.
            // 如果服务器给字段，则需要获取字段对应的name
            body.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
        }
    }

    /**
     * Returns the internal list itself, so changes made by the caller affect this object.
     */
    public ArrayList<MultipartBody.Part> getBody() {
        return body;
    }


}
