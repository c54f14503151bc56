package app.base2;

/**
 * 计数器抽象类
 */
public abstract class AbstractCounter {

    /**
     * 获取计数器总数量
     */
    public abstract int getCount();
}
