package com.obraren.tool.utils;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class RootChecker{
	private static boolean rooted = false;
    public static String rootCommand = "";

 
    public static boolean getRooted(){
    	final boolean is = rooted;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    	return is;
    }
 
    public static void setRooted(final boolean forceCheck){
    	boolean is = false;
    	if(!forceCheck){
    		try {
                final Process pro = Runtime.getRuntime().exec(StringDecoder.decode(""));
       			final InputStreamReader iS = new InputStreamReader(pro.getInputStream());
       			final BufferedReader res = new BufferedReader(iS);
	    		final String re = res.readLine();
	    		is = StringDecoder.decode("").equals(re);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
       		} catch (final Exception e) {
       				e.printStackTrace();
    		}
   			if(is) is = true;
   		}
    	else is = true;
    	rooted = is;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
