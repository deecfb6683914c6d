package unnamed;

/**
 * 一块可以给出内容边界的区域 (见 {@link ContentBounds})
 */
public interface ContentRegion {
}
