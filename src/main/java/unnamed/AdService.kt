package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 启动相关服务: 刷新状态查询与隐私(设备信息)上报
 */
interface AdService : IProvider {

    fun queryRefreshStatus(refreshNotifier: Function1<Boolean, Unit>)

    fun showPolicyDialog(activity: Context, onPolicyDone: Function0<Unit>)
}
