package unnamed;

/**
 * 创建 {@link Connection} 的工厂 (见 {@link HttpConnection.ConnectionFactory})
 */
public interface ConnectionProvider {
}
