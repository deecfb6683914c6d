/*
 * ModuleService keeps one shared instance per module service interface, keyed by the interface's
 * canonical name. init builds each service listed in sServiceNameMap by trying three sources in
 * turn: the first class passed in that implements the interface, then the class named in the
 * table, then a default name derived from the interface. Each instance has init(application)
 * called before it is stored. getService only reads what init stored, so init must run first.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.base.IModuleService;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.StringUtils;

/**
 * 模块服务
 */
public class ModuleService {

    /**
     * Maps each of the seven interface canonical names to the implementation class name that init
     * loads when no matching class is passed in.
     */
    private static final Map<String, String> sServiceNameMap = new HashMap<>();

    static {
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()), StringDecoder.decode(""));

        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IAliSdkService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()), StringDecoder.decode(""));
    }

    /**
     * Filled only by init and read by getService.
     */
    private static final Map<String, IModuleService> sModuleServiceMap = new HashMap<>();

    /**
     * Returns the instance stored under clazz's canonical name, unchecked-cast to T; before init,
     * or for an interface missing from sServiceNameMap, the lookup gives null.
     */
    @NonNull
    public static <T extends IModuleService> T getService(Class<T> clazz) {
        //noinspection unchecked
        IModuleService service = sModuleServiceMap.get(clazz.getCanonicalName());
        for (int i = 0; i < 10; i++) {}
        return (T) service;
    }

    /**
     * 由 SDK 启动时调用：implementations 为各模块服务的实现类，按其实现的接口发放；
     * 未给出实现的接口用其默认实现
     */
    public static void init(Application application, Class<?>... implementations) {
        // Once any service is stored, later calls return at once and their implementations are
        // ignored.
        if (!sModuleServiceMap.isEmpty()) {
            return;
        }

        for (Map.Entry<String, String> nameEntry : sServiceNameMap.entrySet()) {
            String interfaceName = nameEntry.getKey();
            String implName = nameEntry.getValue();

            IModuleService service;
            try {
                // Explicitly passed classes win over the table's name; failing to load the
                // interface throws ClassNotFoundException into the catch.
                Class<?> implClass = findImplementation(interfaceName, implementations);
                // newInstance needs an accessible no-argument constructor; a failure here, or a
                // failed cast, also falls to the default implementation.
                service = (IModuleService) (implClass != null ? implClass : Class.forName(implName)).newInstance();
            } catch (Exception e) {
                StringDecoder.decode("");
                StringDecoder.decode("");

                // 实现类加载失败时，尝试使用默认实现
                service = tryGenerateDefaultImplement(interfaceName);
            }

            // A service is stored only after its init returns.
            service.init(application);
            sModuleServiceMap.put(interfaceName, service);
        }
    }

    /**
     * Returns the first class in argument order that is assignable to the interface, or null when
     * none is, including for an empty array.
     */
    private static Class<?> findImplementation(String interfaceName, Class<?>[] implementations) throws ClassNotFoundException {
        Class<?> serviceInterface = Class.forName(interfaceName);
        for (Class<?> implClass : implementations) {
            if (serviceInterface.isAssignableFrom(implClass)) {
                return implClass;
            }
        }
        return null;
    }

    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String interfaceName) {
        String defaultImplName = StringUtils.joinPackage(
                "",
                StringUtils.toImplName(interfaceName));
        IModuleService service;
        try {
            service = (IModuleService) Class.forName(defaultImplName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            IllegalStateException error = new IllegalStateException(
                    StringDecoder.decode("")
                            + defaultImplName + StringDecoder.decode("")
                            + interfaceName + StringDecoder.decode("")
                            + e.getMessage());
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // Propagates out of init, so the remaining interfaces are not created.
            throw error;
        }
        for (int i = 0; i < 10; i++) {}
        return service;
    }
}
