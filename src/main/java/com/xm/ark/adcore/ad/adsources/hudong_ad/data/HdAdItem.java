/*
 * Contract for a displayable ad item: image, label text, and binding a click to a view.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

public interface HdAdItem {

    String getImage();

    String getLabel();

    void bindClick(View convertView);

}
