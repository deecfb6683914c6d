/*
 * Static access to startup and activation state kept in MmkvStore, plus one in-memory flag. Every
 * value except preInitDone survives a restart, and preInitDone starts false in each new process.
 * Several getters are aliases: getEnv and getEnvInfo return the activity channel, and isReviewMode
 * returns the audit flag. Null inputs are stored as an empty string or false. Unset values read as
 * an empty string or false, except readLaunchStatus, which reads true.
 */
package unnamed;

import com.obraren.tool.utils.MmkvStore;

/**
 * 启动/激活流程保存的设备状态: 激活渠道、隐私同意、激活结果、自然量、审核模式、刷新状态
 */
public final class DeviceEnv {

    /**
     * Changing any key name makes its saved value read as the default.
     */
    private static final String KEY_ACTIVITY_CHANNEL = "device_env_activity_channel";
    private static final String KEY_PRIVACY_AGREED = "device_env_privacy_agreed";
    private static final String KEY_ACTIVATED = "device_env_activated";
    private static final String KEY_CONFIG_FLAG = "device_env_config_flag";
    private static final String KEY_NATURE_CHANNEL = "device_env_nature_channel";
    private static final String KEY_WINNING_IDEA = "device_env_winning_idea";
    private static final String KEY_LAUNCH_STATUS = "device_env_launch_status";
    private static final String KEY_AUDIT_MODE = "device_env_audit_mode";

    /** 本进程是否已预初始化 */
    private static boolean preInitDone;

    private DeviceEnv() {
    }

    public static boolean isPreInitDone() {
        return preInitDone;
    }

    /**
     * Plain static field without locking, so a write on one thread is not guaranteed to be seen at
     * once on another.
     */
    public static void setPreInitDone(boolean done) {
        preInitDone = done;
    }

    /** 激活返回的渠道; 空串表示隐私协议尚未处理 */
    public static String getActivityChannel() {
        return MmkvStore.getStringOrDefault(KEY_ACTIVITY_CHANNEL, "");
    }

    public static void setActivityChannel(String channel) {
        // A null channel is saved as an empty string, so it reads back the same as a channel never
        // set.
        MmkvStore.putString(KEY_ACTIVITY_CHANNEL, channel == null ? "" : channel);
    }

    /** 请求公共参数里的激活渠道 */
    public static String getEnv() {
        return getActivityChannel();
    }

    /** 统计公共属性里的激活渠道 */
    public static String getEnvInfo() {
        return getActivityChannel();
    }

    public static void setPrivacyAgreed(boolean agreed) {
        MmkvStore.putBoolean(KEY_PRIVACY_AGREED, agreed);
    }

    public static void setActivateStatus(Boolean activated) {
        // A null Boolean is saved as false instead of throwing on unboxing.
        MmkvStore.putBoolean(KEY_ACTIVATED, activated != null && activated);
    }

    public static boolean isActivated() {
        // Reads false until setActivateStatus saves true.
        return MmkvStore.getBooleanOrDefault(KEY_ACTIVATED, false);
    }

    public static void setConfigFlag(boolean flag) {
        MmkvStore.putBoolean(KEY_CONFIG_FLAG, flag);
    }

    public static boolean getConfigFlag() {
        return MmkvStore.getBooleanOrDefault(KEY_CONFIG_FLAG, false);
    }

    public static void setNatureChannel(boolean natureChannel) {
        MmkvStore.putBoolean(KEY_NATURE_CHANNEL, natureChannel);
    }

    /** 自然量用户 */
    public static boolean isNaturalUser() {
        return MmkvStore.getBooleanOrDefault(KEY_NATURE_CHANNEL, false);
    }

    public static void setWinningIdea(String winningIdea) {
        // A null value is saved as an empty string.
        MmkvStore.putString(KEY_WINNING_IDEA, winningIdea == null ? "" : winningIdea);
    }

    /** 审核模式: 未得到审核结果时为 false */
    public static boolean isAuditMode() {
        return MmkvStore.getBooleanOrDefault(KEY_AUDIT_MODE, false);
    }

    public static void setAuditMode(boolean auditMode) {
        MmkvStore.putBoolean(KEY_AUDIT_MODE, auditMode);
    }

    public static boolean isReviewMode() {
        return isAuditMode();
    }

    public static void saveLaunchStatus(boolean status) {
        MmkvStore.putBoolean(KEY_LAUNCH_STATUS, status);
    }

    /** 上次查询到的刷新状态; 查询失败时按 true 处理 */
    public static boolean readLaunchStatus() {
        // Defaults to true when no status was ever saved.
        return MmkvStore.getBooleanOrDefault(KEY_LAUNCH_STATUS, true);
    }
}
