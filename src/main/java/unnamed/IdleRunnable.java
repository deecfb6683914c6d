/*
 * A single shared Runnable whose run only reads IoConfig.value, which makes that class initialize
 * on first use.
 */
package unnamed;

import com.rn.io.utils.IoConfig;

public final class IdleRunnable implements Runnable {

    public final static IdleRunnable instance = new IdleRunnable();

    private IdleRunnable() {
    }

    @Override
    public final void run() {

        // 读取该静态字段（会触发类初始化）
        int value = IoConfig.value;

    }
}
