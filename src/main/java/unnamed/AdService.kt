/*
 * An ARouter provider interface, so implementations are found through ARouter. Each query answers
 * through the callback or function it is given instead of through a return value.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.obraren.tool.network.response.IResponse

/**
 * 启动相关服务: 刷新状态与审核状态查询, 隐私(设备信息)上报
 */
interface AdService : IProvider {

    fun queryRefreshStatus(refreshNotifier: Function1<Boolean, Unit>)

    fun showPolicyDialog(activity: Context, onPolicyDone: Function0<Unit>)

    /** 审核状态查询, 结果交给 callback */
    fun fetchReviewStatus(callback: IResponse<Any?>)
}
