package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.web.WebTool;

@Route(path = "/toolwebview/provider/webviewService")
public class WebViewServiceProvider implements AppInitializer {
    @Override
    public void init(Context context) {

    }

    @Override
    public void start(Context context) {
        WebTool.init(context);
    }
}
