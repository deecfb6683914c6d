/*
 * A chain of checks keyed on a Context and a package name. handle asks this node's canHandle first
 * and forwards to the linked next node only when that returns false. It returns false once the
 * chain ends.
 */
package unnamed;

import android.content.Context;

// 责任链抽象类
public abstract class ChainHandler {
    protected ChainHandler nextHandler;

    public boolean handle(Context context, String pkg){
        if(canHandle(context,pkg)){
             return true;
        }else if(null != nextHandler){
            return nextHandler.handle(context,pkg);//传递给下一个节点处理
        }else{
            return false;
        }
    }

    public void setNextHandler(ChainHandler nextHandler) {
        this.nextHandler = nextHandler;
    }

    public abstract boolean canHandle(Context context, String pkg); //具体逻辑实现由子类实现
}
