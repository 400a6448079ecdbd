// Stand-in for the Kingsoft carrier-billing SDK's init listener (a billing service, not rebuilt here).
package com.isdkiapfusion;

import java.util.HashMap;

public interface OnFusionInitListener {
    void setOnListener(int code, HashMap info);
}
