/*
 * Reads a named asset file into one string, giving an empty string when opening or reading fails.
 */
package com.soltebex.android.blueworld.shell.model;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetsJsonFileUtils {
    /**
     * 把assets里面 的JSON文件转化成字符串
     */
    public static String getJson(Context context, String fileName){
        StringBuilder stringBuilder = new StringBuilder();
        try {
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)))) {
                String line ;
                while((line = bf.readLine()) != null){
                    // readLine drops line terminators, so the lines are joined with no newlines
                    // between them; that is fine for JSON outside string values.
                    stringBuilder.append(line);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any failure returns an empty string, which callers treat as missing content.
            return "";
        }
        return stringBuilder.toString();
    }
}
