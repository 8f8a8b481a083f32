/*
 * Reads and writes single boolean, string and int values in the private SharedPreferences file
 * named config, so all keys share one store. Setters use commit, which writes synchronously.
 * Getters return defaultValue when the key is absent. Reading a key with a getter for a different
 * type than it was stored with throws ClassCastException.
 */
package com.galvovex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sp 工具类
 */
public class PrefUtils {
	public static boolean getBoolean(Context ctx, String key,boolean defaultValue){
		SharedPreferences sp=ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
		return sp.getBoolean(key, defaultValue);
	}
	public static void setBoolean(Context ctx, String key,boolean values){
		SharedPreferences sp=ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
		sp.edit().putBoolean(key, values).commit();
	}
	public static void setString(Context ctx, String key,String values){
		SharedPreferences sp=ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
		sp.edit().putString(key, values).commit();
	}
	public static String getString(Context ctx, String key,String defaultValue){
		SharedPreferences sp=ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
		return sp.getString(key, defaultValue);
	}
	public static void setInt(Context ctx, String key,int values){
		SharedPreferences sp=ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
		sp.edit().putInt(key, values).commit();
	}
	public static  int getInt(Context ctx, String key,int defaultValue){
		SharedPreferences sp=ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
		return sp.getInt(key, defaultValue);
	}
	
}
