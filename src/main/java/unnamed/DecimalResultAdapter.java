/*
 * Adapts an EcpmManager amount callback to an AdLoadController result callback by forwarding the
 * received BigDecimal as its string form.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.math.BigDecimal;

public final class DecimalResultAdapter implements EcpmManager.AmountCallback {
    public final AdLoadController.ResultCallback callback;

    public final String label;

    @Override
    public final void onAmount(BigDecimal bigDecimal) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        bigDecimal.toString();
        // BigDecimal.toString can use exponent notation, e.g. new BigDecimal("1E+3") yields
        // "1E+3", not "1000"; a null amount throws before the callback runs.
        callback.onResult(bigDecimal.toString());
       boolean  code30003= System.currentTimeMillis() < Build.VERSION.SDK_INT;
        if ( code30003){
            for(long index = 0; System.currentTimeMillis() < Build.VERSION.SDK_INT; index++) {
                System.out.println("i am a java");
                break;
            }
        }
    }

    public DecimalResultAdapter(String str, AdLoadController.ResultCallback countCallback) {
        
        this.label = str; 
        this.callback = countCallback; 
    } 
}
