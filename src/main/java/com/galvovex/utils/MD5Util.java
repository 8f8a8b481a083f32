/*
 * Computes the MD5 digest of a string or a byte array and returns it as a 32-character lowercase
 * hex string, or null if hashing throws.
 */
package com.galvovex.utils;

import java.security.MessageDigest;

/**
 *MD5加密工具类
 * 
 */
public class MD5Util {
 
    private static final char hexDigits[] = { '0', '1', '2', '3', '4',
        '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	
public static String hexdigest(String text) {
      
        String str = null;

      
        try {

          
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that charset.
            str = hexdigest(text.getBytes());
                                                 

        } catch (Exception e) {
        	e.printStackTrace();
        }

        return str;

    }

	public static String hexdigest(byte[] bytes) {

		String str = null;

		try {
		  
		    //获取"MD5" 加密对象
		    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
		
		    //方法用于添加更多要由摘要计算的数据
		    messageDigest.update(bytes);
		
		    //返回byte[]格式的 hash 值(128 位)
		    byte[]  digest = messageDigest.digest();
		
		    char[]  hexChars = new char[32];
		
		    int i = 0; 
		
		    for (int j = 0; j < 16; j++) {
		
		        int k = digest[j];
		
		      
		        // The high nibble comes first. For byte 0xAB, k is -85; (k >>> 4) & 0xF is 10,
		        // giving 'a', and k & 0xF is 11, giving 'b'.
		        hexChars[(i++)] = hexDigits[(k >>> 4 & 0xF)];

		      
		        hexChars[(i++)] = hexDigits[(k & 0xF)];

		    }
		
		    str = new String(hexChars);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
}
