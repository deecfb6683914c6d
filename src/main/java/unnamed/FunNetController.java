/*
 * Supplies a network controller built on BaseNetController whose function name, returned by
 * getFunName, comes from a decoded string constant.
 */
package unnamed;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

public class FunNetController extends BaseNetController{

    protected FunNetController(Context context) {
        super(context);
        StringDecoder.decode("");
    }

    @Override
    protected String getFunName() {
        String name = StringDecoder.decode("");
        return name;
    }
}
