// Stand-in for the ShuMeng device-id SDK (cn.shuzilm.core), which no registry serves: the answer to an
// id request.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
