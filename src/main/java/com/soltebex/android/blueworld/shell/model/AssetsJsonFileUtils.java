package com.soltebex.android.blueworld.shell.model;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetsJsonFileUtils {
    /**
     * 把assets里面 的JSON文件转化成字符串
     */
    public static String getJson(Context context, String fileName){
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();

            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line ;
                while((line = bf.readLine()) != null){
                    stringBuilder.append(line);
                }
            }
        }catch (Exception e){
            // Any failure, including a missing file, yields an empty string rather than an
            // exception.
            e.printStackTrace();
            return "";
        }
        return stringBuilder.toString();
    }
}
