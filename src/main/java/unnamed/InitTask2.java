package unnamed;

public final class InitTask2 implements Runnable {
    public static final InitTask2 INSTANCE = new InitTask2();

    @Override
    public final void run() {
        // reading the field loads IoHelper's static state
        int token = com.rn.io.utils.IoHelper.initToken;
        PushSwitch.getEnabled();
    }

    private InitTask2() {
    }
}
