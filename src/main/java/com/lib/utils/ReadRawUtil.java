/*
 * Reads a raw or assets resource fully into a string. Both entry points open a stream and hand it
 * to getText, which reads it line by line and closes it.
 */
package com.lib.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/***********************************
 *
 * @功能简述: 读取资源文件
 *
 ***********************************/
public class ReadRawUtil {
    //读取raw中的txt
    public static String getTxtFromRaw(Context context, int rawID){
        // Unlike the assets variant, failures from openRawResource are not caught here and reach
        // the caller.
        return getText(context.getResources().openRawResource(rawID));
    }

    //读取assets中的txt
    public static String getTxtFromAssets(Context context,String fileName){
        // Stays null when the asset cannot be opened.
        String result = null;
        try {
            result = getText(context.getAssets().open(fileName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String getText(InputStream inputStream) {
        // Decodes with the platform default charset.
        InputStreamReader inputStreamReader=new InputStreamReader(inputStream);
        BufferedReader bufferedReader=new BufferedReader(inputStreamReader);
        StringBuffer stringBuffer=new StringBuffer("");
        String line="";
        try {
            while ((line=bufferedReader.readLine())!=null){
                stringBuffer.append(line);
                // Every line gets a newline, including the last, so "a\r\nb" reads back as
                // "a\nb\n".
                stringBuffer.append("\n");
            }
        } catch (IOException e) {
            // A read error returns whatever lines were read before it.
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close(); // closes the reader and the stream under it
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuffer.toString();
    }
}
