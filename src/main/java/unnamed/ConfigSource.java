package unnamed;

/**
 * 配置的来源 (见 {@link Placeholder})
 */
public interface ConfigSource {
}
