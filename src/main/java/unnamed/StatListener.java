package unnamed;

/**
 * 统计缓存状态的接收方
 */
interface StatListener {
}
