// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by the registries here: what a
// header or footer is handed to reach its layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
