/*
 * Downloads an image on an AsyncTask. doInBackground sends a GET to the first URL string and
 * decodes the response body into a Bitmap, returning null for any non-200 response or I/O error.
 */
package com.zalvotra.edu.teacher.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class SubTask extends AsyncTask<String, Integer, Bitmap> {

    /**
     * 作用：从网络获取图片
     * 执行异步操作，运行在子线程
     */
    @Override
    protected Bitmap doInBackground(String... strings) {

        // A malformed URL throws MalformedURLException, which is an IOException, so it also ends
        // in null. Only strings[0] is read.
        try {
            //1.把字符串用URL进行封装
            URL url = new URL(strings[0]);
            //2.打开网络
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //3.设置请求方式为GET
            conn.setRequestMethod("GET");
            //4.返回响应码
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                //把流转成Bitmap
                return BitmapFactory.decodeStream(is);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

}
