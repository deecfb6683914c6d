package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import java.util.List;

import org.json.JSONObject;

/**
 * 过滤特定的点位上报逻辑
 */
public class EventFilter {

    EventFilter(EventFilter other) {
    }

    public boolean shouldUploadEvent(String eventName, JSONObject properties) {
        List<String> filterList = ModuleService.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        boolean isFilterSuccessEvent = false;
        if (properties.optInt(StringDecoder.decode("")) == 0) {
            isFilterSuccessEvent = true;
        }
        boolean isInFilterList = false;
        if (filterList != null && filterList.size() > 0 && filterList.contains(eventName)) {
            // 当前eventName属于被过滤的列表
            isInFilterList = true;
        }
        boolean isFilterFailEvent = false;
        if (isInFilterList && properties.optInt(StringDecoder.decode("")) != 200) {
            isFilterFailEvent = true;
        }

        // 三个特殊事件各自有单独的判断条件
        boolean isListCheckedEvent = StringDecoder.decode("").equals(eventName);
        boolean isSuccessCheckedEvent = StringDecoder.decode("").equals(eventName);
        boolean isFailCheckedEvent = StringDecoder.decode("").equals(eventName);

        if (isSuccessCheckedEvent || isListCheckedEvent || isFailCheckedEvent) {
            if ((isSuccessCheckedEvent && isFilterSuccessEvent) || (isFailCheckedEvent && isFilterFailEvent) || (isListCheckedEvent && isInFilterList)) {
                return true;
            }
        } else {
            if (isInFilterList) {
                return true;
            }
        }

        return false;
    }
}
