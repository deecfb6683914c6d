/*
 * Base for a chain of tasks in which each link keeps the next one in parent; setParent must run
 * before start for a link to have a next one.
 */
package unnamed;

/**
 * 依次执行的一环任务: start 执行本环, 本环结束 (或跳过) 时由它启动 parent, 即链上的下一环
 */
public abstract class ChainedTask {

    protected ChainedTask parent;

    public abstract void start();

    public void setParent(ChainedTask parent) {
        this.parent = parent;
    }

    /** 链上的下一环; 已是最后一环时为 null */
    public ChainedTask nextGuide() {
        return parent;
    }
}
