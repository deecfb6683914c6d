/*
 * Implements the Xiaomi push logger interface without recording anything: the provider given to
 * the constructor is not kept, and neither log method uses its content or throwable.
 */
package unnamed;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

class ConsoleLogger implements LoggerInterface {

    ConsoleLogger(PushProvider provider) {
    }

    @Override
    public void log(String content, Throwable t) {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void setTag(String tag) {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void log(String content) {
        for (int i = 0; i < 10; i++) {
        }
    }
}
