// Stand-in for the Kingsoft carrier-billing SDK's purchase listener (a billing service, not rebuilt here).
package com.isdkiapfusion;

import java.util.HashMap;

public interface OnPurchaseListener {
    void setOnListener(int code, HashMap info);
}
