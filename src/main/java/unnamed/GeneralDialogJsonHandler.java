/*
 * Parses the link as JSON and checks its name field against one expected value. It then reads a
 * params object and opens a general dialog through ISupportService, using the frame type, the
 * alias and a SceneAdPath built from two path fields. It returns true only after the launch call.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 普通
 */
public class GeneralDialogJsonHandler extends ChainHandler {


	@Override
	public boolean canHandle(Context context, String link) {
		// Non-JSON links make the JSONObject constructor throw. Any exception from parsing or
		// launching is printed and gives false.
		try {
			JSONObject json = new JSONObject(link);
			String name = json.optString(StringDecoder.decode(""));
			if (TextUtils.isEmpty(name)) {
				return false;
			}

			if (!name.equals(StringDecoder.decode(""))) {
				return false;
			}

			JSONObject params = json.optJSONObject(StringDecoder.decode(""));
			if (params == null) {
				return false;
			}

			// Missing keys give 0 or an empty string here, so the dialog is still launched with
			// those defaults.
			int frameType = params.optInt(StringDecoder.decode(""));
			String alias = params.optString(StringDecoder.decode(""));
			String mainPath = params.optString(StringDecoder.decode(""));
			String adPath = params.optString(StringDecoder.decode(""));

			SceneAdPath sceneAdPath = new SceneAdPath(mainPath, adPath);

			ISupportService service = ModuleService.getService(ISupportService.class);
			service.LaunchGeneralDialog(context, frameType, alias, sceneAdPath);

			if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return false;
	}
}
