/*
 * Resolves ad-source and loader-generator classes at run time from a source-type key, by building
 * a fully qualified class name and instantiating it through reflection. The name builders share
 * one layout: a common package prefix, then the lowercased key and a suffix, then further fixed
 * pieces around the key as given. createLoader loads a IAdComponentLoaderGenerator from that name
 * and passes all its arguments to it. tryCreateAdSource loads an AdSource the same way. Any
 * failure to find, create or cast the class ends in a null result rather than an exception, so
 * callers must check for null.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.StringUtils;

/**
 * 广告组件工厂
 */
public class AdComponentLoaderFactory {

    /**
     * 创建加载器
     * 加载组件规则：见拼接
     */
    static AdLoader createLoader(Context context, AdSource perLoadAdSource, PositionConfigBean.PositionConfigItem configItem,
                                 IAdListener adListener,
                                 AdWorkerParams adWorkerParams, String recordRequestLink) {
        // A null ad source becomes an empty key, so the name builders never call toLowerCase on
        // null here.
        String targetTypeCls = getTargetTypeNameBySourceType(perLoadAdSource != null ? perLoadAdSource.getSourceType() : "");
        StringUtils.format("", "", "");
        //Start Reflect
        IAdComponentLoaderGenerator generator = reflectGenerateInterface(targetTypeCls);
        // A null generator means the class was missing, could not be created, or is not a
        // IAdComponentLoaderGenerator; the caller then gets null in place of a loader.
        if (generator != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            generator.getClass().getSimpleName();
            // Every argument is passed to the generator unchanged, so the generator alone decides
            // how the AdLoader is built.
            AdLoader loader = generator.createLoader(context, perLoadAdSource, configItem, adListener, adWorkerParams, recordRequestLink);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return loader;

        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }


    /**
     * The key is lowercased only in this package part, so key "Demo" yields a package segment
     * containing "demo". A null key throws NullPointerException at toLowerCase.
     */
    private static String getCommonComponentPackage(String key) {
        String packagePath = StringDecoder.decode("");
        packagePath += key.toLowerCase() + StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return packagePath;
    }

    /**
     * The key keeps its original case after the package part, so for key "Demo" the class segment
     * contains "Demo" while the package segment contains "demo".
     */
    private static String getTargetAdSourceFullName(String key) {
        String targetFull = getCommonComponentPackage(key);
        targetFull += StringDecoder.decode("") + key + StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return targetFull;
    }

    /**
     * Builds the name with the same layout as getTargetAdSourceFullName; the result is loaded as a
     * generator in createLoader rather than as an AdSource.
     */
    private static String getTargetTypeNameBySourceType(String key) {
        String targetFull = getCommonComponentPackage(key);
        targetFull += StringDecoder.decode("") + key + StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return targetFull;
    }

    /**
     * 反射获取对象
     */
    private static AdSource reflectAdSource(String clsName) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        Object result = null;
        try {
            //获取类对象常用的有三种方法
            //1. Class.forName(cls路径)
            //2. 类名.class
            //3. 类的实例对象.getClass()
            Class<?> clz = Class.forName(clsName);
            // newInstance needs an accessible no-argument constructor. Any Exception from lookup
            // or construction is caught below and gives null, but Errors such as a failed static
            // initializer are not caught.
            result = clz.newInstance();
            // An object of the wrong type is dropped and the method falls through to return null.
            if (result != null && result instanceof AdSource) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return (AdSource) result;
            }
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        return null;
    }

    private static IAdComponentLoaderGenerator reflectGenerateInterface(String clsName) {
        Object result = null;
        try {
            //获取类对象常用的有三种方法
            //1. Class.forName(cls路径)
            //2. 类名.class
            //3. 类的实例对象.getClass()
            Class<?> clz = Class.forName(clsName);
            // Same rules as reflectAdSource: a no-argument constructor is required, and a wrong
            // type or any caught Exception gives null.
            result = clz.newInstance();
            if (result != null && result instanceof IAdComponentLoaderGenerator) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return (IAdComponentLoaderGenerator) result;
            }
        } catch (Exception e) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        return null;
    }

    /**
     * 尝试创建广告源对象
     */
    public static AdSource tryCreateAdSource(String sdkType) {

        // Reflection builds a new AdSource on each call. A null sdkType throws in the name builder
        // instead of returning null.
        AdSource source = reflectAdSource(getTargetAdSourceFullName(sdkType));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return source;
    }


}
