package unnamed;

/**
 * AdStatisticsReporter 的构造参数 (目前没有可选项)
 */
final class ReporterOptions {
}
